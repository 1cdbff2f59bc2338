/*
 * Iterates over every ServiceProvider that ServiceLoader finds on the classpath and asks each one
 * for its definition twice. It prints the service interface and implementation, and whether the
 * two calls gave different instances. With no providers registered it prints nothing.
 */
package org.example.examples;

import java.util.ServiceLoader;

import org.mule.runtime.api.service.ServiceDefinition;
import org.mule.runtime.api.service.ServiceProvider;

/**
 * Does the host's part: discovers the service providers and asks each for its service twice.
 */
public class HttpServiceExample {

  public static void main(String[] args) {
    for (ServiceProvider provider : ServiceLoader.load(ServiceProvider.class)) {
      ServiceDefinition first = provider.getServiceDefinition();
      ServiceDefinition second = provider.getServiceDefinition();
      System.out.println(provider.getClass().getName() + " defines " + first.getServiceClass().getName()
          + " with " + first.getService().getClass().getName());
      System.out.println("two calls give different instances: " + (first.getService() != second.getService()));
    }
  }
}
