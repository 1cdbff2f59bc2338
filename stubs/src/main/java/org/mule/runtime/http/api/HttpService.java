// Stand-in for the host runtime's HTTP service contract: nothing of it is called here.
package org.mule.runtime.http.api;

/**
 * The HTTP service contract that a service provider can define.
 */
public interface HttpService {
}
