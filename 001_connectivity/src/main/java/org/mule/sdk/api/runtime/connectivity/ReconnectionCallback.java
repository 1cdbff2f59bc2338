package org.mule.sdk.api.runtime.connectivity;

import org.mule.runtime.api.connection.ConnectionException;

/**
 * Represents a callback to know when a reconnection finished successfully or unsuccessfully.
 */
public interface ReconnectionCallback {

  /**
   * Invoked if the reconnection is successful.
   */
  void success();

  /**
   * Invoked if the reconnection fails and further retries are not possible.
   *
   * @param reason the reason of the failure.
   */
  void failed(ConnectionException reason);

  /**
   * Abstract like success and failed, so every ReconnectionCallback implementation must also
   * define doSomething, and no lambda can implement this interface.
   */
  void doSomething();
}
