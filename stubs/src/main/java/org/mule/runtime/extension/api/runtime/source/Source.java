// Stand-in for the extension API's message source: only what this code base calls.
package org.mule.runtime.extension.api.runtime.source;

import org.mule.runtime.api.exception.MuleException;

/**
 * A component the host starts and stops, that produces messages of type {@code T} with attributes
 * {@code A}.
 */
public abstract class Source<T, A> {

  public abstract void onStart(SourceCallback<T, A> sourceCallback) throws MuleException;

  public abstract void onStop();
}
