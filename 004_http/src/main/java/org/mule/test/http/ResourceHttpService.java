package org.mule.test.http;

import org.mule.runtime.http.api.HttpService;

/**
 * The HttpService implementation that {@link ResourceHttpServiceProvider} hands to the host.
 */
public class ResourceHttpService implements HttpService {
}
