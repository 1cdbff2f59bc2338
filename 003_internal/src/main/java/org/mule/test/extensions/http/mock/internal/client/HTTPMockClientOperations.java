/*
 * Runs asynchronous Mule extension operations that send HTTP traffic for tests, either through the
 * connection's OkHttp client or as raw text over sockets. The OkHttp operations build a request,
 * enqueue it, and pass the outcome to the Mule completion callback through
 * OkHttpCompletionCallback or an inline callback. The raw TCP operations run on an IO scheduler
 * that initialise creates and dispose shuts down, so initialise must run before either raw
 * operation is called. They write request text as given, can pause after the headers to handle
 * Expect: 100-continue, and parse status lines, headers and bodies by hand. A static flag lets
 * stopStoppableStream end the stream that createStoppableStream returns.
 */
package org.mule.test.extensions.http.mock.internal.client;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.mule.runtime.api.lifecycle.Disposable;
import org.mule.runtime.api.lifecycle.Initialisable;
import org.mule.runtime.api.scheduler.Scheduler;
import org.mule.runtime.api.scheduler.SchedulerService;
import org.mule.runtime.api.util.MultiMap;
import org.mule.runtime.extension.api.annotation.dsl.xml.ParameterDsl;
import org.mule.runtime.extension.api.annotation.param.Connection;
import org.mule.runtime.extension.api.annotation.param.MediaType;
import org.mule.runtime.extension.api.annotation.param.Optional;
import org.mule.runtime.extension.api.exception.ModuleException;
import org.mule.runtime.extension.api.runtime.operation.Result;
import org.mule.runtime.extension.api.runtime.process.CompletionCallback;
import org.mule.test.extensions.http.mock.internal.HTTPMockErrors;
import org.mule.test.extensions.http.mock.internal.StoppableStreamHolder;

/**
 * Its only instance state is the injected scheduler service and the IO scheduler taken from it;
 * everything else is local to each call, apart from the static stop flag further down.
 */
public class HTTPMockClientOperations implements Initialisable, Disposable {

  /**
   * Filled in by injection and read only in initialise.
   */
  @Inject
  private SchedulerService schedulerService;

  /**
   * Stays null until initialise runs; each raw TCP operation submits its whole socket exchange
   * here as one task.
   */
  private Scheduler ioScheduler;

  @Override
  public void initialise() {
    ioScheduler = schedulerService.ioScheduler();
  }

  @Override
  public void dispose() {
    // dispose may run when initialise never set the scheduler, so the null check avoids a
    // NullPointerException.
    if (ioScheduler != null) {
      // shutdownNow, unlike shutdown, also tries to stop tasks that are already running, such as a
      // socket exchange that is waiting for a read.
      ioScheduler.shutdownNow();
    }
  }

  @MediaType(value = "*/*", strict = false)
  public void doGet(@Connection HTTPMockClient client,
                    String url,
                    @Optional @ParameterDsl(allowInlineDefinition = false) Map<String, String> requestHeaders,
                    CompletionCallback<InputStream, HttpClientResponseAttributes> callback) {
    // A GET carries no body, so no Content-Type is set; header map keys are unique, so each one is
    // added once.
    Request.Builder requestBuilder = new Request.Builder()
        .url(url)
        .get();

    if (requestHeaders != null) {
      requestHeaders.forEach(requestBuilder::addHeader);
    }

    // enqueue returns at once; the callback finishes later on an OkHttp thread, which is why the
    // operation itself returns void.
    client.getOkHttpClient().newCall(requestBuilder.build()).enqueue(new OkHttpCompletionCallback(callback));
  }

  @MediaType(value = "*/*", strict = false)
  public void doPost(@Connection HTTPMockClient client,
                     String url,
                     String payload,
                     @Optional @ParameterDsl(allowInlineDefinition = false) Map<String, String> requestHeaders,
                     CompletionCallback<InputStream, HttpClientResponseAttributes> callback) {
    // A Content-Type entry in the header map wins over the default, matched without regard to
    // case; e.g. {"content-type": "text/plain; charset=ISO-8859-1"} makes the payload be encoded
    // as ISO-8859-1.
    String resolvedContentType = resolveContentType(requestHeaders, "application/json");
    Charset charset = extractCharset(resolvedContentType);
    // Passing a null media type keeps OkHttp from adding its own Content-Type, so the only one
    // sent is the header set just below.
    RequestBody requestBody = RequestBody.create(payload.getBytes(charset), null);

    Request.Builder requestBuilder = new Request.Builder()
        .url(url)
        .post(requestBody);
    requestBuilder.addHeader("Content-Type", resolvedContentType);
    // addHeaders uses header() for a content-type key, which replaces the value added one line up
    // instead of adding a second header; the value is the same one resolveContentType picked.
    addHeaders(requestBuilder, requestHeaders);

    client.getOkHttpClient().newCall(requestBuilder.build()).enqueue(new OkHttpCompletionCallback(callback));
  }

