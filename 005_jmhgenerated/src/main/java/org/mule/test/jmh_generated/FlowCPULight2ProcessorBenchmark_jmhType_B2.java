/*
 * Holds, per instance, setup and teardown int fields for the trial, iteration and invocation
 * levels, plus a ready flag for each level, all volatile. A static AtomicIntegerFieldUpdater
 * exists for each of the six int fields. It lets code update the field of a given instance
 * atomically while keeping the field a plain int.
 */
package org.mule.test.jmh_generated;

public class FlowCPULight2ProcessorBenchmark_jmhType_B2 extends FlowCPULight2ProcessorBenchmark_jmhType_B1 {
/**
 * Volatile int is a requirement of AtomicIntegerFieldUpdater; changing the type or dropping
 * volatile makes newUpdater throw IllegalArgumentException.
 */
public volatile int setupTrialMutex;
public volatile int tearTrialMutex;
/**
 * The field name is passed as a string, so it is checked only at runtime, when this class
 * initializes.
 */
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowCPULight2ProcessorBenchmark_jmhType_B2> setupTrialMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowCPULight2ProcessorBenchmark_jmhType_B2.class, "setupTrialMutex");
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowCPULight2ProcessorBenchmark_jmhType_B2> tearTrialMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowCPULight2ProcessorBenchmark_jmhType_B2.class, "tearTrialMutex");

public volatile int setupIterationMutex;
public volatile int tearIterationMutex;
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowCPULight2ProcessorBenchmark_jmhType_B2> setupIterationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowCPULight2ProcessorBenchmark_jmhType_B2.class, "setupIterationMutex");
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowCPULight2ProcessorBenchmark_jmhType_B2> tearIterationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowCPULight2ProcessorBenchmark_jmhType_B2.class, "tearIterationMutex");

/**
 * Separate invocation fields keep this level's values independent of the trial and iteration
 * pairs.
 */
public volatile int setupInvocationMutex;
public volatile int tearInvocationMutex;
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowCPULight2ProcessorBenchmark_jmhType_B2> setupInvocationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowCPULight2ProcessorBenchmark_jmhType_B2.class, "setupInvocationMutex");
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowCPULight2ProcessorBenchmark_jmhType_B2> tearInvocationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowCPULight2ProcessorBenchmark_jmhType_B2.class, "tearInvocationMutex");

/**
 * Volatile, so readers on any thread see the latest written value.
 */
public volatile boolean readyTrial;
public volatile boolean readyIteration;
public volatile boolean readyInvocation;
    

}
