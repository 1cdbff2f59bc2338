/*
 * Starts the extension's server connection on the given port and creates a client connection and
 * the client operations through one ExtensionHost. It then sends a GET through doGet and a
 * hand-built HTTP request through doRawTcpRequest, printing the status, headers and body of each.
 * Each operation reports through a callback, and call turns that into a blocking result. At the
 * end the client and server are disconnected, and closing the host disposes everything it created,
 * newest first.
 */
package org.example.examples;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.example.host.ExtensionHost;
import org.mule.runtime.extension.api.runtime.operation.Result;
import org.mule.runtime.extension.api.runtime.process.CompletionCallback;
import org.mule.test.extensions.http.mock.internal.HTTPMockExtension;
import org.mule.test.extensions.http.mock.internal.client.HTTPMockClient;
import org.mule.test.extensions.http.mock.internal.client.HTTPMockClientConnectionProvider;
import org.mule.test.extensions.http.mock.internal.client.HTTPMockClientOperations;
import org.mule.test.extensions.http.mock.internal.client.HttpClientResponseAttributes;
import org.mule.test.extensions.http.mock.internal.client.RawTcpResponseAttributes;
import org.mule.test.extensions.http.mock.internal.server.HTTPMockServer;
import org.mule.test.extensions.http.mock.internal.server.HTTPMockServerConnectionProvider;

/**
 * Does the host's part for the extension: starts its server connection on a port, then sends a
 * GET and a raw TCP request with its client operations and prints what comes back.
 * Arguments: the server's port, and optionally the URL to send to (default: that server).
 */
public class ExtensionExample {

  public static void main(String[] args) throws Exception {
    // The port is required; with no arguments this throws ArrayIndexOutOfBoundsException. It stays
    // a string because ExtensionHost converts string parameters to the field's type.
    String port = args[0];
    URL url = new URL(args.length > 1 ? args[1] : "http://localhost:" + port + "/");
    int targetPort = url.getPort() == -1 ? url.getDefaultPort() : url.getPort();

    try (ExtensionHost host = new ExtensionHost(HTTPMockExtension.class)) {
      HTTPMockServerConnectionProvider serverProvider =
          host.create(HTTPMockServerConnectionProvider.class, Collections.singletonMap("port", port));
      HTTPMockServer server = serverProvider.connect();
      HTTPMockClientConnectionProvider clientProvider = host.create(HTTPMockClientConnectionProvider.class);
      HTTPMockClient client = clientProvider.connect();
      HTTPMockClientOperations operations = host.create(HTTPMockClientOperations.class);

      Result<InputStream, HttpClientResponseAttributes> get =
          call(callback -> operations.doGet(client, url.toString(), null, callback));
      System.out.println("doGet " + url + ": " + get.getAttributes().getStatusCode() + " "
          + get.getAttributes().getReasonPhrase());
      System.out.println("headers: " + get.getAttributes().getHeaders());
      System.out.println("body: " + read(get.getOutput()));

      // getFile holds the path plus any query. It is empty for a URL with no path, which is sent
      // as "/".
      String path = url.getFile().isEmpty() ? "/" : url.getFile();
      Result<InputStream, RawTcpResponseAttributes> raw =
          call(callback -> operations.doRawTcpRequest(url.getHost(), targetPort, "GET " + path + " HTTP/1.1\r\nHost: "
              + url.getHost() + "\r\nConnection: close\r\n\r\n", 0, callback));
      System.out.println("doRawTcpRequest " + url.getHost() + ":" + targetPort + ": " + raw.getAttributes().getStatusCode());
      System.out.println("headers: " + raw.getAttributes().getRawHeaders().trim().replace("\r\n", " | "));
      System.out.println("body: " + read(raw.getOutput()));

      // The dispatcher's executor is shut down after the client is disconnected. The host's close
      // then disposes the created components.
      clientProvider.disconnect(client);
      // The client's dispatcher threads would keep the JVM alive for a minute.
      client.getOkHttpClient().dispatcher().executorService().shutdown();
      serverProvider.disconnect(server);
    }
  }

  /**
   * Adapts a callback-style operation to a blocking call. success completes the future, while
   * error makes get throw an ExecutionException wrapping the error. With no answer within 10
   * seconds, get throws TimeoutException.
   */
  private static <A> Result<InputStream, A> call(Consumer<CompletionCallback<InputStream, A>> operation)
      throws Exception {
    CompletableFuture<Result<InputStream, A>> result = new CompletableFuture<>();
    operation.accept(new CompletionCallback<InputStream, A>() {

      @Override
      public void success(Result<InputStream, A> value) {
        result.complete(value);
      }

      @Override
      public void error(Throwable e) {
        result.completeExceptionally(e);
      }
    });
    return result.get(10, TimeUnit.SECONDS);
  }

  /**
   * Reads the stream to its end, always closes it, and decodes the bytes as UTF-8.
   */
  private static String read(InputStream in) throws Exception {
    try (InputStream stream = in) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      for (int read; (read = stream.read(buffer)) != -1;) {
        out.write(buffer, 0, read);
      }
      return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
  }
}
