/*
 * Declares no members of its own; everything comes from its superclass.
 */
package org.mule.test.jmh_generated;

public class FlowBlockingProcessorBenchmark_jmhType_B3 extends FlowBlockingProcessorBenchmark_jmhType_B2 {

}
