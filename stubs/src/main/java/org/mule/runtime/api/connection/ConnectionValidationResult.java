// Stand-in for the host runtime's connection validation result: only what this code base calls.
package org.mule.runtime.api.connection;

/**
 * The outcome of validating a connection.
 */
public final class ConnectionValidationResult {

  private static final ConnectionValidationResult SUCCESS = new ConnectionValidationResult();

  private ConnectionValidationResult() {}

  public static ConnectionValidationResult success() {
    return SUCCESS;
  }
}
