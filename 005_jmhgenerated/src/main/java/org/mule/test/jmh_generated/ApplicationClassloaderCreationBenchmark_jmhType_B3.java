/*
 * Declares no members of its own; everything comes from its superclass.
 */
package org.mule.test.jmh_generated;

public class ApplicationClassloaderCreationBenchmark_jmhType_B3 extends ApplicationClassloaderCreationBenchmark_jmhType_B2 {

}
