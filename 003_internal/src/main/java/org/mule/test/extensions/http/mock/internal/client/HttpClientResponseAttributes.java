/*
 * Mutable bean for one HTTP client response: status code, reason phrase and headers, which stay 0
 * and null until their setters run; getHeaders hands out the stored MultiMap itself.
 */
package org.mule.test.extensions.http.mock.internal.client;

import org.mule.runtime.api.util.MultiMap;

/**
 * Attributes for an HTTP client response: status line and every header received.
 */
public class HttpClientResponseAttributes {

  private int statusCode;
  private String reasonPhrase;
  private MultiMap<String, String> headers;

  public int getStatusCode() {
    return statusCode;
  }

  public void setStatusCode(int statusCode) {
    this.statusCode = statusCode;
  }

  public String getReasonPhrase() {
    return reasonPhrase;
  }

  public void setReasonPhrase(String reasonPhrase) {
    this.reasonPhrase = reasonPhrase;
  }

  public MultiMap<String, String> getHeaders() {
    return headers;
  }

  public void setHeaders(MultiMap<String, String> headers) {
    this.headers = headers;
  }
}
