// Stand-in for the host runtime's error type: only what this code base calls.
package org.mule.runtime.api.message;

/**
 * A kind of error the host knows.
 */
public interface ErrorType {

  String getIdentifier();
}
