/*
 * Declares no members; every field and behavior comes from
 * FlowIOSmallProcessorBenchmark_jmhType_B3.
 */
package org.mule.test.jmh_generated;

public class FlowIOSmallProcessorBenchmark_jmhType extends FlowIOSmallProcessorBenchmark_jmhType_B3 {
}
