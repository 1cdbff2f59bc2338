package org.mule.test.extensions.http.mock.internal.client;

/**
 * Attributes for stream close verification. Contains the status code and whether the stream was closed.
 */
public class StreamCloseVerificationAttributes {

  private int statusCode;
  /**
   * Reports whether the tracked payload stream had been closed when the response came back.
   */
  private boolean streamClosed;

  public int getStatusCode() {
    return statusCode;
  }

  public void setStatusCode(int statusCode) {
    this.statusCode = statusCode;
  }

  public boolean isStreamClosed() {
    return streamClosed;
  }

  public void setStreamClosed(boolean streamClosed) {
    this.streamClosed = streamClosed;
  }
}
