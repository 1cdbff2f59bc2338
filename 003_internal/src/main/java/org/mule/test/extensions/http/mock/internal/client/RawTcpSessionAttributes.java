/*
 * Groups the per-exchange results of one session as three lists that a caller can index together.
 * Each getter returns null until its setter runs, and each setter stores the given list itself
 * rather than a copy.
 */
package org.mule.test.extensions.http.mock.internal.client;

import java.util.List;

/**
 * Attributes for a raw TCP session. Carries lists of per-response data for multi-exchange sessions.
 */
public class RawTcpSessionAttributes {

  /**
   * Nothing here keeps the three lists the same length.
   */
  private List<Boolean> responseReceived;
  private List<String> responseBodies;
  private List<Boolean> continuesReceived;

  public List<Boolean> getResponseReceived() {
    return responseReceived;
  }

  public void setResponseReceived(List<Boolean> responseReceived) {
    this.responseReceived = responseReceived;
  }

  public List<String> getResponseBodies() {
    return responseBodies;
  }

  public void setResponseBodies(List<String> responseBodies) {
    this.responseBodies = responseBodies;
  }

  public List<Boolean> getContinuesReceived() {
    return continuesReceived;
  }

  public void setContinuesReceived(List<Boolean> continuesReceived) {
    this.continuesReceived = continuesReceived;
  }
}
