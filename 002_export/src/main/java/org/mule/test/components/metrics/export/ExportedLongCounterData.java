/*
 * Records an exported long counter: its sum, latest timestamp and one value per distinct attribute
 * set, with lookups by exact attributes, attribute subset, or attributes plus value.
 */
package org.mule.test.components.metrics.export;

import java.util.HashMap;
import java.util.Map;

public class ExportedLongCounterData {
  private long sum;
  private long latestTimeStamp;
  /**
   * Keyed by the whole attribute map, so adding an equal map again replaces the earlier value
   * instead of summing.
   */
  private final Map<Map<String, String>, Long> dataPointsByAttributes = new HashMap<>();

  public long getSum() {
    return sum;
  }

  public void setSum(long sum) {
    this.sum = sum;
  }

  public long getLatestTimeStamp() {
    return latestTimeStamp;
  }

  public void setLatestTimeStamp(long latestTimeStamp) {
    this.latestTimeStamp = latestTimeStamp;
  }

  public Map<Map<String, String>, Long> getDataPointsByAttributes() {
    return dataPointsByAttributes;
  }

  public void addDataPoint(Map<String, String> attributes, long value) {
    dataPointsByAttributes.put(attributes, value);
  }

  public boolean hasDataPointWithAttributes(Map<String, String> attributes) {
    return dataPointsByAttributes.containsKey(attributes);
  }

  /**
   * Matches if some stored attribute set holds every given entry, ignoring extra stored keys; an
   * empty argument matches whenever any data point exists.
   */
  public boolean hasDataPointIncludingAttributes(Map<String, String> attributes) {
    return dataPointsByAttributes.keySet().stream()
        .anyMatch(attrs -> attributes.entrySet().stream()
            .allMatch(entry -> entry.getValue().equals(attrs.get(entry.getKey()))));
  }

  public boolean hasDataPointForAttributesWithValue(Map<String, String> attributes, long value) {
    Long dataPointValue = dataPointsByAttributes.get(attributes);
    // The null check must come first, since unboxing a missing value would throw.
    return dataPointValue != null && dataPointValue == value;
  }
}
