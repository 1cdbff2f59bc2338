/*
 * Fills one ExportedLongCounterData with a sum, a timestamp and two data points, with values 10
 * and 2 under different attribute maps. It then prints each of its three queries twice: once with
 * a map built to match and once with a flow=missing map that no point was added with.
 */
package org.example.examples;

import java.util.HashMap;
import java.util.Map;

import org.mule.test.components.metrics.export.ExportedLongCounterData;

/**
 * Records a counter's exported data and asks its three queries, each with a hit and a miss.
 */
public class ExportExample {

  public static void main(String[] args) {
    ExportedLongCounterData data = new ExportedLongCounterData();
    // The sum is set on its own and is not derived from the points. It happens to equal 10 + 2
    // here.
    data.setSum(12);
    data.setLatestTimeStamp(System.currentTimeMillis());

    Map<String, String> main = new HashMap<>();
    main.put("flow", "main");
    main.put("status", "ok");
    Map<String, String> other = new HashMap<>();
    other.put("flow", "other");
    data.addDataPoint(main, 10);
    data.addDataPoint(other, 2);

    // This holds only one of main's two attributes, so it fits the "including" query rather than
    // an exact match.
    Map<String, String> status = new HashMap<>();
    status.put("status", "ok");
    Map<String, String> missing = new HashMap<>();
    missing.put("flow", "missing");

    System.out.println("sum=" + data.getSum() + " latestTimeStamp=" + data.getLatestTimeStamp());
    System.out.println("points=" + data.getDataPointsByAttributes());
    // other is passed exactly as it was added.
    System.out.println("with " + other + ": " + data.hasDataPointWithAttributes(other));
    System.out.println("with " + missing + ": " + data.hasDataPointWithAttributes(missing));
    System.out.println("including " + status + ": " + data.hasDataPointIncludingAttributes(status));
    System.out.println("including " + missing + ": " + data.hasDataPointIncludingAttributes(missing));
    System.out.println("with " + main + " = 10: " + data.hasDataPointForAttributesWithValue(main, 10));
    System.out.println("with " + missing + " = 10: " + data.hasDataPointForAttributesWithValue(missing, 10));
  }
}
