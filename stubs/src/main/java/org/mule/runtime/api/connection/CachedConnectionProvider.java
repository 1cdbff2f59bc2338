// Stand-in for the host runtime's cached connection provider marker: only what this code base calls.
package org.mule.runtime.api.connection;

/**
 * A connection provider whose connection the host creates once and shares.
 */
public interface CachedConnectionProvider<C> extends ConnectionProvider<C> {
}
