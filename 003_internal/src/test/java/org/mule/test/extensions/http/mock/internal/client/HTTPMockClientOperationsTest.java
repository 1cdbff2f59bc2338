/*
 * Tests the client operations against a JDK HttpServer started for each test on a free loopback
 * port; it queues every request it sees and answers 201 with two X-Reply headers and a body naming
 * the method and path. Setup starts that server, then builds an ExtensionHost, connects a client
 * through the connection provider and creates the operations; teardown closes the host and stops
 * the server. Results arrive through Outcome, and request checks poll the queue. Where that server
 * can't give the needed answer, such as a final status in place of 100 Continue or a broken status
 * line, peerAnsweringEachHead serves scripted raw responses from a ServerSocket.
 */
package org.mule.test.extensions.http.mock.internal.client;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static java.util.Collections.singletonMap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mule.test.extensions.http.mock.internal.Outcome.readAll;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import org.example.host.ExtensionHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mule.runtime.extension.api.exception.ModuleException;
import org.mule.runtime.extension.api.runtime.operation.Result;
import org.mule.test.extensions.http.mock.internal.HTTPMockErrors;
import org.mule.test.extensions.http.mock.internal.HTTPMockExtension;
import org.mule.test.extensions.http.mock.internal.Outcome;
import org.mule.test.extensions.http.mock.internal.StoppableStreamHolder;

public class HTTPMockClientOperationsTest {

  /**
   * Loopback keeps all test traffic on the local machine.
   */
  private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

  /**
   * One request as the peer server saw it.
   */
  private static final class Received {

    final String method;
    final Headers headers;
    final byte[] body;

    Received(String method, Headers headers, byte[] body) {
      this.method = method;
      this.headers = headers;
      this.body = body;
    }
  }

  /**
   * The server's handler thread adds to this queue and the test thread takes from it, so the
   * blocking queue hands each request across threads.
   */
  private final BlockingQueue<Received> received = new LinkedBlockingQueue<>();
  private HttpServer server;
  private int port;
  private String url;
  private ExtensionHost host;
  private HTTPMockClient client;
  private HTTPMockClientOperations operations;

  @Before
  public void start() throws Exception {
    // Port 0 lets the system pick a free port, read back once the server has started; a backlog of
    // 0 means the system default.
    server = HttpServer.create(new InetSocketAddress(LOOPBACK, 0), 0);
    // Answers 201 with two X-Reply headers and a chunked body naming the method and path.
    server.createContext("/", exchange -> {
      String method = exchange.getRequestMethod();
      // The request body is read in full before the response is sent.
      received.add(new Received(method, exchange.getRequestHeaders(), readAll(exchange.getRequestBody())));
      exchange.getResponseHeaders().add("X-Reply", "one");
      exchange.getResponseHeaders().add("X-Reply", "two");
      // For the JDK server a length of 0 means a chunked body and -1 means none, which is what
      // HEAD needs.
      exchange.sendResponseHeaders(201, "HEAD".equals(method) ? -1 : 0);
      exchange.getResponseBody().write(("hello " + method + " " + exchange.getRequestURI().getPath()).getBytes(UTF_8));
      exchange.close();
    });
    server.start();
    port = server.getAddress().getPort();
    // Every test request goes to /path, which is why bodies read "hello GET /path".
    url = "http://" + LOOPBACK.getHostAddress() + ":" + port + "/path";

    host = new ExtensionHost(HTTPMockExtension.class);
    client = host.create(HTTPMockClientConnectionProvider.class).connect();
    operations = host.create(HTTPMockClientOperations.class);
  }

  @After
  public void stop() {
    // The host is closed before the server stops.
    host.close();
    server.stop(0);
  }

  private Received receivedRequest() throws InterruptedException {
    // Returns null if no request arrives within ten seconds.
    return received.poll(10, TimeUnit.SECONDS);
  }

