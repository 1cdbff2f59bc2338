/*
 * Declares no members of its own; everything comes from its superclass.
 */
package org.mule.test.jmh_generated;

public class FlowNullProcessorBenchmark_jmhType_B3 extends FlowNullProcessorBenchmark_jmhType_B2 {

}
