// Stand-in for the host runtime's multi-valued map: only what this code base calls.
package org.mule.runtime.api.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A map that keeps every value put under a key, in the order they were put.
 */
public class MultiMap<K, V> {

  private final Map<K, List<V>> values = new LinkedHashMap<>();

  public void put(K key, V value) {
    values.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
  }

  /**
   * Returns the first value put under the key, or null.
   */
  public V get(K key) {
    List<V> all = values.get(key);
    return all == null ? null : all.get(0);
  }

  public List<V> getAll(K key) {
    return values.getOrDefault(key, Collections.emptyList());
  }

  @Override
  public String toString() {
    return values.toString();
  }
}
