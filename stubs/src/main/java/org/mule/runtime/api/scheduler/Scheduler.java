// Stand-in for the host runtime's scheduler: only what this code base calls.
package org.mule.runtime.api.scheduler;

import java.util.concurrent.ExecutorService;

/**
 * An executor handed out by the host's scheduler service.
 */
public interface Scheduler extends ExecutorService {
}
