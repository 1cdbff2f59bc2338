/*
 * Declares no members of its own; everything comes from its superclass.
 */
package org.mule.test.jmh_generated;

public class FlowLightMixProcessorBenchmark_jmhType_B3 extends FlowLightMixProcessorBenchmark_jmhType_B2 {

}
