// Stand-in for androidx.work (WorkManager): a worker whose work is one blocking doWork() call.
package androidx.work

import android.content.Context

abstract class Worker(context: Context, workerParams: WorkerParameters) : ListenableWorker(context, workerParams) {

    /** The work itself; [WorkManager] calls it off the UI, once per run. */
    abstract fun doWork(): Result

    final override fun startWork(): Result = doWork()
}
