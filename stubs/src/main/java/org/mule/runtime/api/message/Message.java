// Stand-in for the host runtime's message: only what this code base calls.
package org.mule.runtime.api.message;

/**
 * A value with its attributes.
 */
public final class Message {

  private final Object value;
  private final Object attributesValue;

  private Message(Object value, Object attributesValue) {
    this.value = value;
    this.attributesValue = attributesValue;
  }

  public static Builder builder() {
    return new Builder();
  }

  public Object getValue() {
    return value;
  }

  public Object getAttributesValue() {
    return attributesValue;
  }

  /**
   * Collects the value and attributes of a new message.
   */
  public static final class Builder {

    private Object value;
    private Object attributesValue;

    public Builder value(Object value) {
      this.value = value;
      return this;
    }

    public Builder attributesValue(Object attributesValue) {
      this.attributesValue = attributesValue;
      return this;
    }

    public Message build() {
      return new Message(value, attributesValue);
    }
  }
}
