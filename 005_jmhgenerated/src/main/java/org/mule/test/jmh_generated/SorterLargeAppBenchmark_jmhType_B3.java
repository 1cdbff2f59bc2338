/*
 * Declares no members of its own; everything comes from its superclass.
 */
package org.mule.test.jmh_generated;

public class SorterLargeAppBenchmark_jmhType_B3 extends SorterLargeAppBenchmark_jmhType_B2 {

}
