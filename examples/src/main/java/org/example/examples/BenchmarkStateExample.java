/*
 * For each of 17 benchmark names, this loads the matching _jmhType class by name and creates an
 * instance. For each of the three levels it reads the static setup<Level>MutexUpdater and the
 * public ready<Level> field, then prints one line per class. Expected values are taken=true,
 * second take=false and ready=true.
 */
package org.example.examples;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Does a benchmark harness's part on every generated state class: takes each level's setup mutex
 * once, shows that a second take fails, marks the level ready and releases the mutex.
 */
public class BenchmarkStateExample {

  private static final String[] BENCHMARKS = {"ApplicationClassloaderCreation", "DomainClassloaderCreation",
      "FlowBlocking2Processor", "FlowBlockingProcessor", "FlowCPUIntensiveProcessor", "FlowCPULight2Processor",
      "FlowCPULightProcessor", "FlowHeavyMixProcessor", "FlowIOLargeProcessor", "FlowIOMediumProcessor",
      "FlowIOSmallProcessor", "FlowIOXSmallProcessor", "FlowLightMixProcessor", "FlowNullProcessor",
      "PluginClassloaderCreation", "SorterLargeApp", "SorterSmallApp"};

  private static final String[] LEVELS = {"Trial", "Iteration", "Invocation"};

  public static void main(String[] args) throws Exception {
    for (String benchmark : BENCHMARKS) {
      // A missing class makes Class.forName throw, which stops main before the remaining names.
      Class<?> type = Class.forName("org.mule.test.jmh_generated." + benchmark + "Benchmark_jmhType");
      Object state = type.getDeclaredConstructor().newInstance();
      StringBuilder line = new StringBuilder(type.getSimpleName()).append(':');
      for (String level : LEVELS) {
        @SuppressWarnings("unchecked")
        AtomicIntegerFieldUpdater<Object> mutex =
            (AtomicIntegerFieldUpdater<Object>) type.getField("setup" + level + "MutexUpdater").get(null);
        // The fresh instance's mutex field starts at 0, so the first compareAndSet from 0 to 1
        // succeeds.
        boolean taken = mutex.compareAndSet(state, 0, 1);
        // The field is now 1, so this second compareAndSet from 0 fails. This shows the mutex
        // cannot be taken twice.
        boolean takenAgain = mutex.compareAndSet(state, 0, 1);
        type.getField("ready" + level).setBoolean(state, true);
        // Setting the field back to 0 releases the mutex after the ready flag is set.
        mutex.set(state, 0);
        line.append(' ').append(level).append(" taken=").append(taken).append(" second take=").append(takenAgain)
            .append(" ready=").append(type.getField("ready" + level).getBoolean(state));
      }
      System.out.println(line);
    }
  }
}
