/*
 * Implements ReconnectionCallback as an anonymous class whose three methods print, and calls them
 * in the order success, failed, doSomething. It then implements NonExistingInterfaceInDistribution
 * with a lambda and calls it.
 */
package org.example.examples;

import org.mule.runtime.api.connection.ConnectionException;
import org.mule.sdk.api.runtime.connectivity.NonExistingInterfaceInDistribution;
import org.mule.sdk.api.runtime.connectivity.ReconnectionCallback;

/**
 * Implements both connectivity contracts as their caller does and calls every method.
 */
public class ConnectivityExample {

  public static void main(String[] args) {
    ReconnectionCallback callback = new ReconnectionCallback() {

      @Override
      public void success() {
        System.out.println("reconnection succeeded");
      }

      @Override
      public void failed(ConnectionException reason) {
        System.out.println("reconnection failed: " + reason.getMessage());
      }

      @Override
      public void doSomething() {
        System.out.println("reconnection callback doSomething");
      }
    };
    callback.success();
    // The printed reason is the message given to this ConnectionException.
    callback.failed(new ConnectionException("host unreachable"));
    callback.doSomething();

    // A lambda fits here only because this interface has a single abstract method.
    NonExistingInterfaceInDistribution other = () -> System.out.println("other interface doSomething");
    other.doSomething();
  }
}
