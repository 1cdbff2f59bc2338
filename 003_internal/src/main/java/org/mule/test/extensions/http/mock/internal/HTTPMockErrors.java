package org.mule.test.extensions.http.mock.internal;

import org.mule.runtime.extension.api.error.ErrorTypeDefinition;

/**
 * The error types the extension's operations raise.
 */
public enum HTTPMockErrors implements ErrorTypeDefinition<HTTPMockErrors> {
  ERROR_ON_GET
}
