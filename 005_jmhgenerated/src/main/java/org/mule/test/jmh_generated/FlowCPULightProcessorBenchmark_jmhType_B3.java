/*
 * Declares no members of its own; everything comes from its superclass.
 */
package org.mule.test.jmh_generated;

public class FlowCPULightProcessorBenchmark_jmhType_B3 extends FlowCPULightProcessorBenchmark_jmhType_B2 {

}
