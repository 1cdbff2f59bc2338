/*
 * Runs a plain HTTP CONNECT tunnelling proxy on the configured listen port by plugging a default
 * Jetty ConnectHandler into the base proxy source's start and stop lifecycle; the type string only
 * labels log and error messages.
 */
package org.mule.test.extensions.http.mock.internal.server;

import org.eclipse.jetty.proxy.ConnectHandler;
import org.mule.runtime.extension.api.annotation.Alias;
import org.mule.runtime.extension.api.annotation.param.MediaType;
import org.mule.runtime.extension.api.annotation.param.Parameter;

@MediaType(value = "*/*", strict = false)
@Alias("tunnel-proxy")
public class HTTPMockTunnelProxySource extends HttpBaseProxySource {

  @Parameter
  private Integer listenPort;

  @Override
  protected ConnectHandler createConnectHandler() {
    return new ConnectHandler();
  }

  @Override
  protected String getProxyType() {
    return "HTTP CONNECT tunnel";
  }

  @Override
  protected Integer getListenPort() {
    return listenPort;
  }

}
