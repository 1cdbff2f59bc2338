// Stand-in for the host runtime's error-message-aware exception: only what this code base calls.
package org.mule.runtime.api.exception;

import org.mule.runtime.api.message.Message;

/**
 * An exception that carries the message the host puts on the error.
 */
public interface ErrorMessageAwareException {

  Message getErrorMessage();
}
