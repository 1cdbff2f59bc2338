/*
 * Declares no members; every field and behavior comes from
 * FlowLightMixProcessorBenchmark_jmhType_B3.
 */
package org.mule.test.jmh_generated;

public class FlowLightMixProcessorBenchmark_jmhType extends FlowLightMixProcessorBenchmark_jmhType_B3 {
}
