/*
 * Declares no members; every field and behavior comes from
 * FlowIOMediumProcessorBenchmark_jmhType_B3.
 */
package org.mule.test.jmh_generated;

public class FlowIOMediumProcessorBenchmark_jmhType extends FlowIOMediumProcessorBenchmark_jmhType_B3 {
}
