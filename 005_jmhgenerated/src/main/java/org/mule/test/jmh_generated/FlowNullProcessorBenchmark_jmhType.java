/*
 * Declares no members; every field and behavior comes from FlowNullProcessorBenchmark_jmhType_B3.
 */
package org.mule.test.jmh_generated;

public class FlowNullProcessorBenchmark_jmhType extends FlowNullProcessorBenchmark_jmhType_B3 {
}
