/*
 * Unit tests for ExportedLongCounterData: each test builds a fresh instance, records a sum, a
 * timestamp or data points keyed by attribute maps, then checks the query methods against them.
 * The tests require that an exact attribute lookup matches only the whole map, that adding the
 * same attributes again replaces the value, and that the "including" lookup accepts any subset of
 * a point's attributes, with the empty subset matching only once some point exists.
 */
package org.mule.test.components.metrics.export;

import static java.util.Collections.emptyMap;
import static java.util.Collections.singletonMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ExportedLongCounterDataTest {

  /**
   * Builds a map from alternating key and value arguments, so ("flow", "main", "status", "ok")
   * gives two entries; a repeated key keeps its last value, and an odd count makes keysAndValues[i
   * + 1] throw ArrayIndexOutOfBoundsException.
   */
  private static Map<String, String> attributes(String... keysAndValues) {
    Map<String, String> map = new HashMap<>();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      map.put(keysAndValues[i], keysAndValues[i + 1]);
    }
    return map;
  }

  @Test
  public void recordsAndAnswersQueries() {
    ExportedLongCounterData data = new ExportedLongCounterData();
    data.setSum(7);
    data.setLatestTimeStamp(1234);
    data.addDataPoint(attributes("flow", "main", "status", "ok"), 5);
    data.addDataPoint(attributes("flow", "other"), 2);

    assertEquals(7, data.getSum());
    assertEquals(1234, data.getLatestTimeStamp());
    assertEquals(2, data.getDataPointsByAttributes().size());
    assertTrue(data.hasDataPointWithAttributes(attributes("flow", "other")));
    // flow=main alone is only part of the first point's attributes, so the exact lookup has to
    // reject it.
    assertFalse(data.hasDataPointWithAttributes(attributes("flow", "main")));
    assertTrue(data.hasDataPointForAttributesWithValue(attributes("flow", "main", "status", "ok"), 5));
    // The attributes match but the value is 6, not the recorded 5, so this must be false.
    assertFalse(data.hasDataPointForAttributesWithValue(attributes("flow", "main", "status", "ok"), 6));
  }

  @Test
  public void equalAttributesReplaceThePointValue() {
    ExportedLongCounterData data = new ExportedLongCounterData();
    data.addDataPoint(attributes("flow", "main"), 1);
    data.addDataPoint(attributes("flow", "main"), 9);

    // The second add used an equal map, so one entry remains and it holds 9.
    assertEquals(1, data.getDataPointsByAttributes().size());
    assertTrue(data.hasDataPointForAttributesWithValue(attributes("flow", "main"), 9));
    assertFalse(data.hasDataPointForAttributesWithValue(attributes("flow", "main"), 1));
  }

  @Test
  public void includingMatchesASubsetAndEmptyMatchesOnlyOnceAPointExists() {
    ExportedLongCounterData data = new ExportedLongCounterData();
    // With no points recorded, even the empty attribute set matches nothing.
    assertFalse(data.hasDataPointIncludingAttributes(emptyMap()));

    data.addDataPoint(attributes("flow", "main", "status", "ok"), 5);
    assertTrue(data.hasDataPointIncludingAttributes(emptyMap()));
    assertTrue(data.hasDataPointIncludingAttributes(singletonMap("status", "ok")));
    assertFalse(data.hasDataPointIncludingAttributes(singletonMap("status", "failed")));
    // flow=main matches, but region=eu is not on the point, so a set with any extra key fails.
    assertFalse(data.hasDataPointIncludingAttributes(attributes("flow", "main", "region", "eu")));
  }

  @Test
  public void absentPointWithValueIsFalse() {
    // An empty instance answers false even for the value 0.
    assertFalse(new ExportedLongCounterData().hasDataPointForAttributesWithValue(singletonMap("flow", "x"), 0));
  }
}
