/*
 * Declares no members; every field and behavior comes from
 * PluginClassloaderCreationBenchmark_jmhType_B3.
 */
package org.mule.test.jmh_generated;

public class PluginClassloaderCreationBenchmark_jmhType extends PluginClassloaderCreationBenchmark_jmhType_B3 {
}
