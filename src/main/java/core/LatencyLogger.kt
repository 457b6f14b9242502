/*
 * Keeps a shared preferences slot that stays null until assigned, and one lifecycle tracker. Once
 * attach registers the tracker with the Application, it stores each activity's creation time and
 * logs the gap to that activity's first resume.
 */
package core

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import android.os.SystemClock
import android.util.Log

/**
 * Latency records: [prefs] ("ai_latency") keeps the smoothed reply time of each AI provider, and
 * [tracker] logs how long each activity takes from creation to its first resume.
 */
object LatencyLogger {
    /**
     * Volatile, so a value written on one thread is seen by readers on other threads.
     */
    @Volatile
    @JvmField
    var prefs: SharedPreferences? = null

    val tracker = ScreenLatencyTracker()

    class ScreenLatencyTracker : Application.ActivityLifecycleCallbacks {
        // Keyed by activity instance. Example: created at 1000 ms elapsed and resumed at 1250 ms,
        // it logs 250 ms.
        private val createdAt = HashMap<Activity, Long>()

        // Only activities created after this call are timed.
        fun attach(app: Application) = app.registerActivityLifecycleCallbacks(this)

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            createdAt[activity] = SystemClock.elapsedRealtime()
        }

        override fun onActivityResumed(activity: Activity) {
            // Removing the entry means only the first resume is logged; a resume after a pause
            // finds nothing and returns.
            val start = createdAt.remove(activity) ?: return
            Log.d("Latency", "${activity.javaClass.simpleName} shown in ${SystemClock.elapsedRealtime() - start} ms")
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Drops the entry of an activity destroyed before its first resume.
            createdAt.remove(activity)
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}
