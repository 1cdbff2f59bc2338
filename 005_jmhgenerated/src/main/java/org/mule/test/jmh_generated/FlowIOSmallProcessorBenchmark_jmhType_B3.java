/*
 * Declares no members of its own; everything comes from its superclass.
 */
package org.mule.test.jmh_generated;

public class FlowIOSmallProcessorBenchmark_jmhType_B3 extends FlowIOSmallProcessorBenchmark_jmhType_B2 {

}
