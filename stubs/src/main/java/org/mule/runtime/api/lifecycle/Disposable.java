// Stand-in for the host runtime's dispose lifecycle phase: only what this code base calls.
package org.mule.runtime.api.lifecycle;

/**
 * Called by the host when the component is no longer used.
 */
public interface Disposable {

  void dispose();
}
