/*
 * Holds the foreground processor and task executor given at construction, plus the workSpecDao
 * taken from WorkDatabase.t(). Its static block calls androidx.work.r_2.f with WMFgUpdater and
 * discards the result.
 */
package app.work;

import androidx.work.impl.WorkDatabase;

public final class WorkForegroundUpdater {
    public final o2.f_2 foregroundProcessor;
    public final z2.b_2 taskExecutor;
    public final w2.q_2 workSpecDao;

    static {
        androidx.work.r_2.f("WMFgUpdater");
    }

    public WorkForegroundUpdater(WorkDatabase workDatabase, o2.f_2 foregroundProcessor, z2.b_2 taskExecutor) {
        this.foregroundProcessor = foregroundProcessor;
        this.taskExecutor = taskExecutor;
        this.workSpecDao = workDatabase.t();
    }
}
