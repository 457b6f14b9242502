package app.assistant3

import android.content.Context
import android.content.SharedPreferences
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/** Helpers of the assistant's screens and jobs. */
object AssistantHelpers {
    /** The security settings and scan baseline (elraro_security). */
    @JvmStatic
    fun securityPrefsFor(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences("elraro_security", Context.MODE_PRIVATE)

    /** The saved app-signer baseline (package -> signer hash); empty when none is saved or it is unreadable. */
    @JvmStatic
    fun readBaseline(context: Context): JSONObject = try {
        JSONObject(securityPrefsFor(context).getString("baseline", "{}") ?: "{}")
    } catch (_: Exception) {
        JSONObject()
    }

    /**
     * Schedules the background security scan of the installed apps ([SecurityScanWorker]) every twelve hours; an
     * already scheduled scan is kept.
     */
    @JvmStatic
    fun schedulePeriodicScan(context: Context) {
        val request = PeriodicWorkRequestBuilder<SecurityScanWorker>(12, TimeUnit.HOURS).build()
        WorkManager.getInstance(context.applicationContext)
            .enqueueUniquePeriodicWork("security_periodic_scan", ExistingPeriodicWorkPolicy.KEEP, request)
    }
}
