// Stand-in for androidx.work (WorkManager): the worker base class and its Result, called members only.
package androidx.work

import android.content.Context

/** A unit of background work, built by [WorkManager] with the app context and its parameters. */
abstract class ListenableWorker(appContext: Context, workerParams: WorkerParameters) {

    val applicationContext: Context = appContext.applicationContext ?: appContext

    /** Runs the work once and tells how it ended. */
    abstract fun startWork(): Result

    /** How one run of a worker ended. */
    abstract class Result internal constructor() {
        class Success internal constructor() : Result() {
            override fun toString() = "Success"
        }

        class Failure internal constructor() : Result() {
            override fun toString() = "Failure"
        }

        companion object {
            @JvmStatic
            fun success(): Result = Success()

            @JvmStatic
            fun failure(): Result = Failure()
        }
    }
}
