/*
 * Declares no members; every field and behavior comes from
 * FlowIOXSmallProcessorBenchmark_jmhType_B3.
 */
package org.mule.test.jmh_generated;

public class FlowIOXSmallProcessorBenchmark_jmhType extends FlowIOXSmallProcessorBenchmark_jmhType_B3 {
}
