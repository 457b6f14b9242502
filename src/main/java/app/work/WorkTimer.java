/*
 * Keeps two maps keyed by work spec id, one of timers and one of start times, guarded by a shared
 * lock object, together with the listener given at construction.
 */
package app.work;

import java.util.HashMap;

public final class WorkTimer {
    public static final String TAG = androidx.work.r_2.f("WorkTimer");
    public final o2.c_2 listener;
    public final Object lock;
    public final HashMap startTimes;
    public final HashMap timers;

    public WorkTimer(o2.c_2 listener) {
        this.listener = listener;
        this.timers = new HashMap();
        this.startTimes = new HashMap();
        this.lock = new Object();
    }

    public final void stopTimer(w2.j_2 workSpecId) {
        synchronized (this.lock) {
            // An id with no timer entry is ignored. The start time is removed only together with
            // an existing timer.
            if (this.timers.remove(workSpecId) != null) {
                androidx.work.r_2.d().a(TAG, "Stopping timer for " + workSpecId);
                this.startTimes.remove(workSpecId);
            }
        }
    }
}
