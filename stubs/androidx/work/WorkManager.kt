// Stand-in for androidx.work (WorkManager): keeps unique periodic work by name and runs the due
// workers when runDueWork is called (there is no job scheduler here, so a host or test drives it).
package androidx.work

import android.content.Context
import android.util.Log

class WorkManager private constructor(private val context: Context) {

    /** One enqueued unique work: its request, when it is next due and how many runs it had. */
    private class Scheduled(val request: PeriodicWorkRequest, var nextRunAtMillis: Long, var runs: Int = 0)

    private val unique = LinkedHashMap<String, Scheduled>()

    /**
     * Enqueues [request] under [uniqueWorkName]. With [ExistingPeriodicWorkPolicy.KEEP] an existing
     * work of that name stays as it is, schedule included; otherwise it is replaced.
     */
    fun enqueueUniquePeriodicWork(
        uniqueWorkName: String,
        existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy,
        request: PeriodicWorkRequest,
    ) {
        synchronized(unique) {
            if (existingPeriodicWorkPolicy == ExistingPeriodicWorkPolicy.KEEP && uniqueWorkName in unique) return
            unique[uniqueWorkName] =
                Scheduled(request, System.currentTimeMillis() + request.initialDelayMillis)
        }
    }

    /**
     * Runs, on the calling thread, every work due at [nowMillis] and schedules its next run one
     * interval later, whatever the result. Returns the results by work name.
     */
    fun runDueWork(nowMillis: Long = System.currentTimeMillis()): Map<String, ListenableWorker.Result> {
        val due = synchronized(unique) { unique.filterValues { it.nextRunAtMillis <= nowMillis } }
        val results = LinkedHashMap<String, ListenableWorker.Result>()
        for ((name, scheduled) in due) {
            val request = scheduled.request
            val params = WorkerParameters(request.id, scheduled.runs)
            val result = try {
                request.workerClass
                    .getConstructor(Context::class.java, WorkerParameters::class.java)
                    .newInstance(context, params)
                    .startWork()
            } catch (e: Exception) {
                Log.e(TAG, "Worker ${request.workerClass.name} failed", e)
                ListenableWorker.Result.failure()
            }
            synchronized(unique) {
                scheduled.runs++
                scheduled.nextRunAtMillis = nowMillis + request.intervalMillis
            }
            results[name] = result
        }
        return results
    }

    companion object {
        private const val TAG = "WorkManager"

        private var instance: WorkManager? = null

        /** The one WorkManager of the application [context] belongs to (a new application gets a new one). */
        @JvmStatic
        fun getInstance(context: Context): WorkManager {
            val app = context.applicationContext ?: context
            return synchronized(this) {
                instance?.takeIf { it.context === app } ?: WorkManager(app).also { instance = it }
            }
        }
    }
}
