// Stand-in for the HTTP connector's listener response attributes: only what this code base calls.
package org.mule.extension.http.api;

import org.mule.runtime.api.util.MultiMap;

/**
 * The status line and headers of a response that an HTTP listener sends.
 */
public class HttpListenerResponseAttributes {

  private final int statusCode;
  private final String reasonPhrase;
  private final MultiMap<String, String> headers;

  public HttpListenerResponseAttributes(int statusCode, String reasonPhrase, MultiMap<String, String> headers) {
    this.statusCode = statusCode;
    this.reasonPhrase = reasonPhrase;
    this.headers = headers;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public String getReasonPhrase() {
    return reasonPhrase;
  }

  public MultiMap<String, String> getHeaders() {
    return headers;
  }
}
