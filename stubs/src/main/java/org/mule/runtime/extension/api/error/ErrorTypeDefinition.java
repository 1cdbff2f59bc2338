// Stand-in for the extension API's error type definition: only what this code base calls.
package org.mule.runtime.extension.api.error;

/**
 * One of an extension's error types, implemented by the enum that lists them.
 */
public interface ErrorTypeDefinition<E extends Enum<E>> {

  String name();
}
