// Stand-in for the host runtime's service provider interface: only what this code base calls.
package org.mule.runtime.api.service;

/**
 * Discovered by the host, which asks it for the definition of the service it provides.
 */
public interface ServiceProvider {

  ServiceDefinition getServiceDefinition();
}
