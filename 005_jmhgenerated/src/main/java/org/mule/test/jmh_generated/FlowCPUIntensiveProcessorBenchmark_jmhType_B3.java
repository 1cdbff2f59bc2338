/*
 * Declares no members of its own; everything comes from its superclass.
 */
package org.mule.test.jmh_generated;

public class FlowCPUIntensiveProcessorBenchmark_jmhType_B3 extends FlowCPUIntensiveProcessorBenchmark_jmhType_B2 {

}
