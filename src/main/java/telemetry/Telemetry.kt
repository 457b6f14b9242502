package telemetry

import android.app.Application
import android.content.Context

/** Counts app starts and keeps the time of the last one in "telemetry" prefs. */
fun initTelemetry(app: Application) {
    val prefs = app.getSharedPreferences("telemetry", Context.MODE_PRIVATE)
    prefs.edit()
        .putInt("launch_count", prefs.getInt("launch_count", 0) + 1)
        .putLong("last_launch", System.currentTimeMillis())
        .apply()
}
