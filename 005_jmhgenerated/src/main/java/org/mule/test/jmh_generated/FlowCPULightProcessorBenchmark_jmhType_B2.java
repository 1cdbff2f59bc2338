/*
 * Carries coordination state for trial, iteration and invocation. For each level there are
 * volatile int setup and teardown fields and a volatile ready flag. Each int field has a static
 * AtomicIntegerFieldUpdater, so atomic reads and writes, including compareAndSet, can be made on
 * any instance's field through one shared object.
 */
package org.mule.test.jmh_generated;

public class FlowCPULightProcessorBenchmark_jmhType_B2 extends FlowCPULightProcessorBenchmark_jmhType_B1 {
/**
 * Default 0. It is public and volatile, as its updater needs.
 */
public volatile int setupTrialMutex;
public volatile int tearTrialMutex;
/**
 * Generic over this class, so passing an instance of an unrelated class throws ClassCastException.
 * A wrong name string fails when the class initializes.
 */
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowCPULightProcessorBenchmark_jmhType_B2> setupTrialMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowCPULightProcessorBenchmark_jmhType_B2.class, "setupTrialMutex");
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowCPULightProcessorBenchmark_jmhType_B2> tearTrialMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowCPULightProcessorBenchmark_jmhType_B2.class, "tearTrialMutex");

public volatile int setupIterationMutex;
public volatile int tearIterationMutex;
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowCPULightProcessorBenchmark_jmhType_B2> setupIterationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowCPULightProcessorBenchmark_jmhType_B2.class, "setupIterationMutex");
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowCPULightProcessorBenchmark_jmhType_B2> tearIterationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowCPULightProcessorBenchmark_jmhType_B2.class, "tearIterationMutex");

/**
 * Same pattern as the trial and iteration fields, applied to the invocation level.
 */
public volatile int setupInvocationMutex;
public volatile int tearInvocationMutex;
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowCPULightProcessorBenchmark_jmhType_B2> setupInvocationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowCPULightProcessorBenchmark_jmhType_B2.class, "setupInvocationMutex");
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowCPULightProcessorBenchmark_jmhType_B2> tearInvocationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowCPULightProcessorBenchmark_jmhType_B2.class, "tearInvocationMutex");

/**
 * Volatile flags make one thread's write visible to all other threads on the same instance.
 */
public volatile boolean readyTrial;
public volatile boolean readyIteration;
public volatile boolean readyInvocation;
    

}
