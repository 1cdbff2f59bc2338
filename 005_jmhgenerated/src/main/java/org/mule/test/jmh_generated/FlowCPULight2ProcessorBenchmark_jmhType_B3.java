/*
 * Declares no members of its own; everything comes from its superclass.
 */
package org.mule.test.jmh_generated;

public class FlowCPULight2ProcessorBenchmark_jmhType_B3 extends FlowCPULight2ProcessorBenchmark_jmhType_B2 {

}