  @MediaType(value = "*/*", strict = false)
  public void doRequest(@Connection HTTPMockClient client,
                        String method,
                        String url,
                        @Optional String payload,
                        @Optional @ParameterDsl(allowInlineDefinition = false) Map<String, String> requestHeaders,
                        @Optional(defaultValue = "text/plain") String contentType,
                        CompletionCallback<InputStream, HttpClientResponseAttributes> callback) {
    // The contentType parameter, text/plain by default, applies only when the header map has no
    // Content-Type entry.
    String resolvedContentType = resolveContentType(requestHeaders, contentType);

    RequestBody requestBody = null;
    if (payload != null) {
      Charset charset = extractCharset(resolvedContentType);
      requestBody = RequestBody.create(payload.getBytes(charset), null);
    } else if (requiresBody(method)) {
      requestBody = RequestBody.create(new byte[0], null);
    }

    Request.Builder requestBuilder = new Request.Builder()
        .url(url)
        .method(method.toUpperCase(), requestBody);

    // Content-Type is sent only with a body; e.g. a DELETE with no payload goes out without that
    // header.
    if (requestBody != null) {
      requestBuilder.addHeader("Content-Type", resolvedContentType);
    }

    addHeaders(requestBuilder, requestHeaders);

    client.getOkHttpClient().newCall(requestBuilder.build()).enqueue(new OkHttpCompletionCallback(callback));
  }

  /**
   * Does nothing for a null map. Every key except content-type is appended; content-type replaces
   * whatever value the builder already holds.
   */
  private static void addHeaders(Request.Builder builder, Map<String, String> headers) {
    if (headers != null) {
      headers.forEach((key, value) -> {
        if ("content-type".equalsIgnoreCase(key)) {
          builder.header(key, value);
        } else {
          builder.addHeader(key, value);
        }
      });
    }
  }

  /**
   * Returns the value of the first key that matches content-type in any case, in the map's
   * iteration order; a null map gives the default.
   */
  private static String resolveContentType(Map<String, String> headers, String defaultContentType) {
    if (headers != null) {
      for (String key : headers.keySet()) {
        if ("content-type".equalsIgnoreCase(key)) {
          return headers.get(key);
        }
      }
    }
    return defaultContentType;
  }

  /**
   * Splits the media type on semicolons and looks for a charset parameter; e.g. "text/plain;
   * charset=UTF-16" gives the parts "text/plain" and "charset=UTF-16" after trimming, so UTF-16 is
   * used. A name that Charset.forName rejects is skipped, later parts are still checked, and the
   * fallback is UTF-8, which is also what a null input gets.
   */
  private static Charset extractCharset(String contentType) {
    if (contentType != null) {
      for (String part : contentType.split(";")) {
        String trimmed = part.trim();
        if (trimmed.toLowerCase().startsWith("charset=")) {
          try {
            return Charset.forName(trimmed.substring("charset=".length()).trim());
          } catch (Exception ignored) {
          }
        }
      }
    }
    return StandardCharsets.UTF_8;
  }

  /**
   * Only these three methods force an empty body when no payload is given.
   */
  private static boolean requiresBody(String method) {
    String m = method.toUpperCase();
    return "POST".equals(m) || "PUT".equals(m) || "PATCH".equals(m);
  }

