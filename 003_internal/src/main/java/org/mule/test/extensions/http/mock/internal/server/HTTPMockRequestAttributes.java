package org.mule.test.extensions.http.mock.internal.server;

/**
 * Attributes of the messages the extension's sources produce.
 */
public class HTTPMockRequestAttributes {
}
