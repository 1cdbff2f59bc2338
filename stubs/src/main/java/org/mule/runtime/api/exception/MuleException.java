// Stand-in for the host runtime's base checked exception: only what this code base calls.
package org.mule.runtime.api.exception;

/**
 * Base of the checked exceptions the host's contracts declare.
 */
public class MuleException extends Exception {
}
