/*
 * Finds every compiled class whose file name ends in _jmhType.class, loads it and creates an
 * instance. For each of six static mutex updaters it checks a take, a failing second take, and a
 * take after reset. It then expects exactly 17 such classes.
 */
package org.mule.test.jmh_generated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import org.junit.Test;

public class BenchmarkStateMutexTest {

  private static final String[] MUTEXES = {"setupTrialMutex", "tearTrialMutex", "setupIterationMutex",
      "tearIterationMutex", "setupInvocationMutex", "tearInvocationMutex"};

  @Test
  public void everyStateClassLoadsAndGuardsEachLevelOnce() throws Exception {
    // The directory comes from the code source of a known state class. This works only when the
    // classes sit in a directory, since list() on a jar path returns null.
    File classes = new File(new File(FlowNullProcessorBenchmark_jmhType.class.getProtectionDomain()
        .getCodeSource().getLocation().toURI()), "org/mule/test/jmh_generated");
    int stateClasses = 0;
    for (String file : classes.list()) {
      if (!file.endsWith("_jmhType.class")) {
        continue;
      }
      stateClasses++;
      // Loading runs the static initialisers, where a misnamed updater string fails.
      Class<?> type = Class.forName(getClass().getPackage().getName() + "." + file.replace(".class", ""));
      Object state = type.getDeclaredConstructor().newInstance();
      for (String mutex : MUTEXES) {
        @SuppressWarnings("unchecked")
        AtomicIntegerFieldUpdater<Object> updater =
            (AtomicIntegerFieldUpdater<Object>) type.getField(mutex + "Updater").get(null);
        assertTrue(type + " " + mutex, updater.compareAndSet(state, 0, 1));
        assertFalse(type + " " + mutex, updater.compareAndSet(state, 0, 1));
        // Resetting to 0 shows that the mutex can be taken again, which the final assert checks.
        updater.set(state, 0);
        assertTrue(type + " " + mutex, updater.compareAndSet(state, 0, 1));
      }
    }
    // 17 is the number of benchmark names that BenchmarkStateExample lists.
    assertEquals(17, stateClasses);
  }
}
