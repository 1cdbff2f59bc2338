/*
 * Gives each instance three pairs of volatile int fields, one pair each for trial, iteration and
 * invocation, with one for setup and one for teardown. It also gives each instance three volatile
 * ready flags. Static AtomicIntegerFieldUpdater constants, one per int field, let callers change
 * these fields atomically on a chosen instance without wrapping them in AtomicInteger objects.
 */
package org.mule.test.jmh_generated;

public class FlowBlocking2ProcessorBenchmark_jmhType_B2 extends FlowBlocking2ProcessorBenchmark_jmhType_B1 {
/**
 * Default value 0. It is declared public and volatile so that newUpdater can reach it and accepts
 * it.
 */
public volatile int setupTrialMutex;
public volatile int tearTrialMutex;
/**
 * Typed to this class, so it works only on instances of this class or its subclasses. Passing any
 * other object makes its methods throw ClassCastException.
 */
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowBlocking2ProcessorBenchmark_jmhType_B2> setupTrialMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowBlocking2ProcessorBenchmark_jmhType_B2.class, "setupTrialMutex");
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowBlocking2ProcessorBenchmark_jmhType_B2> tearTrialMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowBlocking2ProcessorBenchmark_jmhType_B2.class, "tearTrialMutex");

public volatile int setupIterationMutex;
public volatile int tearIterationMutex;
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowBlocking2ProcessorBenchmark_jmhType_B2> setupIterationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowBlocking2ProcessorBenchmark_jmhType_B2.class, "setupIterationMutex");
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowBlocking2ProcessorBenchmark_jmhType_B2> tearIterationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowBlocking2ProcessorBenchmark_jmhType_B2.class, "tearIterationMutex");

public volatile int setupInvocationMutex;
public volatile int tearInvocationMutex;
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowBlocking2ProcessorBenchmark_jmhType_B2> setupInvocationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowBlocking2ProcessorBenchmark_jmhType_B2.class, "setupInvocationMutex");
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<FlowBlocking2ProcessorBenchmark_jmhType_B2> tearInvocationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(FlowBlocking2ProcessorBenchmark_jmhType_B2.class, "tearInvocationMutex");

/**
 * Volatile, so a thread reading the flag sees the latest write by any other thread.
 */
public volatile boolean readyTrial;
public volatile boolean readyIteration;
public volatile boolean readyInvocation;
    

}
