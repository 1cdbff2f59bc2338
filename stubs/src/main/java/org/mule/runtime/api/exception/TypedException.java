// Stand-in for the host runtime's typed exception: only what this code base calls.
package org.mule.runtime.api.exception;

import org.mule.runtime.api.message.ErrorType;

/**
 * Wraps a cause and tells the host which error type it is.
 */
public class TypedException extends RuntimeException {

  private final ErrorType errorType;

  public TypedException(Throwable cause, ErrorType errorType) {
    super(cause);
    this.errorType = errorType;
  }

  public ErrorType getErrorType() {
    return errorType;
  }
}