  @MediaType(value = "*/*", strict = false)
  public void doRawTcpRequest(String host, int port, String rawHttpRequest,
                              @Optional(defaultValue = "0") int waitForDisconnectMs,
                              CompletionCallback<InputStream, RawTcpResponseAttributes> callback) {
    // Each call opens its own socket, and try-with-resources closes it when the task ends, whether
    // it succeeds or fails.
    ioScheduler.submit(() -> {
      try (Socket socket = new Socket(host, port)) {
        // Every read may block for at most 5 seconds; a timeout throws SocketTimeoutException, and
        // the outer catch reports it as an error.
        socket.setSoTimeout(5000);

        // HEAD is detected from the first five characters, in any case; a HEAD response is never
        // given a body, even when it declares Content-Length.
        boolean isHead = rawHttpRequest.regionMatches(true, 0, "HEAD ", 0, 5);
        // Matches only the exact text "expect: 100-continue" in any case, with one space after the
        // colon.
        boolean hasExpectContinue = rawHttpRequest.toLowerCase().contains("expect: 100-continue");

        // Find where headers end (to pause before body)
        int headerEndIdx = rawHttpRequest.indexOf("\n\n");
        // headerEndIdx ends up just past the blank line. A LF-only separator is checked first and
        // then CRLF; e.g. for "POST / HTTP/1.1\r\nExpect: 100-continue\r\n\r\nabc" the CRLF
        // separator starts at 37, and adding 4 gives 41, where "abc" begins.
        if (headerEndIdx == -1) {
          headerEndIdx = rawHttpRequest.indexOf("\r\n\r\n");
          if (headerEndIdx != -1) {
            headerEndIdx += 4;
          }
        } else {
          headerEndIdx += 2;
        }

        boolean expectContinueSent = false;
        // A final response sent in place of 100 Continue, read again below as the response.
        byte[] earlyResponse = new byte[0];

        // Send headers first (up to end of headers)
        if (hasExpectContinue && headerEndIdx > 0 && headerEndIdx < rawHttpRequest.length()) {
          String headerPart = rawHttpRequest.substring(0, headerEndIdx);
          String bodyPart = rawHttpRequest.substring(headerEndIdx);

          // Send headers
          socket.getOutputStream().write(headerPart.getBytes(StandardCharsets.UTF_8));
          socket.getOutputStream().flush();

          // Read the 100-continue response up to the end of its headers
          InputStream earlyIn = socket.getInputStream();
          StringBuilder continueBuf = new StringBuilder();
          int c;
          // Reads one byte at a time from the unbuffered socket stream, so nothing past the
          // interim response's blank line is taken; those bytes stay in the socket for the reader
          // made further down.
          while ((c = earlyIn.read()) != -1) {
            continueBuf.append((char) c);
            if (continueBuf.length() >= 4 && continueBuf.substring(continueBuf.length() - 4).equals("\r\n\r\n")) {
              break;
            }
          }

          String continueStr = continueBuf.toString();
          String[] continueParts = continueStr.split("\\s+", 3);
          // The status code is the second whitespace-separated token; e.g. "HTTP/1.1 100 Continue"
          // gives "100".
          if (continueParts.length >= 2 && "100".equals(continueParts[1])) {
            expectContinueSent = true;
          } else {
            // The server sent a final status instead of 100. Each char was built from a single
            // byte between 0 and 255, so ISO-8859-1 turns the text back into the same bytes, and
            // the reader below sees them first. The body is still sent after this.
            earlyResponse = continueStr.getBytes(StandardCharsets.ISO_8859_1);
          }

          // Send body
          socket.getOutputStream().write(bodyPart.getBytes(StandardCharsets.UTF_8));
          socket.getOutputStream().flush();
        } else {
          // Send entire request at once
          socket.getOutputStream().write(rawHttpRequest.getBytes(StandardCharsets.UTF_8));
          socket.getOutputStream().flush();
        }

        // Read response
        InputStream in = new BufferedInputStream(new SequenceInputStream(new ByteArrayInputStream(earlyResponse),
                                                                         socket.getInputStream()));

        // Starting at 100 makes the loop run at least once; it goes on for any 1xx status, e.g.
        // 100 then 102 then 200.
        int statusCode = 100;  // Start by assuming we might get 100 first
        String rawHeaders = "";
        byte[] bodyBytes = null;
        boolean headersDone = false;
        boolean sawContinue = expectContinueSent;

        // Read responses until we get a final response (not 100 Continue)
        while (statusCode >= 100 && statusCode < 200) {
          StringBuilder headerBuf = new StringBuilder();
          int curr;
          headersDone = false;
          while ((curr = in.read()) != -1) {
            headerBuf.append((char) curr);
            if (headerBuf.length() >= 4 && headerBuf.substring(headerBuf.length() - 4).equals("\r\n\r\n")) {
              headersDone = true;
              break;
            }
          }

          String headerSection = headerBuf.toString();
          int statusLineEnd = headerSection.indexOf("\r\n");
          // With no CRLF there is no status line; the error is reported and the lambda returns,
          // and try-with-resources still closes the socket.
          if (statusLineEnd == -1) {
            callback.error(new ModuleException("Invalid HTTP response: no status line", HTTPMockErrors.ERROR_ON_GET));
            return;
          }

          String[] statusParts = headerSection.substring(0, statusLineEnd).split("\\s+", 3);
          // A missing or non-numeric second token throws here, and the outer catch reports it as
          // an error.
          statusCode = Integer.parseInt(statusParts[1]);
          // Drops the status line and the final CRLF; e.g. "HTTP/1.1 200 OK\r\nA: b\r\n\r\n" has
          // statusLineEnd 15, and substring(17, 23) gives "A: b\r\n".
          rawHeaders = headerSection.substring(statusLineEnd + 2, headerSection.length() - 2);

          if (statusCode == 100) {
            sawContinue = true;
            // Loop will continue to read the next response
          }
        }

        // Read body for final response
        if (headersDone && !isHead) {
          int contentLength = parseContentLength(rawHeaders);
          boolean isChunked = isChunkedTransferEncoding(rawHeaders);

          // The checks run in this order: a positive Content-Length, then chunked, then reading
          // until the connection closes when there is no Content-Length header. Content-Length: 0
          // matches none of them and gives an empty body.
          if (contentLength > 0) {
            bodyBytes = new byte[contentLength];
            int totalRead = 0;
            while (totalRead < contentLength) {
              int read = in.read(bodyBytes, totalRead, contentLength - totalRead);
              if (read == -1) {
                break;
              }
              totalRead += read;
            }
          } else if (isChunked) {
            bodyBytes = readChunkedBody(in);
          } else if (contentLength == -1) {
            // No Content-Length or Transfer-Encoding: read until connection close (HTTP/1.0 style)
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int read;
            while ((read = in.read(buf)) != -1) {
              baos.write(buf, 0, read);
            }
            bodyBytes = baos.toByteArray();
          }
        }

        // If HEAD request or no content, set empty body
        if (bodyBytes == null) {
          bodyBytes = new byte[0];
        }

        // Check whether the server closes the connection within the wait time
        boolean connectionClosed = false;
        // A value of 0 skips this check. Otherwise one more byte is read with the shorter timeout:
        // -1 means the peer closed the connection, a timeout means it is still open, and a
        // received byte leaves connectionClosed false.
        if (waitForDisconnectMs > 0) {
          socket.setSoTimeout(waitForDisconnectMs);
          try {
            if (in.read() == -1) {
              connectionClosed = true;
            }
          } catch (SocketTimeoutException ignored) {
          }
        }

        RawTcpResponseAttributes attrs = new RawTcpResponseAttributes();
        attrs.setStatusCode(statusCode);
        attrs.setRawHeaders(rawHeaders);
        // True if a 100 arrived either before the body was sent or inside the status loop.
        attrs.setContinueReceived(sawContinue);
        attrs.setConnectionClosed(connectionClosed);

        callback.success(Result.<InputStream, RawTcpResponseAttributes>builder()
            .attributes(attrs)
            .output(new ByteArrayInputStream(bodyBytes))
            .build());
      } catch (Exception e) {
        // Covers connect failures, timeouts and parse errors; all of them are reported with the
        // same error type.
        callback.error(new ModuleException("Error in raw TCP request", HTTPMockErrors.ERROR_ON_GET, e));
      }
    });
  }

