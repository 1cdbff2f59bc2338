/*
 * Stores coordination fields for the trial, iteration and invocation levels on each instance. Each
 * level has volatile int setup and teardown fields, each paired with a static
 * AtomicIntegerFieldUpdater, and a volatile ready flag. The updaters are stateless apart from the
 * field they target, so one updater serves every instance.
 */
package org.mule.test.jmh_generated;

public class FlowBlockingProcessorBenchmark_jmhType_B2 extends FlowBlockingProcessorBenchmark_jmhType_B1 {
/**
 * Volatile int fields are the only kind AtomicIntegerFieldUpdater accepts; any other type fails in
 * newUpdater.
 */
public volatile int setupTrialMutex;
public volatile int tearTrialMutex;
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowBlockingProcessorBenchmark_jmhType_B2> setupTrialMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowBlockingProcessorBenchmark_jmhType_B2.class, "setupTrialMutex");
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowBlockingProcessorBenchmark_jmhType_B2> tearTrialMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowBlockingProcessorBenchmark_jmhType_B2.class, "tearTrialMutex");

/**
 * The iteration pair mirrors the trial pair, with separate fields so the levels never share a
 * value.
 */
public volatile int setupIterationMutex;
public volatile int tearIterationMutex;
/**
 * The quoted name is resolved by reflection when the class loads; a typo throws during class
 * initialization.
 */
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowBlockingProcessorBenchmark_jmhType_B2> setupIterationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowBlockingProcessorBenchmark_jmhType_B2.class, "setupIterationMutex");
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowBlockingProcessorBenchmark_jmhType_B2> tearIterationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowBlockingProcessorBenchmark_jmhType_B2.class, "tearIterationMutex");

public volatile int setupInvocationMutex;
public volatile int tearInvocationMutex;
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowBlockingProcessorBenchmark_jmhType_B2> setupInvocationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowBlockingProcessorBenchmark_jmhType_B2.class, "setupInvocationMutex");
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowBlockingProcessorBenchmark_jmhType_B2> tearInvocationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowBlockingProcessorBenchmark_jmhType_B2.class, "tearInvocationMutex");

/**
 * Volatile for cross-thread visibility of the last written value.
 */
public volatile boolean readyTrial;
public volatile boolean readyIteration;
public volatile boolean readyInvocation;
    

}
