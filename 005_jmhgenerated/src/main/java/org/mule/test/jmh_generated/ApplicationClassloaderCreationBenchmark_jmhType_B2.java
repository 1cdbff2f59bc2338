/*
 * Holds coordination state for three levels: trial, iteration and invocation. Each level has a
 * volatile int field for setup and one for teardown, a static AtomicIntegerFieldUpdater for each
 * of those fields, and a volatile ready flag. The updaters are shared across all instances and act
 * on whichever instance is passed to them, so one instance's fields can be changed atomically, for
 * example with compareAndSet from 0 to 1. No AtomicInteger object is needed per field.
 */
package org.mule.test.jmh_generated;

public class ApplicationClassloaderCreationBenchmark_jmhType_B2 extends ApplicationClassloaderCreationBenchmark_jmhType_B1 {
/**
 * Starts at 0 as any int field does. It must stay a volatile int, since newUpdater rejects any
 * other kind of field with IllegalArgumentException.
 */
public volatile int setupTrialMutex;
public volatile int tearTrialMutex;
/**
 * The string must match the declared field name exactly, or newUpdater throws and initialization
 * of this class fails.
 */
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<ApplicationClassloaderCreationBenchmark_jmhType_B2> setupTrialMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(ApplicationClassloaderCreationBenchmark_jmhType_B2.class, "setupTrialMutex");
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<ApplicationClassloaderCreationBenchmark_jmhType_B2> tearTrialMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(ApplicationClassloaderCreationBenchmark_jmhType_B2.class, "tearTrialMutex");

public volatile int setupIterationMutex;
public volatile int tearIterationMutex;
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<ApplicationClassloaderCreationBenchmark_jmhType_B2> setupIterationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(ApplicationClassloaderCreationBenchmark_jmhType_B2.class, "setupIterationMutex");
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<ApplicationClassloaderCreationBenchmark_jmhType_B2> tearIterationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(ApplicationClassloaderCreationBenchmark_jmhType_B2.class, "tearIterationMutex");

/**
 * The invocation pair follows the same pattern as the trial and iteration pairs above, each with
 * its own updater.
 */
public volatile int setupInvocationMutex;
public volatile int tearInvocationMutex;
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<ApplicationClassloaderCreationBenchmark_jmhType_B2> setupInvocationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(ApplicationClassloaderCreationBenchmark_jmhType_B2.class, "setupInvocationMutex");
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<ApplicationClassloaderCreationBenchmark_jmhType_B2> tearInvocationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(ApplicationClassloaderCreationBenchmark_jmhType_B2.class, "tearInvocationMutex");

/**
 * Volatile, so a value one thread writes is seen by any other thread reading the same instance.
 */
public volatile boolean readyTrial;
public volatile boolean readyIteration;
public volatile boolean readyInvocation;
    

}
