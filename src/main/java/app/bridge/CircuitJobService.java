/*
 * An abstract JobService with no members; subclasses supply the job callbacks.
 */
package app.bridge;

import android.app.job.JobService;

public abstract class CircuitJobService extends JobService {
}
