/*
 * Declares no members; every field and behavior comes from SorterLargeAppBenchmark_jmhType_B3.
 */
package org.mule.test.jmh_generated;

public class SorterLargeAppBenchmark_jmhType extends SorterLargeAppBenchmark_jmhType_B3 {
}
