// Stand-in for the host runtime's service definition: only what this code base calls.
package org.mule.runtime.api.service;

/**
 * Pairs the contract a service fulfils with the service instance.
 */
public class ServiceDefinition {

  private final Class<?> serviceClass;
  private final Object service;

  public ServiceDefinition(Class<?> serviceClass, Object service) {
    this.serviceClass = serviceClass;
    this.service = service;
  }

  public Class<?> getServiceClass() {
    return serviceClass;
  }

  public Object getService() {
    return service;
  }
}
