// Stand-in for the host runtime's scheduler service: only what this code base calls.
package org.mule.runtime.api.scheduler;

/**
 * Hands out schedulers for the kinds of work a component does.
 */
public interface SchedulerService {

  /**
   * A scheduler for blocking IO work.
   */
  Scheduler ioScheduler();
}
