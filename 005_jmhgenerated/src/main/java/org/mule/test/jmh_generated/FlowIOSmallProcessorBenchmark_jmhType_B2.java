/*
 * Holds per-instance coordination state for three levels named trial, iteration and invocation.
 * Each level has a setup and a teardown volatile int, each with its own static
 * AtomicIntegerFieldUpdater, plus one volatile ready flag. The updaters give atomic
 * compare-and-set on these ints of any instance without a separate AtomicInteger object per field.
 */
package org.mule.test.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class FlowIOSmallProcessorBenchmark_jmhType_B2 extends FlowIOSmallProcessorBenchmark_jmhType_B1 {

    public volatile int setupTrialMutex;
    public volatile int tearTrialMutex;
    /**
     * newUpdater checks by reflection that the named field exists in this class as a volatile int.
     * Renaming a field without changing its string makes class initialization throw.
     */
    public final static AtomicIntegerFieldUpdater<FlowIOSmallProcessorBenchmark_jmhType_B2> setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FlowIOSmallProcessorBenchmark_jmhType_B2.class, "setupTrialMutex");
    public final static AtomicIntegerFieldUpdater<FlowIOSmallProcessorBenchmark_jmhType_B2> tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FlowIOSmallProcessorBenchmark_jmhType_B2.class, "tearTrialMutex");

    
    public volatile int setupIterationMutex;
    public volatile int tearIterationMutex;
    public final static AtomicIntegerFieldUpdater<FlowIOSmallProcessorBenchmark_jmhType_B2> setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FlowIOSmallProcessorBenchmark_jmhType_B2.class, "setupIterationMutex");
    public final static AtomicIntegerFieldUpdater<FlowIOSmallProcessorBenchmark_jmhType_B2> tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FlowIOSmallProcessorBenchmark_jmhType_B2.class, "tearIterationMutex");
    public volatile int setupInvocationMutex;
    public volatile int tearInvocationMutex;
    public final static AtomicIntegerFieldUpdater<FlowIOSmallProcessorBenchmark_jmhType_B2> setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FlowIOSmallProcessorBenchmark_jmhType_B2.class, "setupInvocationMutex");
    public final static AtomicIntegerFieldUpdater<FlowIOSmallProcessorBenchmark_jmhType_B2> tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FlowIOSmallProcessorBenchmark_jmhType_B2.class, "tearInvocationMutex");

    /**
     * Volatile, so a write is seen by other threads, but unlike the ints above it has no atomic
     * updater.
     */
    public volatile boolean readyTrial;

    public volatile boolean readyIteration;

    public volatile boolean readyInvocation;

}