  /**
   * A peer that answers each request head on one connection with the next response, then reads the
   * request's body (its Content-Length), and closes the connection after the last one.
   */
  private static ServerSocket peerAnsweringEachHead(String... responses) throws IOException {
    // A backlog of 1 is enough, since the thread accepts a single connection.
    ServerSocket peer = new ServerSocket(0, 1, LOOPBACK);
    new Thread(() -> {
      try (Socket socket = peer.accept()) {
        BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF_8));
        for (String response : responses) {
          int length = 0;
          // Reads header lines up to the blank line that ends the request head, keeping
          // Content-Length; at end of stream readLine returns null and the NullPointerException
          // lands in the catch below.
          for (String line; !(line = request.readLine()).isEmpty();) {
            if (line.startsWith("Content-Length: ")) {
              // 16 is the length of "Content-Length: "; only that exact casing is recognised.
              length = Integer.parseInt(line.substring(16));
            }
          }
          // The response is sent as soon as the head is read, before the body, which is how a
          // final status can arrive where 100 Continue was expected.
          socket.getOutputStream().write(response.getBytes(UTF_8));
          // Discards the body as characters, which equals bytes for the ASCII bodies these tests
          // send.
          request.skip(length);
        }
      } catch (Exception ignored) {
        // the test fails on the missing response instead
      }
    }).start();
    return peer;
  }

  @Test
  public void doGetSendsHeadersAndReturnsStatusReasonHeadersAndBody() throws Exception {
    Outcome<InputStream, HttpClientResponseAttributes> outcome = new Outcome<>();
    operations.doGet(client, url, singletonMap("X-Token", "abc"), outcome);
    Result<InputStream, HttpClientResponseAttributes> result = outcome.await();

    assertEquals(201, result.getAttributes().getStatusCode());
    // No phrase is set by the handler, so this is the JDK server's standard phrase for 201.
    assertEquals("Created", result.getAttributes().getReasonPhrase());
    // Asked with the casing "X-reply", the map must return both values, so the lookup ignores case
    // and keeps repeated headers.
    assertEquals(asList("one", "two"), result.getAttributes().getHeaders().getAll("X-reply"));
    assertEquals("hello GET /path", new String(readAll(result.getOutput()), UTF_8));
    Received request = receivedRequest();
    assertEquals("GET", request.method);
    assertEquals("abc", request.headers.getFirst("X-Token"));
  }

  @Test
  public void doPostDefaultsToJsonAndEncodesInTheCallersCharset() throws Exception {
    Outcome<InputStream, HttpClientResponseAttributes> json = new Outcome<>();
    // With null headers the Content-Type defaults to application/json and the é goes out as UTF-8.
    operations.doPost(client, url, "{\"a\":\"é\"}", null, json);
    // Closing the output releases the response before the next request.
    json.await().getOutput().close();
    Received request = receivedRequest();
    assertEquals(singletonList("application/json"), request.headers.get("Content-Type"));
    assertArrayEquals("{\"a\":\"é\"}".getBytes(UTF_8), request.body);

    Outcome<InputStream, HttpClientResponseAttributes> latin = new Outcome<>();
    String contentType = "text/plain; charset=ISO-8859-1";
    // The header key is lower-case, yet its charset still governs encoding: é becomes one byte in
    // ISO-8859-1, and exactly one Content-Type is sent.
    operations.doPost(client, url, "café", singletonMap("content-type", contentType), latin);
    latin.await().getOutput().close();
    request = receivedRequest();
    assertEquals(singletonList(contentType), request.headers.get("Content-Type"));
    assertArrayEquals("café".getBytes(ISO_8859_1), request.body);
  }

  @Test
  public void doRequestWithoutPayloadSendsAnEmptyBody() throws Exception {
    Outcome<InputStream, HttpClientResponseAttributes> outcome = new Outcome<>();
    // The lower-case method "put" goes out as PUT; a null payload gives an empty body while the
    // Content-Type is still sent.
    operations.doRequest(client, "put", url, null, null, "text/plain", outcome);
    assertEquals(201, outcome.await().getAttributes().getStatusCode());
    Received request = receivedRequest();
    assertEquals("PUT", request.method);
    assertEquals("text/plain", request.headers.getFirst("Content-Type"));
    assertEquals(0, request.body.length);
  }

  @Test
  public void doRawTcpRequestSeesContinueChunkedBodyHeadAndClose() throws Exception {
    Outcome<InputStream, RawTcpResponseAttributes> post = new Outcome<>();
    // The raw request asks for 100 Continue; the test expects the interim 100 to be noticed, the
    // chunked reply to be decoded to "hello POST /raw", and all five body bytes to reach the
    // server.
    operations.doRawTcpRequest(LOOPBACK.getHostAddress(), port, "POST /raw HTTP/1.1\r\nHost: peer\r\n"
        + "Expect: 100-continue\r\nContent-Length: 5\r\n\r\nhello", 0, post);
    Result<InputStream, RawTcpResponseAttributes> result = post.await();
    assertEquals(201, result.getAttributes().getStatusCode());
    assertTrue(result.getAttributes().isContinueReceived());
    // The raw header text is lower-cased before the check, so header casing does not matter.
    assertTrue(result.getAttributes().getRawHeaders().toLowerCase().contains("transfer-encoding: chunked"));
    assertEquals("hello POST /raw", new String(readAll(result.getOutput()), UTF_8));
    assertArrayEquals("hello".getBytes(UTF_8), receivedRequest().body);

    Outcome<InputStream, RawTcpResponseAttributes> head = new Outcome<>();
    // HEAD with Connection: close: the test expects no body and a report that the connection was
    // closed.
    operations.doRawTcpRequest(LOOPBACK.getHostAddress(), port,
                               "HEAD /raw HTTP/1.1\r\nHost: peer\r\nConnection: close\r\n\r\n", 5000, head);
    result = head.await();
    assertEquals(201, result.getAttributes().getStatusCode());
    assertFalse(result.getAttributes().isContinueReceived());
    assertTrue(result.getAttributes().isConnectionClosed());
    assertEquals(0, readAll(result.getOutput()).length);

    // A final status in place of 100 Continue is the response.
    try (ServerSocket peer = peerAnsweringEachHead("HTTP/1.1 417 Expectation Failed\r\nContent-Length: 2\r\n\r\nno")) {
      Outcome<InputStream, RawTcpResponseAttributes> refused = new Outcome<>();
      operations.doRawTcpRequest(LOOPBACK.getHostAddress(), peer.getLocalPort(), "POST / HTTP/1.1\r\nHost: peer\r\n"
          + "Expect: 100-continue\r\nContent-Length: 5\r\n\r\nhello", 0, refused);
      result = refused.await();
      // The 417 is taken as the final response and its two-byte body is read by its
      // Content-Length.
      assertEquals(417, result.getAttributes().getStatusCode());
      assertFalse(result.getAttributes().isContinueReceived());
      assertEquals("no", new String(readAll(result.getOutput()), UTF_8));
    }
  }

  @Test
  public void doRawTcpSessionExchangesSeveralRequestsOnOneSocket() throws Exception {
    Outcome<InputStream, RawTcpSessionAttributes> outcome = new Outcome<>();
    // Both GETs travel over one socket, and each gets its own response with its chunked body
    // decoded.
    operations.doRawTcpSession(LOOPBACK.getHostAddress(), port,
                               asList("GET /one HTTP/1.1\r\nHost: peer\r\n\r\n", "GET /two HTTP/1.1\r\nHost: peer\r\n\r\n"),
                               asList(0L, 50L), outcome);
    RawTcpSessionAttributes attributes = outcome.await().getAttributes();
    assertEquals(asList(true, true), attributes.getResponseReceived());
    assertEquals(asList("hello GET /one", "hello GET /two"), attributes.getResponseBodies());
    assertEquals(asList(false, false), attributes.getContinuesReceived());

    // A final status in place of 100 Continue, with a 100 in its headers, is the first response.
    try (ServerSocket peer =
        peerAnsweringEachHead("HTTP/1.1 200 OK\r\nCache-Control: max-age=100\r\nContent-Length: 3\r\n\r\nyes",
                              "HTTP/1.1 200 OK\r\nContent-Length: 6\r\n\r\nsecond")) {
      Outcome<InputStream, RawTcpSessionAttributes> early = new Outcome<>();
      // null is accepted for the list of per-request values.
      operations.doRawTcpSession(LOOPBACK.getHostAddress(), peer.getLocalPort(),
                                 asList("POST / HTTP/1.1\r\nHost: peer\r\nExpect: 100-continue\r\n"
                                        + "Content-Length: 5\r\n\r\nhello",
                                        "GET / HTTP/1.1\r\nHost: peer\r\n\r\n"),
                                 null, early);
      // The first reply is a 200 instead of 100; the "100" inside max-age=100 must not be taken
      // for a continue status, and the second reply is still read afterwards.
      attributes = early.await().getAttributes();
      assertEquals(asList(true, true), attributes.getResponseReceived());
      assertEquals(asList("yes", "second"), attributes.getResponseBodies());
      assertEquals(asList(false, false), attributes.getContinuesReceived());
    }
  }

  @Test
  public void stoppableStreamGivesDataUntilStopped() throws Exception {
    // The created stream is also published through StoppableStreamHolder.
    InputStream stream = operations.createStoppableStream();
    assertSame(stream, StoppableStreamHolder.get());
    // While running the stream yields the byte 1; once stopped it reports end of stream.
    assertEquals(1, stream.read());
    operations.stopStoppableStream();
    assertEquals(-1, stream.read());
  }

  @Test
  public void doPostChunkedStreamingSendsAChunkedBody() throws Exception {
    Outcome<InputStream, HttpClientResponseAttributes> outcome = new Outcome<>();
    // The server must see Transfer-Encoding: chunked and the exact payload bytes.
    operations.doPostChunkedStreaming(client, url, "streamed payload", outcome);
    outcome.await().getOutput().close();
    Received request = receivedRequest();
    assertEquals("chunked", request.headers.getFirst("Transfer-Encoding"));
    assertArrayEquals("streamed payload".getBytes(UTF_8), request.body);
  }

  @Test
  public void doPostVerifyStreamClosedReportsTheClosedBody() throws Exception {
    Outcome<InputStream, StreamCloseVerificationAttributes> outcome = new Outcome<>();
    // The operation reports whether the body stream it sent was closed after the exchange.
    operations.doPostVerifyStreamClosed(client, url, outcome);
    StreamCloseVerificationAttributes attributes = outcome.await().getAttributes();
    assertEquals(201, attributes.getStatusCode());
    assertTrue(attributes.isStreamClosed());
  }

  @Test
  public void failuresGiveErrorOnGet() throws Exception {
    // Binding a socket and closing it at once leaves a port where nothing listens, so the
    // connection is refused.
    int refusedPort;
    try (ServerSocket closed = new ServerSocket(0, 1, LOOPBACK)) {
      refusedPort = closed.getLocalPort();
    }
    Outcome<InputStream, HttpClientResponseAttributes> refused = new Outcome<>();
    operations.doGet(client, "http://" + LOOPBACK.getHostAddress() + ":" + refusedPort + "/", null, refused);
    // The refused connection must surface as a ModuleException of type ERROR_ON_GET.
    assertSame(HTTPMockErrors.ERROR_ON_GET, ((ModuleException) refused.awaitError()).getType());

    // A peer that answers a request with a line that is no status line.
    try (ServerSocket peer = peerAnsweringEachHead("garbage\r\n\r\n")) {
      Outcome<InputStream, RawTcpResponseAttributes> garbage = new Outcome<>();
      operations.doRawTcpRequest(LOOPBACK.getHostAddress(), peer.getLocalPort(), "GET / HTTP/1.1\r\nHost: peer\r\n\r\n",
                                 0, garbage);
      // A reply that is no status line maps to the same ERROR_ON_GET, so doGet and doRawTcpRequest
      // report failures alike.
      assertSame(HTTPMockErrors.ERROR_ON_GET, ((ModuleException) garbage.awaitError()).getType());
    }
  }
}
