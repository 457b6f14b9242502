// Stand-in for androidx.work (WorkManager): a request to run a worker class again and again.
package androidx.work

import java.util.UUID
import java.util.concurrent.TimeUnit

class PeriodicWorkRequest private constructor(
    val id: UUID,
    val workerClass: Class<out ListenableWorker>,
    /** Time between two runs. */
    val intervalMillis: Long,
    /** Time from enqueueing to the first run. */
    val initialDelayMillis: Long,
) {
    class Builder(
        private val workerClass: Class<out ListenableWorker>,
        repeatInterval: Long,
        repeatIntervalTimeUnit: TimeUnit,
    ) {
        private val intervalMillis = repeatIntervalTimeUnit.toMillis(repeatInterval)
        private var initialDelayMillis = 0L

        fun setInitialDelay(duration: Long, timeUnit: TimeUnit): Builder {
            initialDelayMillis = timeUnit.toMillis(duration)
            return this
        }

        fun build(): PeriodicWorkRequest =
            PeriodicWorkRequest(UUID.randomUUID(), workerClass, intervalMillis, initialDelayMillis)
    }

    override fun toString() = "PeriodicWorkRequest(${workerClass.name}, every $intervalMillis ms, $id)"
}

/** Builder for a periodic request running [W] every [repeatInterval]. */
inline fun <reified W : ListenableWorker> PeriodicWorkRequestBuilder(
    repeatInterval: Long,
    repeatIntervalTimeUnit: TimeUnit,
): PeriodicWorkRequest.Builder = PeriodicWorkRequest.Builder(W::class.java, repeatInterval, repeatIntervalTimeUnit)
