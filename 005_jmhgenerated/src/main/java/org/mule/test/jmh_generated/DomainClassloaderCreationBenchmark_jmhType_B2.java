/*
 * Keeps per-instance coordination state for trial, iteration and invocation. Each of the three
 * levels gets a setup field and a teardown field, both volatile int, plus a volatile ready flag.
 * Each int field has a matching static AtomicIntegerFieldUpdater, so atomic updates such as
 * compareAndSet can be made on the field of any instance passed in.
 */
package org.mule.test.jmh_generated;

public class DomainClassloaderCreationBenchmark_jmhType_B2 extends DomainClassloaderCreationBenchmark_jmhType_B1 {
/**
 * Volatile int is required by AtomicIntegerFieldUpdater; with a non-volatile field, newUpdater
 * throws IllegalArgumentException.
 */
public volatile int setupTrialMutex;
public volatile int tearTrialMutex;
/**
 * Built once when the class is initialized. The name string is checked by reflection at that
 * point, so renaming the field without this string breaks class initialization.
 */
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<DomainClassloaderCreationBenchmark_jmhType_B2> setupTrialMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(DomainClassloaderCreationBenchmark_jmhType_B2.class, "setupTrialMutex");
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<DomainClassloaderCreationBenchmark_jmhType_B2> tearTrialMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(DomainClassloaderCreationBenchmark_jmhType_B2.class, "tearTrialMutex");

public volatile int setupIterationMutex;
public volatile int tearIterationMutex;
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<DomainClassloaderCreationBenchmark_jmhType_B2> setupIterationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(DomainClassloaderCreationBenchmark_jmhType_B2.class, "setupIterationMutex");
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<DomainClassloaderCreationBenchmark_jmhType_B2> tearIterationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(DomainClassloaderCreationBenchmark_jmhType_B2.class, "tearIterationMutex");

public volatile int setupInvocationMutex;
public volatile int tearInvocationMutex;
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<DomainClassloaderCreationBenchmark_jmhType_B2> setupInvocationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(DomainClassloaderCreationBenchmark_jmhType_B2.class, "setupInvocationMutex");
public final static  java.util.concurrent.atomic.AtomicIntegerFieldUpdater<DomainClassloaderCreationBenchmark_jmhType_B2> tearInvocationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(DomainClassloaderCreationBenchmark_jmhType_B2.class, "tearInvocationMutex");

/**
 * These flags are volatile, so writes are visible across threads; they are plain booleans with no
 * atomic updater.
 */
public volatile boolean readyTrial;
public volatile boolean readyIteration;
public volatile boolean readyInvocation;
    

}
