/*
 * Base lifecycle for proxy sources: onStart asks the subclass for a port and a ConnectHandler,
 * wraps them in a Jetty Server and starts it, and onStop stops that server. The server field is
 * the only state shared between the two calls, so onStop has something to stop only after onStart
 * has built a server.
 */
package org.mule.test.extensions.http.mock.internal.server;

import java.io.InputStream;

import org.eclipse.jetty.proxy.ConnectHandler;
import org.eclipse.jetty.server.Server;
import org.mule.runtime.api.exception.MuleException;
import org.mule.runtime.extension.api.runtime.source.Source;
import org.mule.runtime.extension.api.runtime.source.SourceCallback;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class HttpBaseProxySource extends Source<InputStream, HTTPMockRequestAttributes> {

  private static final Logger LOGGER = LoggerFactory.getLogger(HttpBaseProxySource.class);

  private Server proxyServer;

  @Override
  public void onStart(SourceCallback<InputStream, HTTPMockRequestAttributes> sourceCallback) throws MuleException {
    try {
      Integer port = getListenPort();
      proxyServer = new Server(port);
      proxyServer.setHandler(createConnectHandler());
      proxyServer.start();

      LOGGER.info("{} proxy started on port {}", getProxyType(), port);
    } catch (Exception e) {
      LOGGER.error("Failed to start {} proxy", getProxyType(), e);
      // Any startup failure, including a busy port, surfaces as an unchecked exception carrying
      // the proxy type and the cause's message.
      throw new RuntimeException("Failed to start " + getProxyType() + " proxy: " + e.getMessage(), e);
    }
  }

  protected abstract Integer getListenPort();

  @Override
  public void onStop() {
    try {
      // The null check covers a stop before any server was constructed; errors while stopping are
      // only logged.
      if (proxyServer != null) {
        proxyServer.stop();
        LOGGER.info("{} proxy stopped", getProxyType());
      }
    } catch (Exception e) {
      LOGGER.error("Error stopping {} proxy", getProxyType(), e);
    }
  }

  /**
   * Create the ConnectHandler used as the proxy server's handler
   */
  protected abstract ConnectHandler createConnectHandler();

  /**
   * Return a human-readable proxy type name for logging
   */
  protected abstract String getProxyType();

}
