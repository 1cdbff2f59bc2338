// Stand-in for the extension API's source callback: nothing of it is called here.
package org.mule.runtime.extension.api.runtime.source;

/**
 * What a source hands the messages it produces to.
 */
public interface SourceCallback<T, A> {
}
