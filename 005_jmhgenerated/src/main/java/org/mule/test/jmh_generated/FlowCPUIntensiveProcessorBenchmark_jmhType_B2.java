/*
 * Defines per-instance coordination fields for trial, iteration and invocation. Each level has a
 * volatile int for setup, a volatile int for teardown and a volatile boolean ready flag. Every int
 * field has a static AtomicIntegerFieldUpdater bound to it by name, which allows atomic operations
 * such as compareAndSet or getAndSet on that field of any instance.
 */
package org.mule.test.jmh_generated;

public class FlowCPUIntensiveProcessorBenchmark_jmhType_B2 extends FlowCPUIntensiveProcessorBenchmark_jmhType_B1 {
/**
 * Starts at 0. The field must remain a public volatile int for its updater to be created.
 */
public volatile int setupTrialMutex;
public volatile int tearTrialMutex;
/**
 * Static and final, so one updater is created at class initialization and shared by all instances.
 * A field name that does not match throws at that moment.
 */
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowCPUIntensiveProcessorBenchmark_jmhType_B2> setupTrialMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowCPUIntensiveProcessorBenchmark_jmhType_B2.class, "setupTrialMutex");
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowCPUIntensiveProcessorBenchmark_jmhType_B2> tearTrialMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowCPUIntensiveProcessorBenchmark_jmhType_B2.class, "tearTrialMutex");

public volatile int setupIterationMutex;
public volatile int tearIterationMutex;
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowCPUIntensiveProcessorBenchmark_jmhType_B2> setupIterationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowCPUIntensiveProcessorBenchmark_jmhType_B2.class, "setupIterationMutex");
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowCPUIntensiveProcessorBenchmark_jmhType_B2> tearIterationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowCPUIntensiveProcessorBenchmark_jmhType_B2.class, "tearIterationMutex");

/**
 * The invocation fields repeat the same layout as the trial fields, each with its own updater.
 */
public volatile int setupInvocationMutex;
public volatile int tearInvocationMutex;
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowCPUIntensiveProcessorBenchmark_jmhType_B2> setupInvocationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowCPUIntensiveProcessorBenchmark_jmhType_B2.class, "setupInvocationMutex");
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowCPUIntensiveProcessorBenchmark_jmhType_B2> tearInvocationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowCPUIntensiveProcessorBenchmark_jmhType_B2.class, "tearInvocationMutex");

/**
 * Volatile, so a ready value written on one thread is visible on others.
 */
public volatile boolean readyTrial;
public volatile boolean readyIteration;
public volatile boolean readyInvocation;
    

}
