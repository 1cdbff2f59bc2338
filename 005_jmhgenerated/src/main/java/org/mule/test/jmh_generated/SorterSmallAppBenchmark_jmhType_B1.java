/*
 * An empty class with no fields, methods or declared superclass.
 */
package org.mule.test.jmh_generated;

public class SorterSmallAppBenchmark_jmhType_B1 {

}
