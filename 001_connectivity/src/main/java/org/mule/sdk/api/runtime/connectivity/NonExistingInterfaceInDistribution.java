/*
 * Declares a one-method interface whose method takes no arguments and returns nothing.
 */
package org.mule.sdk.api.runtime.connectivity;

public interface NonExistingInterfaceInDistribution {

  void doSomething();
}
