/*
 * Adds no members; everything is inherited from FlowIOLargeProcessorBenchmark_jmhType_B3.
 */
package org.mule.test.jmh_generated;

public class FlowIOLargeProcessorBenchmark_jmhType extends FlowIOLargeProcessorBenchmark_jmhType_B3 {
	
}