  @MediaType(value = "*/*", strict = false)
  public void doRawTcpSession(String host, int port, List<String> rawHttpRequests,
                              @Optional List<Long> delaysMs,
                              CompletionCallback<InputStream, RawTcpSessionAttributes> callback) {
    // Sends several requests in order over one socket and records one entry per request, at the
    // same index, in each of three parallel lists.
    ioScheduler.submit(() -> {
      List<Boolean> results = new ArrayList<>();
      List<String> bodies = new ArrayList<>();
      List<Boolean> continues = new ArrayList<>();
      try (Socket socket = new Socket(host, port)) {
        socket.setSoTimeout(5000);
        InputStream in = socket.getInputStream();


        for (int i = 0; i < rawHttpRequests.size(); i++) {
          // delaysMs[i] is the pause before request i, and a missing or non-positive entry means
          // no pause; e.g. [0, 500] sends the first request at once and waits 500 ms before the
          // second.
          if (delaysMs != null && i < delaysMs.size() && delaysMs.get(i) > 0) {
            Thread.sleep(delaysMs.get(i));
          }
          String rawReq = rawHttpRequests.get(i);

          boolean hasExpectContinue = rawReq.toLowerCase().contains("expect: 100-continue");

          int headerEndIdx = rawReq.indexOf("\n\n");
          if (headerEndIdx == -1) {
            headerEndIdx = rawReq.indexOf("\r\n\r\n");
            if (headerEndIdx != -1) {
              headerEndIdx += 4;
            }
          } else {
            headerEndIdx += 2;
          }

          boolean expectContinueSent = false;
          // A final response sent in place of 100 Continue, read again below as the response.
          byte[] earlyResponse = new byte[0];

          // Only write failures are caught here; they record false, an empty body and the continue
          // flag, then move on to the next request over the same socket.
          try {
            // Send headers first
            if (hasExpectContinue && headerEndIdx > 0 && headerEndIdx < rawReq.length()) {
              String headerPart = rawReq.substring(0, headerEndIdx);
              String bodyPart = rawReq.substring(headerEndIdx);

              socket.getOutputStream().write(headerPart.getBytes(StandardCharsets.UTF_8));
              socket.getOutputStream().flush();

              // Read the 100-continue response up to the end of its headers
              StringBuilder continueBuf = new StringBuilder();
              int c;
              while ((c = in.read()) != -1) {
                continueBuf.append((char) c);
                if (continueBuf.length() >= 4 && continueBuf.substring(continueBuf.length() - 4).equals("\r\n\r\n")) {
                  break;
                }
              }

              String continueStr = continueBuf.toString();
              String[] continueParts = continueStr.split("\\s+", 3);
              if (continueParts.length >= 2 && "100".equals(continueParts[1])) {
                expectContinueSent = true;
              } else {
                earlyResponse = continueStr.getBytes(StandardCharsets.ISO_8859_1);
              }

              // Send body
              socket.getOutputStream().write(bodyPart.getBytes(StandardCharsets.UTF_8));
              socket.getOutputStream().flush();
            } else {
              socket.getOutputStream().write(rawReq.getBytes(StandardCharsets.UTF_8));
              socket.getOutputStream().flush();
            }
          } catch (IOException e) {
            results.add(false);
            bodies.add("");
            continues.add(expectContinueSent);
            continue;
          }

          boolean isHead = rawReq.regionMatches(true, 0, "HEAD ", 0, 5);

          // Read response
          SessionResponse resp =
              readSessionResponse(new SequenceInputStream(new ByteArrayInputStream(earlyResponse), in), isHead);

          // Merge continue from request if detected early
          SessionResponse finalResp = expectContinueSent ?
                                      new SessionResponse(resp.received, resp.body, true) :
                                      resp;

          results.add(finalResp.received);
          bodies.add(finalResp.body);
          continues.add(finalResp.continueReceived);
        }
      } catch (Exception e) {
        // Connect failures, an interrupted sleep, or a NumberFormatException from parsing end the
        // whole session with an error, and the partly filled lists are dropped.
        callback.error(new ModuleException("Error in raw TCP session", HTTPMockErrors.ERROR_ON_GET, e));
        return;
      }

      RawTcpSessionAttributes attrs = new RawTcpSessionAttributes();
      attrs.setResponseReceived(results);
      attrs.setResponseBodies(bodies);
      attrs.setContinuesReceived(continues);

      // The per-request results are carried only in the attributes; the output is an empty stream.
      callback.success(Result.<InputStream, RawTcpSessionAttributes>builder()
          .attributes(attrs)
          .output(new ByteArrayInputStream(new byte[0]))
          .build());
    });
  }

