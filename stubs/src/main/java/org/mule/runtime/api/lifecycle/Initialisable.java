// Stand-in for the host runtime's initialise lifecycle phase: only what this code base calls.
package org.mule.runtime.api.lifecycle;

/**
 * Called by the host once its parameters and injected services are set.
 */
public interface Initialisable {

  void initialise();
}
