/*
 * Provides per-instance coordination fields for trial, iteration and invocation. Each level has
 * volatile int setup and teardown fields, each reachable through a static
 * AtomicIntegerFieldUpdater, plus a volatile ready flag. The updaters turn the plain int fields
 * into targets for atomic operations such as compareAndSet without extra objects per instance.
 */
package org.mule.test.jmh_generated;

public class FlowHeavyMixProcessorBenchmark_jmhType_B2 extends FlowHeavyMixProcessorBenchmark_jmhType_B1 {
/**
 * It must be a volatile int; newUpdater refuses other field types with IllegalArgumentException.
 */
public volatile int setupTrialMutex;
public volatile int tearTrialMutex;
/**
 * Created once during class initialization. The field named in the string must exist, or
 * initialization throws.
 */
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowHeavyMixProcessorBenchmark_jmhType_B2> setupTrialMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowHeavyMixProcessorBenchmark_jmhType_B2.class, "setupTrialMutex");
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowHeavyMixProcessorBenchmark_jmhType_B2> tearTrialMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowHeavyMixProcessorBenchmark_jmhType_B2.class, "tearTrialMutex");

public volatile int setupIterationMutex;
public volatile int tearIterationMutex;
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowHeavyMixProcessorBenchmark_jmhType_B2> setupIterationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowHeavyMixProcessorBenchmark_jmhType_B2.class, "setupIterationMutex");
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowHeavyMixProcessorBenchmark_jmhType_B2> tearIterationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowHeavyMixProcessorBenchmark_jmhType_B2.class, "tearIterationMutex");

/**
 * Invocation-level pair, kept apart from the other levels so their values never mix.
 */
public volatile int setupInvocationMutex;
public volatile int tearInvocationMutex;
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowHeavyMixProcessorBenchmark_jmhType_B2> setupInvocationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowHeavyMixProcessorBenchmark_jmhType_B2.class, "setupInvocationMutex");
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowHeavyMixProcessorBenchmark_jmhType_B2> tearInvocationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowHeavyMixProcessorBenchmark_jmhType_B2.class, "tearInvocationMutex");

/**
 * Volatile, so the flag's latest value is visible across threads.
 */
public volatile boolean readyTrial;
public volatile boolean readyIteration;
public volatile boolean readyInvocation;
    

}
