// Stand-in for the host runtime's connection exception: only what this code base calls.
package org.mule.runtime.api.connection;

/**
 * Signals that a connection could not be established or was lost.
 */
public class ConnectionException extends Exception {

  public ConnectionException(String message) {
    super(message);
  }

  public ConnectionException(String message, Throwable cause) {
    super(message, cause);
  }
}
