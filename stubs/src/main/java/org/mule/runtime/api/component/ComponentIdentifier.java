// Stand-in for the host runtime's component identifier: only what this code base calls.
package org.mule.runtime.api.component;

import java.util.Objects;

/**
 * A namespace and a name, written as {@code NAMESPACE:NAME}.
 */
public final class ComponentIdentifier {

  private final String namespace;
  private final String name;

  private ComponentIdentifier(String namespace, String name) {
    this.namespace = namespace;
    this.name = name;
  }

  /**
   * Parses {@code NAMESPACE:NAME}.
   *
   * @throws IllegalArgumentException when the text has no namespace part
   */
  public static ComponentIdentifier buildFromStringRepresentation(String representation) {
    int separator = representation.indexOf(':');
    if (separator <= 0) {
      throw new IllegalArgumentException("Not of the form NAMESPACE:NAME: " + representation);
    }
    return new ComponentIdentifier(representation.substring(0, separator), representation.substring(separator + 1));
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof ComponentIdentifier && namespace.equals(((ComponentIdentifier) other).namespace)
        && name.equals(((ComponentIdentifier) other).name);
  }

  @Override
  public int hashCode() {
    return Objects.hash(namespace, name);
  }

  @Override
  public String toString() {
    return namespace + ":" + name;
  }
}
