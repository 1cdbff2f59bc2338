// Stand-in for the host runtime's version class: only what this code base calls.
package org.mule.runtime.api.meta;

/**
 * A runtime version of the form {@code major.minor.patch}, with an optional suffix after a dash.
 */
public class MuleVersion {

  private final int[] parts;

  /**
   * @throws IllegalArgumentException when the text is not {@code major.minor.patch}
   */
  public MuleVersion(String version) {
    String[] numbers = version.split("-", 2)[0].split("\\.");
    if (numbers.length != 3) {
      throw new IllegalArgumentException("Not a major.minor.patch version: " + version);
    }
    parts = new int[3];
    try {
      for (int i = 0; i < 3; i++) {
        parts[i] = Integer.parseInt(numbers[i]);
      }
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException("Not a major.minor.patch version: " + version, e);
    }
  }

  /**
   * True when this version is the same as or newer than the given one.
   */
  public boolean atLeast(String baseline) {
    int[] other = new MuleVersion(baseline).parts;
    for (int i = 0; i < 3; i++) {
      if (parts[i] != other[i]) {
        return parts[i] > other[i];
      }
    }
    return true;
  }
}
