package app.work;

import androidx.work.impl.WorkDatabase;

/**
 * Holds the WorkDatabase and task executor given at construction. TAG is computed once, when the
 * class loads, from the string WorkProgressUpdater.
 */
public final class WorkProgressUpdater {
    public static final String TAG = androidx.work.r_2.f("WorkProgressUpdater");
    public final WorkDatabase database;
    public final z2.b_2 taskExecutor;

    public WorkProgressUpdater(WorkDatabase workDatabase, z2.b_2 taskExecutor) {
        this.database = workDatabase;
        this.taskExecutor = taskExecutor;
    }
}
