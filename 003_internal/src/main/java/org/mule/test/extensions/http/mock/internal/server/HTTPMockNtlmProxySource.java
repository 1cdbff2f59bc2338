/*
 * Overrides three hooks of HttpBaseProxySource: each call to createConnectHandler returns a new
 * NtlmConnectProxyServlet, the proxy type is the fixed label "NTLM CONNECT", and the port is the
 * configured listenPort.
 */
package org.mule.test.extensions.http.mock.internal.server;

import org.eclipse.jetty.proxy.ConnectHandler;
import org.mule.runtime.extension.api.annotation.Alias;
import org.mule.runtime.extension.api.annotation.param.MediaType;
import org.mule.runtime.extension.api.annotation.param.Parameter;

/**
 * Exposes an NtlmConnectProxyServlet on listenPort, so CONNECT requests are tunnelled only after
 * the NTLM handshake.
 */
@MediaType(value = "*/*", strict = false)
@Alias("ntlm-proxy")
public class HTTPMockNtlmProxySource extends HttpBaseProxySource {

  /**
   * Boxed, so it stays null when not configured and is returned as is.
   */
  @Parameter
  private Integer listenPort;

  @Override
  protected ConnectHandler createConnectHandler() {
    return new NtlmConnectProxyServlet();
  }

  @Override
  protected String getProxyType() {
    return "NTLM CONNECT";
  }

  @Override
  protected Integer getListenPort() {
    return listenPort;
  }

}
