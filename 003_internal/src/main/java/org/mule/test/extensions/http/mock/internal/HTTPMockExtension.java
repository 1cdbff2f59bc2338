package org.mule.test.extensions.http.mock.internal;

import org.mule.runtime.extension.api.annotation.Extension;
import org.mule.runtime.extension.api.annotation.ExpressionFunctions;
import org.mule.runtime.extension.api.annotation.Operations;
import org.mule.runtime.extension.api.annotation.Sources;
import org.mule.runtime.extension.api.annotation.connectivity.ConnectionProviders;
import org.mule.runtime.extension.api.annotation.error.ErrorTypes;
import org.mule.test.extensions.http.mock.internal.client.HTTPMockClientConnectionProvider;
import org.mule.test.extensions.http.mock.internal.client.HTTPMockClientOperations;
import org.mule.test.extensions.http.mock.internal.client.HTTPMockTestUtilityOperations;
import org.mule.test.extensions.http.mock.internal.server.HTTPMockNtlmProxySource;
import org.mule.test.extensions.http.mock.internal.server.HTTPMockServerConnectionProvider;
import org.mule.test.extensions.http.mock.internal.server.HTTPMockTunnelProxySource;

/**
 * The extension's declaration, read by the host: what it may create for this extension.
 */
@Extension(name = "HTTP-MOCK")
@Operations({HTTPMockClientOperations.class, HTTPMockTestUtilityOperations.class, RawHttpOperations.class})
@ConnectionProviders({HTTPMockClientConnectionProvider.class, HTTPMockServerConnectionProvider.class})
@Sources({HTTPMockTunnelProxySource.class, HTTPMockNtlmProxySource.class})
@ErrorTypes(HTTPMockErrors.class)
@ExpressionFunctions(HttpServiceFunctions.class)
public class HTTPMockExtension {
}
