// Stand-in for the host runtime's error type: only what this code base calls.
package org.mule.runtime.api.message;

/**
 * A kind of error the host knows, named by a namespace and an identifier.
 */
public interface ErrorType {

  String getNamespace();

  String getIdentifier();
}
