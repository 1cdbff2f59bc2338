// Stand-in for the host runtime's error type repository: only what this code base calls.
package org.mule.runtime.api.exception;

import java.util.Optional;

import org.mule.runtime.api.component.ComponentIdentifier;
import org.mule.runtime.api.message.ErrorType;

/**
 * Holds the error types the host knows.
 */
public interface ErrorTypeRepository {

  Optional<ErrorType> getErrorType(ComponentIdentifier identifier);
}
