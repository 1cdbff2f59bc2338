package org.mule.test.extensions.http.mock.internal.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * The client connection: an OkHttp client that speaks the given protocols.
 */
public class HTTPMockClient {

  private final OkHttpClient client;

  /**
   * @param protocols protocol names as OkHttp knows them, e.g. "http/1.1" or "h2"
   */
  public HTTPMockClient(List<String> protocols) {
    List<Protocol> resolved = new ArrayList<>();
    for (String name : protocols) {
      try {
        resolved.add(Protocol.get(name));
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    client = new OkHttpClient.Builder().protocols(resolved).build();
  }

  public OkHttpClient getOkHttpClient() {
    return client;
  }
}
