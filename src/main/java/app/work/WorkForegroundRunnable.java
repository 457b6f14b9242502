/*
 * Runnable whose future is completed with null at once, unless workSpec.q is true and the device
 * runs below API 31. In that case run posts work built from this runnable and a second future to
 * the task executor's d executor, and attaches a listener to that second future on the same
 * executor.
 */
package app.work;

import android.content.Context;
import android.os.Build;

public final class WorkForegroundRunnable implements Runnable {
    public static final String TAG = androidx.work.r_2.f("WorkForegroundRunnable");
    public final Context context;
    public final y2.j_2 future;
    public final androidx.work.q_2 foregroundInfo;
    public final WorkForegroundUpdater foregroundUpdater;
    public final z2.b_2 taskExecutor;
    public final w2.p_2 workSpec;

    public WorkForegroundRunnable(Context context, w2.p_2 workSpec, androidx.work.q_2 foregroundInfo, WorkForegroundUpdater workForegroundUpdater, z2.b_2 taskExecutor) {
        this.context = context;
        this.workSpec = workSpec;
        this.foregroundInfo = foregroundInfo;
        this.foregroundUpdater = workForegroundUpdater;
        this.taskExecutor = taskExecutor;
        this.future = new y2.j_2();
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both conditions must hold for the deferred path; API 31 and above always takes the
        // immediate completion.
        if (this.workSpec.q && Build.VERSION.SDK_INT < 31) {
            y2.h_2 foregroundFuture = new y2.j_2();
            z2.b_2 executor = this.taskExecutor;
            executor.d.execute(new f4.p_2(this, 13, foregroundFuture));
            // The listener is attached after the posted work has been handed to d.
            foregroundFuture.a(new D.e_2(29, this, foregroundFuture, false), executor.d);
            return;
        }
        this.future.k(null);
    }
}
