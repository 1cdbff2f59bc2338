// Stand-in for the extension API's completion callback: only what this code base calls.
package org.mule.runtime.extension.api.runtime.process;

import org.mule.runtime.extension.api.runtime.operation.Result;

/**
 * Receives the outcome of a non-blocking operation: one call to either method.
 */
public interface CompletionCallback<T, A> {

  void success(Result<T, A> result);

  void error(Throwable e);
}
