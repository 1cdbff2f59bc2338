/*
 * Provides cached connections to an HTTP mock client built from a comma-separated protocol list;
 * connecting creates a fresh client each time, disconnecting needs no cleanup, and validation
 * always reports success.
 */
package org.mule.test.extensions.http.mock.internal.client;

import java.util.Arrays;

import org.mule.runtime.api.connection.CachedConnectionProvider;
import org.mule.runtime.api.connection.ConnectionValidationResult;
import org.mule.runtime.extension.api.annotation.Alias;
import org.mule.runtime.extension.api.annotation.param.Optional;
import org.mule.runtime.extension.api.annotation.param.Parameter;

@Alias("client")
public class HTTPMockClientConnectionProvider implements CachedConnectionProvider<HTTPMockClient> {

  /**
   * Defaults to "http/1.1"; entries are not trimmed, so "h2, http/1.1" yields "h2" and "
   * http/1.1".
   */
  @Parameter
  @Optional(defaultValue = "http/1.1")
  private String protocols;

  @Override
  public HTTPMockClient connect() {
    // Arrays.asList returns a fixed-size list backed by the split array.
    return new HTTPMockClient(Arrays.asList(protocols.split(",")));
  }

  @Override
  public void disconnect(HTTPMockClient connection) {
    // No cleanup needed
  }

  @Override
  public ConnectionValidationResult validate(HTTPMockClient connection) {
    return ConnectionValidationResult.success();
  }

  public String getProtocols() {
    return protocols;
  }

  public void setProtocols(String protocols) {
    this.protocols = protocols;
  }
}
