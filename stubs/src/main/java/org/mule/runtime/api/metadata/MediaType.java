// Stand-in for the host runtime's metadata media type: only what this code base calls.
package org.mule.runtime.api.metadata;

/**
 * The media type of a value.
 */
public final class MediaType {

  public static final MediaType BINARY = new MediaType("application/octet-stream");

  private final String value;

  private MediaType(String value) {
    this.value = value;
  }

  @Override
  public String toString() {
    return value;
  }
}
