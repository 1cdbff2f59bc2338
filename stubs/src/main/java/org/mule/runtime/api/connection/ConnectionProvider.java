// Stand-in for the host runtime's connection provider contract: only what this code base calls.
package org.mule.runtime.api.connection;

/**
 * Creates, releases and validates the connections of type {@code C} that the host hands to
 * operations.
 */
public interface ConnectionProvider<C> {

  C connect() throws ConnectionException;

  void disconnect(C connection);

  ConnectionValidationResult validate(C connection);
}
