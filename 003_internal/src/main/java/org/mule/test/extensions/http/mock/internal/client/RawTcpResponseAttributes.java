/*
 * Holds the result of one raw TCP HTTP response as a mutable bean with no logic. Each field keeps
 * Java's default (0, null or false) until its setter is called, and nothing here checks or derives
 * any value.
 */
package org.mule.test.extensions.http.mock.internal.client;

/**
 * Attributes for a raw TCP HTTP response. Headers are kept as a raw wire-level string.
 */
public class RawTcpResponseAttributes {

  private int statusCode;
  /**
   * Kept as one string rather than parsed into a map, so header order and spelling stay exactly as
   * set.
   */
  private String rawHeaders;
  private boolean continueReceived;
  private boolean connectionClosed;

  public int getStatusCode() {
    return statusCode;
  }

  public void setStatusCode(int statusCode) {
    this.statusCode = statusCode;
  }

  public String getRawHeaders() {
    return rawHeaders;
  }

  public void setRawHeaders(String rawHeaders) {
    this.rawHeaders = rawHeaders;
  }

  public boolean isContinueReceived() {
    return continueReceived;
  }

  public void setContinueReceived(boolean continueReceived) {
    this.continueReceived = continueReceived;
  }

  public boolean isConnectionClosed() {
    return connectionClosed;
  }

  public void setConnectionClosed(boolean connectionClosed) {
    this.connectionClosed = connectionClosed;
  }
}
