/*
 * Declares no members; every field and behavior comes from SorterSmallAppBenchmark_jmhType_B3.
 */
package org.mule.test.jmh_generated;

public class SorterSmallAppBenchmark_jmhType extends SorterSmallAppBenchmark_jmhType_B3 {
}
