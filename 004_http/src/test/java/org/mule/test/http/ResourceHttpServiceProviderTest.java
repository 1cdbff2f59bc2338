/*
 * Checks that ServiceLoader finds a ServiceProvider and that the first one found is
 * ResourceHttpServiceProvider. It also checks that each definition names HttpService and that two
 * calls give two different ResourceHttpService instances.
 */
package org.mule.test.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;
import java.util.ServiceLoader;

import org.junit.Test;
import org.mule.runtime.api.service.ServiceDefinition;
import org.mule.runtime.api.service.ServiceProvider;
import org.mule.runtime.http.api.HttpService;

public class ResourceHttpServiceProviderTest {

  @Test
  public void foundByServiceLoaderAndHandsOutANewServiceOnEveryCall() {
    Iterator<ServiceProvider> providers = ServiceLoader.load(ServiceProvider.class).iterator();
    assertTrue(providers.hasNext());
    // Only the first provider found is checked, so another provider registered ahead of it would
    // fail the test.
    ServiceProvider provider = providers.next();
    assertTrue(provider instanceof ResourceHttpServiceProvider);

    ServiceDefinition first = provider.getServiceDefinition();
    ServiceDefinition second = provider.getServiceDefinition();
    assertEquals(HttpService.class, first.getServiceClass());
    assertTrue(first.getService() instanceof ResourceHttpService);
    assertNotSame(first.getService(), second.getService());
  }
}
