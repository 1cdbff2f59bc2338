// Stand-in for the extension API's module exception: only what this code base calls.
package org.mule.runtime.extension.api.exception;

import org.mule.runtime.extension.api.error.ErrorTypeDefinition;

/**
 * An error raised by an extension, of one of the extension's error types.
 */
public class ModuleException extends RuntimeException {

  private final ErrorTypeDefinition<?> type;

  public ModuleException(String message, ErrorTypeDefinition<?> type) {
    super(message);
    this.type = type;
  }

  public ModuleException(String message, ErrorTypeDefinition<?> type, Throwable cause) {
    super(message, cause);
    this.type = type;
  }

  public ErrorTypeDefinition<?> getType() {
    return type;
  }
}
