/*
 * Supplies a ResourceHttpService as the HttpService implementation, wrapped in a ServiceDefinition
 * keyed by the HttpService interface.
 */
package org.mule.test.http;

import org.mule.runtime.api.service.ServiceDefinition;
import org.mule.runtime.api.service.ServiceProvider;
import org.mule.runtime.http.api.HttpService;

public class ResourceHttpServiceProvider implements ServiceProvider {

  @Override
  public ServiceDefinition getServiceDefinition() {
    // Each call builds a new ResourceHttpService instance.
    return new ServiceDefinition(HttpService.class, new ResourceHttpService());
  }
}
