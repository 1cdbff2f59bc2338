// Stand-in for the extension API's operation result: only what this code base calls.
package org.mule.runtime.extension.api.runtime.operation;

import org.mule.runtime.api.metadata.MediaType;

/**
 * An operation's output with its attributes, and optionally its length in bytes and media type.
 */
public final class Result<T, A> {

  private final T output;
  private final A attributes;
  private final Long length;
  private final MediaType mediaType;

  private Result(T output, A attributes, Long length, MediaType mediaType) {
    this.output = output;
    this.attributes = attributes;
    this.length = length;
    this.mediaType = mediaType;
  }

  public static <T, A> Builder<T, A> builder() {
    return new Builder<>();
  }

  public T getOutput() {
    return output;
  }

  public A getAttributes() {
    return attributes;
  }

  /**
   * The output's length in bytes, or null when unknown.
   */
  public Long getLength() {
    return length;
  }

  public MediaType getMediaType() {
    return mediaType;
  }

  /**
   * Collects the parts of a new result.
   */
  public static final class Builder<T, A> {

    private T output;
    private A attributes;
    private Long length;
    private MediaType mediaType;

    public Builder<T, A> output(T output) {
      this.output = output;
      return this;
    }

    public Builder<T, A> attributes(A attributes) {
      this.attributes = attributes;
      return this;
    }

    public Builder<T, A> length(long length) {
      this.length = length;
      return this;
    }

    public Builder<T, A> mediaType(MediaType mediaType) {
      this.mediaType = mediaType;
      return this;
    }

    public Result<T, A> build() {
      return new Result<>(output, attributes, length, mediaType);
    }
  }
}