  /**
   * Holds one request's outcome within a session: whether a response arrived, its body as UTF-8
   * text, and whether a 100 was seen.
   */
  private static class SessionResponse {

    final boolean received;
    final String body;
    final boolean continueReceived;

    SessionResponse(boolean received, String body, boolean continueReceived) {
      this.received = received;
      this.body = body;
      this.continueReceived = continueReceived;
    }
  }

  /**
   * Runs the same 1xx loop as doRawTcpRequest but more leniently. An IOException, including a read
   * timeout, gives received=false instead of an error; a NumberFormatException is not an
   * IOException, so it reaches the session's outer catch.
   */
  private SessionResponse readSessionResponse(InputStream in, boolean isHeadRequest) {
    try {
      int statusCode = 100;
      String rawHeaders = "";
      boolean sawContinue = false;

      while (statusCode >= 100 && statusCode < 200) {
        StringBuilder headerBuf = new StringBuilder();
        int curr;
        while ((curr = in.read()) != -1) {
          headerBuf.append((char) curr);
          if (headerBuf.length() >= 4 && headerBuf.substring(headerBuf.length() - 4).equals("\r\n\r\n")) {
            break;
          }
        }

        // End of stream before any non-blank header text means the server sent nothing for this
        // request.
        if (headerBuf.length() == 0 || (curr == -1 && headerBuf.toString().trim().isEmpty())) {
          return new SessionResponse(false, "", false);
        }

        String headerSection = headerBuf.toString();
        rawHeaders = "";
        int statusLineEnd = headerSection.indexOf("\r\n");
        // A status line with no second token keeps the previous code, which on the first pass is
        // 100, so the loop reads another header block.
        if (statusLineEnd > 0) {
          String[] statusParts = headerSection.substring(0, statusLineEnd).split("\\s+", 3);
          if (statusParts.length >= 2) {
            statusCode = Integer.parseInt(statusParts[1]);
          }
          if (headerSection.length() > statusLineEnd + 2) {
            rawHeaders = headerSection.substring(statusLineEnd + 2, headerSection.length() - 2);
          }
        }

        if (statusCode == 100) {
          sawContinue = true;
          // Final response comes next, loop continues
        }
      }

      // A HEAD response has headers only, so nothing more is read and the next response stays in
      // the stream.
      if (isHeadRequest) {
        return new SessionResponse(true, "", sawContinue);
      }

      byte[] bodyBytes = null;
      int contentLength = parseContentLength(rawHeaders);
      if (contentLength > 0) {
        bodyBytes = new byte[contentLength];
        int totalRead = 0;
        int read;
        while (totalRead < contentLength) {
          read = in.read(bodyBytes, totalRead, contentLength - totalRead);
          if (read == -1) {
            break;
          }
          totalRead += read;
        }
      } else if (isChunkedTransferEncoding(rawHeaders)) {
        bodyBytes = readChunkedBody(in);
      } else if (hasConnectionClose(rawHeaders)) {
        // Read until EOF
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int read;
        while ((read = in.read(buf)) != -1) {
          baos.write(buf, 0, read);
        }
        bodyBytes = baos.toByteArray();
      }

      String body = bodyBytes != null ? new String(bodyBytes, StandardCharsets.UTF_8) : "";
      return new SessionResponse(true, body, sawContinue);
    } catch (IOException e) {
      return new SessionResponse(false, "", false);
    }
  }

