package org.mule.test.extensions.http.mock.internal.server;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.ssl.SslContextFactory;

/**
 * The server connection: a Jetty server listening on the port, over TLS when an SSL context
 * factory is given.
 */
public class HTTPMockServer {

  private final Server server = new Server();

  /**
   * Starts the server; a failed start, such as a port in use, stops it again and is thrown.
   */
  public HTTPMockServer(int port, SslContextFactory sslContextFactory) throws Exception {
    ServerConnector connector = sslContextFactory == null
        ? new ServerConnector(server)
        : new ServerConnector(server, sslContextFactory);
    connector.setPort(port);
    server.addConnector(connector);
    try {
      server.start();
    } catch (Exception e) {
      server.stop();
      throw e;
    }
  }

  /**
   * Stops the server and frees its port.
   */
  public void invalidate() throws Exception {
    server.stop();
  }
}
