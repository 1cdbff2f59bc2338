/*
 * Supplies the mock HTTP server as a cached Mule connection. connect builds an optional Jetty SSL
 * context from the keystore and truststore parameters, then constructs an HTTPMockServer on the
 * configured port. It retries with a doubling backoff while the failure's cause chain contains a
 * BindException. Store paths are looked up on the thread's context class loader first. disconnect
 * invalidates the server and only logs failures, and validate never probes it.
 */
package org.mule.test.extensions.http.mock.internal.server;

import java.net.BindException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Arrays;

import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.mule.runtime.api.connection.CachedConnectionProvider;
import org.mule.runtime.api.connection.ConnectionException;
import org.mule.runtime.api.connection.ConnectionValidationResult;
import org.mule.runtime.extension.api.annotation.Alias;
import org.mule.runtime.extension.api.annotation.param.Optional;
import org.mule.runtime.extension.api.annotation.param.Parameter;
import org.mule.runtime.extension.api.annotation.param.display.Password;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Alias("server")
public class HTTPMockServerConnectionProvider implements CachedConnectionProvider<HTTPMockServer> {

  private static final Logger LOGGER = LoggerFactory.getLogger(HTTPMockServerConnectionProvider.class);
  /**
   * Up to five constructions are tried, with sleeps of 100, 200, 400 and 800 ms between them, so a
   * port that stays busy fails after about 1.5 s of waiting.
   */
  private static final int BIND_MAX_ATTEMPTS = 5;
  private static final long BIND_RETRY_INITIAL_BACKOFF_MS = 100;

  @Parameter
  private Integer port;

  @Parameter
  @Optional
  private String keyStorePath;
  @Parameter
  @Optional
  @Password
  private String keyStorePassword;


  @Parameter
  @Optional
  @Password
  private String keyPassword;
  @Parameter
  @Optional
  private String keyStoreType;

  @Parameter
  @Optional
  private String trustStorePath;
  @Parameter
  @Optional
  @Password
  private String trustStorePassword;
  @Parameter
  @Optional
  private String trustStoreType;

  @Parameter
  @Optional
  private String enabledProtocols;
  @Parameter
  @Optional
  private String enabledCipherSuites;

  @Override
  public HTTPMockServer connect() throws ConnectionException {
    long backoff = BIND_RETRY_INITIAL_BACKOFF_MS;
    for (int attempt = 1; ; attempt++) {
      try {
        return new HTTPMockServer(port, buildSslContextFactory());
      } catch (Exception e) {
        // Only bind failures are retried, and only before the fifth attempt; any other error, or a
        // bind failure on attempt 5, is wrapped in a ConnectionException at once.
        boolean canRetry = attempt < BIND_MAX_ATTEMPTS && hasBindException(e);
        if (!canRetry) {
          throw new ConnectionException("Failed to create HTTPMockServer on port " + port, e);
        }
        LOGGER.warn("HTTPMockServer bind on port {} failed on attempt {}/{}, retrying after {} ms",
                    port, attempt, BIND_MAX_ATTEMPTS, backoff);
        try {
          Thread.sleep(backoff);
        } catch (InterruptedException ie) {
          // Restores the interrupt flag before giving up so callers can still see the
          // interruption.
          Thread.currentThread().interrupt();
          throw new ConnectionException("Interrupted while retrying HTTPMockServer bind on port " + port, ie);
        }
        backoff *= 2;
      }
    }
  }

  /**
   * Walks the cause chain from the given throwable; the self-cause check stops the loop on an
   * exception that names itself as its cause.
   */
  private static boolean hasBindException(Throwable t) {
    for (Throwable c = t; c != null && c != c.getCause(); c = c.getCause()) {
      if (c instanceof BindException) {
        return true;
      }
    }
    return false;
  }

  /**
   * Errors from invalidate are logged and swallowed so a failed shutdown does not propagate out of
   * disconnect.
   */
  @Override
  public void disconnect(HTTPMockServer server) {
    try {
      server.invalidate();
    } catch (Exception e) {
      LOGGER.error("Error while disconnecting", e);
    }
  }

  @Override
  public ConnectionValidationResult validate(HTTPMockServer connection) {
    return ConnectionValidationResult.success();
  }

  private SslContextFactory buildSslContextFactory() {
    // Without a keystore path no SSL factory is built and null is passed to the server; every
    // other TLS parameter is then ignored.
    if (keyStorePath == null) {
      return null;
    }

    SslContextFactory sslContextFactory = new SslContextFactory.Server();

    sslContextFactory.setKeyStorePath(resolveResourcePath(keyStorePath));

    if (keyStorePassword != null) {
      sslContextFactory.setKeyStorePassword(keyStorePassword);
    }

    if (keyPassword != null) {
      sslContextFactory.setKeyManagerPassword(keyPassword);
    }

    if (keyStoreType != null) {
      sslContextFactory.setKeyStoreType(keyStoreType);
    }

    // Truststore password and type only take effect when a truststore path is given.
    if (trustStorePath != null) {
      sslContextFactory.setTrustStorePath(resolveResourcePath(trustStorePath));

      if (trustStorePassword != null) {
        sslContextFactory.setTrustStorePassword(trustStorePassword);
      }

      if (trustStoreType != null) {
        sslContextFactory.setTrustStoreType(trustStoreType);
      }
    }

    // Lists are split on commas and trimmed, so "TLSv1.2, TLSv1.3" becomes the two entries
    // "TLSv1.2" and "TLSv1.3".
    if (enabledProtocols != null) {
      sslContextFactory.setIncludeProtocols(
                                            Arrays.stream(enabledProtocols.split(","))
                                                .map(String::trim)
                                                .toArray(String[]::new));
    }

    if (enabledCipherSuites != null) {
      sslContextFactory.setIncludeCipherSuites(
                                               Arrays.stream(enabledCipherSuites.split(","))
                                                   .map(String::trim)
                                                   .toArray(String[]::new));
    }

    return sslContextFactory;
  }

  /**
   * Prefers a class-path resource, returned as its URI string or as the raw URL string if URI
   * conversion fails; a path not found there is returned unchanged.
   */
  private String resolveResourcePath(String path) {
    URL resource = Thread.currentThread().getContextClassLoader().getResource(path);
    if (resource != null) {
      try {
        return resource.toURI().toString();
      } catch (URISyntaxException e) {
        return resource.toString();
      }
    }
    return path;
  }

}