  /**
   * Only the first Connection header counts, and its value must be exactly close in any case; e.g.
   * "keep-alive, close" returns false.
   */
  private static boolean hasConnectionClose(String rawHeaders) {
    for (String line : rawHeaders.split("\r\n")) {
      if (line.regionMatches(true, 0, "connection:", 0, 11)) {
        return line.substring(11).trim().equalsIgnoreCase("close");
      }
    }
    return false;
  }

  /**
   * Only the first Transfer-Encoding header counts, and it must be exactly chunked; e.g. "gzip,
   * chunked" returns false.
   */
  private static boolean isChunkedTransferEncoding(String rawHeaders) {
    for (String line : rawHeaders.split("\r\n")) {
      if (line.regionMatches(true, 0, "transfer-encoding:", 0, 18)) {
        return line.substring(18).trim().equalsIgnoreCase("chunked");
      }
    }
    return false;
  }

  /**
   * Each chunk begins with a hex size line, and any extension after ';' is dropped; e.g.
   * "1a;name=v" gives 26 bytes. A size of 0 ends the body. An empty size line, invalid hex, or the
   * stream ending inside a chunk throws IOException.
   */
  private static byte[] readChunkedBody(InputStream in) throws IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    while (true) {
      String sizeLine = readLine(in).trim();
      int semiColon = sizeLine.indexOf(';');
      if (semiColon >= 0) {
        sizeLine = sizeLine.substring(0, semiColon).trim();
      }

      if (sizeLine.isEmpty()) {
        throw new IOException("Empty chunk size line");
      }

      int chunkSize;
      try {
        chunkSize = Integer.parseInt(sizeLine, 16);
      } catch (NumberFormatException e) {
        throw new IOException("Invalid chunk size: " + sizeLine, e);
      }

      if (chunkSize == 0) {
        // Consumes one more line after the zero-size chunk, which is the final empty line when the
        // response has no trailers.
        readLine(in); // trailing \r\n
        break;
      }

      byte[] chunk = new byte[chunkSize];
      int totalRead = 0;
      int read;
      while (totalRead < chunkSize) {
        read = in.read(chunk, totalRead, chunkSize - totalRead);
        if (read == -1) {
          throw new IOException("Unexpected end of stream after " + totalRead + " of " + chunkSize + " bytes");
        }
        totalRead += read;
      }
      // totalRead equals chunkSize here, because the loop above either filled the chunk or threw.
      baos.write(chunk, 0, totalRead);

      // Consume the trailing \r\n after the chunk data
      readLine(in);
    }
    return baos.toByteArray();
  }

  /**
   * A line ends at \n, at \r or at \r\n, and the terminator is left out of the result; at end of
   * stream it returns whatever was read, possibly "". When the stream has no mark support, the
   * byte after \r is read and dropped whatever it is.
   */
  private static String readLine(InputStream in) throws IOException {
    StringBuilder sb = new StringBuilder();
    int c;
    while ((c = in.read()) != -1) {
      if (c == '\r') {
        // Could be \r\n or just \r
        if (in.markSupported()) {
          in.mark(1);
          if (in.read() != '\n') {
            in.reset();
          }
        } else {
          // Try to read next, may consume \n
          in.read();
        }
        break;
      } else if (c == '\n') {
        break;
      }
      sb.append((char) c);
    }
    return sb.toString();
  }

  /**
   * Returns -1 when there is no Content-Length header, which callers treat differently from 0; a
   * value that is not a number throws NumberFormatException.
   */
  private static int parseContentLength(String rawHeaders) {
    for (String line : rawHeaders.split("\r\n")) {
      if (line.regionMatches(true, 0, "content-length:", 0, 15)) {
        return Integer.parseInt(line.substring(15).trim());
      }
    }
    return -1;
  }

  // =========================================================================
  // Stoppable stream operations
  // =========================================================================

  /**
   * Controls whether the stoppable stream should return -1 (EOF) on next read.
   */
  private static final AtomicBoolean STOPPABLE_STREAM_STOP = new AtomicBoolean(false);

  /**
   * Creates a stoppable InputStream that can be stopped externally by stopStoppableStream.
   * The stream keeps returning data until stopped.
   *
   * @return a stoppable InputStream
   */
  @MediaType(value = "*/*", strict = false)
  public InputStream createStoppableStream() {
    // Clears the shared flag, so a new stream is not already stopped by an earlier stop call; the
    // flag is static, so one stop ends every stream that reads it.
    STOPPABLE_STREAM_STOP.set(false);
    InputStream stream = new InputStream() {
      @Override
      public int read() {
        // Once stopped, return -1 (EOF)
        // Otherwise return 1 byte to simulate streaming data
        return STOPPABLE_STREAM_STOP.get() ? -1 : 1;
      }
    };
    // The same stream object is also registered with StoppableStreamHolder before it is returned.
    StoppableStreamHolder.set(stream);
    return stream;
  }

  /**
   * Signals the stoppable stream to stop returning data.
   */
  public void stopStoppableStream() {
    STOPPABLE_STREAM_STOP.set(true);
  }

  // =========================================================================
  // Chunked streaming operations
  // =========================================================================

  /**
   * Performs a POST request using OkHttp with a streaming body.
   * The body is streamed to OkHttp, which will use chunked transfer encoding.
   *
   * @param client the HTTP mock client connection
   * @param url the target URL
   * @param payload the request body to stream
   * @param callback completion callback returning the response
   */
  @MediaType(value = "*/*", strict = false)
  public void doPostChunkedStreaming(@Connection HTTPMockClient client,
                                      String url,
                                      String payload,
                                      CompletionCallback<InputStream, HttpClientResponseAttributes> callback) {
    // The payload is encoded once as UTF-8; writeTo opens a new source over these bytes each time
    // it runs, so every call writes the whole payload.
    byte[] payloadBytes = payload.getBytes(StandardCharsets.UTF_8);

    // Create a streaming RequestBody that writes data as chunks
    RequestBody body = new RequestBody() {
      @Override
      public okhttp3.MediaType contentType() {
        return okhttp3.MediaType.parse("application/octet-stream");
      }

      @Override
      public long contentLength() {
        return -1; // Unknown length - will use chunked encoding
      }

      @Override
      public void writeTo(okio.BufferedSink sink) throws IOException {
        // Write the payload as streaming - okio treats source as stream
        try (okio.Source source = okio.Okio.source(new ByteArrayInputStream(payloadBytes))) {
          sink.writeAll(source);
        }
      }
    };

    Request request = new Request.Builder()
        .url(url)
        .post(body)
        .build();

    client.getOkHttpClient().newCall(request).enqueue(new OkHttpCompletionCallback(callback));
  }

  // =========================================================================
  // Close tracking operations
  // =========================================================================

  /**
   * Performs a POST request using OkHttp and verifies that the request stream is closed.
   * The request body stream is tracked and its closed state is reported in the result attributes.
   *
   * @param client the HTTP mock client connection
   * @param url the target URL
   * @param callback completion callback returning the status code and the stream closed status as attributes
   */
  @MediaType(value = "*/*", strict = false)
  public void doPostVerifyStreamClosed(@Connection HTTPMockClient client,
                                       String url,
                                       CompletionCallback<InputStream, StreamCloseVerificationAttributes> callback) {
    // Create close-tracking InputStream for the request body
    CloseTrackingInputStream trackingStream = new CloseTrackingInputStream();

    // Create a streaming RequestBody that writes from the tracking stream
    RequestBody body = new RequestBody() {
      @Override
      public okhttp3.MediaType contentType() {
        return okhttp3.MediaType.parse("application/octet-stream");
      }

      @Override
      public long contentLength() {
        return -1; // Unknown length - will use chunked encoding
      }

      @Override
      public void writeTo(okio.BufferedSink sink) throws IOException {
        // Write from tracking stream - this will close it when done
        try (okio.Source source = okio.Okio.source(trackingStream)) {
          sink.writeAll(source);
        }
      }
    };

    Request request = new Request.Builder()
        .url(url)
        .post(body)
        .build();

    // An inline callback is used instead of OkHttpCompletionCallback because it needs
    // trackingStream in order to report its state.
    client.getOkHttpClient().newCall(request).enqueue(new Callback() {

      @Override
      public void onFailure(Call call, IOException e) {
        callback.error(new ModuleException("Error in doPostVerifyStreamClosed", HTTPMockErrors.ERROR_ON_GET, e));
      }

      @Override
      public void onResponse(Call call, Response response) {
        StreamCloseVerificationAttributes attrs = new StreamCloseVerificationAttributes();
        attrs.setStatusCode(response.code());
        // The closed state is read when the response arrives, after OkHttp has run writeTo and its
        // try-with-resources has closed the source.
        attrs.setStreamClosed(trackingStream.isClosed());

        // Ensure response is closed to release connection
        response.close();

        // The response was already closed above, so only the status and closed flag are returned,
        // with an empty output stream.
        callback.success(Result.<InputStream, StreamCloseVerificationAttributes>builder()
            .attributes(attrs)
            .output(new ByteArrayInputStream(new byte[0]))
            .build());
      }
    });
  }

  /**
   * InputStream that yields a single byte and tracks whether close() has been called.
   */
  private static class CloseTrackingInputStream extends InputStream {

    /**
     * Both flags are volatile because the body is written on an OkHttp thread, while isClosed is
     * read from the response callback.
     */
    private volatile boolean readOnce = false;
    private volatile boolean closed = false;

    @Override
    public int read() {
      if (!readOnce) {
        readOnce = true;
        return 'X'; // Return a single byte on first read
      }
      return -1; // EOF
    }

    @Override
    public int read(byte[] b, int off, int len) {
      // Gives one 'X' byte on the first bulk read, then end of stream, so the request body sent is
      // one byte long.
      if (!readOnce && len > 0) {
        readOnce = true;
        b[off] = 'X';
        return 1;
      }
      return -1; // EOF
    }

    @Override
    public void close() throws IOException {
      // The flag is set before the superclass close runs.
      closed = true;
      super.close();
    }

    public boolean isClosed() {
      return closed;
    }
  }

  /**
   * Adapts OkHttp's Callback to Mule's CompletionCallback for the plain request operations,
   * turning status, reason phrase and headers into HttpClientResponseAttributes.
   */
  private static class OkHttpCompletionCallback implements Callback {

    private final CompletionCallback<InputStream, HttpClientResponseAttributes> callback;

    OkHttpCompletionCallback(CompletionCallback<InputStream, HttpClientResponseAttributes> callback) {
      this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
      // The message names the request method, e.g. "Error sending POST"; every failure uses the
      // same error type, ERROR_ON_GET.
      callback.error(new ModuleException("Error sending " + call.request().method(), HTTPMockErrors.ERROR_ON_GET, e));
    }

    @Override
    public void onResponse(Call call, Response response) {
      HttpClientResponseAttributes attrs = new HttpClientResponseAttributes();
      attrs.setStatusCode(response.code());
      attrs.setReasonPhrase(response.message());
      MultiMap<String, String> headers = new MultiMap<>();
      // Header pairs are copied into the MultiMap in the order OkHttp lists them.
      response.headers().forEach(pair -> headers.put(pair.getFirst(), pair.getSecond()));
      attrs.setHeaders(headers);
      // The body stream is passed on unread and the response is not closed here, so whoever reads
      // the output holds the connection until the stream is used up or closed; a null body throws
      // NullPointerException.
      InputStream body = Objects.requireNonNull(response.body()).byteStream();
      callback.success(Result.<InputStream, HttpClientResponseAttributes>builder()
          .attributes(attrs)
          .output(body)
          .build());
    }
  }
}
