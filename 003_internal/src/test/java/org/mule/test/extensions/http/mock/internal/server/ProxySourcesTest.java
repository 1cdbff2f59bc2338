/*
 * Tests the extension's two proxy sources against an echo server on loopback. The tunnel proxy
 * must answer a CONNECT with 200 and then pass bytes both ways. The NTLM proxy must answer each
 * step of an NTLM handshake with a 407 until a type 3 message arrives, then tunnel. Each test
 * starts a source on a free port, talks raw HTTP over a plain socket through connect and
 * assertTunnelled, and stops the source. stop() then closes the host and the echo target.
 */
package org.mule.test.extensions.http.mock.internal.server;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.util.Collections.singletonMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mule.test.extensions.http.mock.internal.server.HTTPMockServerConnectionProviderTest.freePort;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Base64;

import org.example.host.ExtensionHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mule.test.extensions.http.mock.internal.HTTPMockExtension;

public class ProxySourcesTest {

  /**
   * Both the echo target and the proxies are reached on this address, so no other interface is
   * needed.
   */
  private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

  private final ExtensionHost host = new ExtensionHost(HTTPMockExtension.class);
  /**
   * This is set by startEchoTarget before each test and closed by stop after it. Closing it ends
   * the accept loop.
   */
  private ServerSocket target;

  /**
   * Starts a target that echoes every byte back, on each connection it accepts.
   */
  @Before
  public void startEchoTarget() throws IOException {
    // Port 0 picks a free port. The backlog is 50 and the socket is bound to loopback only.
    target = new ServerSocket(0, 50, LOOPBACK);
    // The accept loop runs until accept throws. Each accepted socket gets its own thread, so
    // several proxy connections can be echoed at once.
    new Thread(() -> {
      while (true) {
        try {
          Socket socket = target.accept();
          new Thread(() -> {
            try (Socket echoed = socket) {
              byte[] buffer = new byte[1024];
              // The loop writes each chunk back as soon as it is read and stops at end of stream,
              // when the peer closes.
              for (int read; (read = echoed.getInputStream().read(buffer)) != -1;) {
                echoed.getOutputStream().write(buffer, 0, read);
              }
            } catch (IOException ignored) {
              // the client went away
            }
          }).start();
        } catch (IOException closed) {
          // accept throws here once stop() closes the target, which ends this thread.
          return;
        }
      }
    }).start();
  }

  @After
  public void stop() throws IOException {
    host.close();
    target.close();
  }

  /**
   * Sends a CONNECT for the target, with the Proxy-Authorization given if any, and returns the
   * response head.
   */
  private String connect(Socket proxy, String authorization) throws IOException {
    // CONNECT uses the authority form, host:port, for both the request target and the Host header.
    String address = LOOPBACK.getHostAddress() + ":" + target.getLocalPort();
    // The blank line ends the request head. ISO_8859_1 maps each char to exactly one byte.
    proxy.getOutputStream().write(("CONNECT " + address + " HTTP/1.1\r\nHost: " + address + "\r\n"
        + (authorization == null ? "" : "Proxy-Authorization: " + authorization + "\r\n") + "\r\n").getBytes(ISO_8859_1));
    StringBuilder head = new StringBuilder();
    InputStream in = proxy.getInputStream();
    // Reading one byte at a time means nothing after the blank line is consumed. Any tunnelled
    // bytes are left on the stream for assertTunnelled.
    while (!head.toString().endsWith("\r\n\r\n")) {
      head.append((char) in.read());
    }
    return head.toString();
  }

  private static void assertTunnelled(Socket proxy) throws IOException {
    OutputStream out = proxy.getOutputStream();
    out.write("ping".getBytes(ISO_8859_1));
    byte[] echoed = new byte[4];
    // One read may return fewer than 4 bytes, so this loops until all four echoed bytes have
    // arrived.
    for (int read = 0; read < 4;) {
      read += proxy.getInputStream().read(echoed, read, 4 - read);
    }
    assertEquals("ping", new String(echoed, ISO_8859_1));
  }

  /**
   * This builds a bare NTLM token: the "NTLMSSP\0" signature followed by the message type as a
   * 32-bit little-endian number, then Base64. For example, ntlm(1) encodes the 12 bytes
   * N,T,L,M,S,S,P,0,1,0,0,0.
   */
  private static String ntlm(int type) {
    return "NTLM " + Base64.getEncoder().encodeToString(("NTLMSSP\0" + (char) type + "\0\0\0").getBytes(ISO_8859_1));
  }

  @Test
  public void tunnelProxyConnectsToTheTargetAndStopFreesThePort() throws Exception {
    int port = freePort();
    HTTPMockTunnelProxySource source = host.create(HTTPMockTunnelProxySource.class, singletonMap("listenPort", port));
    // The source is started with null for its only argument.
    source.onStart(null);
    try (Socket proxy = new Socket(LOOPBACK, port)) {
      assertTrue(connect(proxy, null).startsWith("HTTP/1.1 200"));
      assertTunnelled(proxy);
    }
    source.onStop();
    // Binding the port again after onStop throws if the listener still held it.
    new ServerSocket(port).close();
  }

  @Test
  public void ntlmProxyAnswersEachHandshakeStep() throws Exception {
    int port = freePort();
    HTTPMockNtlmProxySource source = host.create(HTTPMockNtlmProxySource.class, singletonMap("listenPort", port));
    source.onStart(null);
    try {
      try (Socket proxy = new Socket(LOOPBACK, port)) {
        // All three steps share one socket, so the proxy must keep the connection open after each
        // 407. The steps are: no header, then type 1, then type 2.
        String head = connect(proxy, null);
        assertTrue(head, head.startsWith("HTTP/1.1 407") && head.contains("\r\nProxy-Authenticate: NTLM\r\n"));
        head = connect(proxy, ntlm(1));
        assertTrue(head, head.startsWith("HTTP/1.1 407")
            && head.contains("\r\nProxy-Authenticate: " + NtlmMessageParser.TYPE_2_CHALLENGE + "\r\n"));
        head = connect(proxy, ntlm(2));
        assertTrue(head, head.startsWith("HTTP/1.1 407"));
        assertFalse(head, head.contains("Proxy-Authenticate"));
      }
      // A fresh connection that sends only a type 3 message is let through. Acceptance therefore
      // does not depend on the earlier steps happening on the same connection.
      try (Socket proxy = new Socket(LOOPBACK, port)) {
        assertTrue(connect(proxy, ntlm(3)).startsWith("HTTP/1.1 200"));
        assertTunnelled(proxy);
      }
    } finally {
      // The source is stopped even when an assertion fails, so its port and threads are released.
      source.onStop();
    }
  }
}
