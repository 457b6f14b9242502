/*
 * Scans Wi-Fi through SecurityAudit and posts the result under "wifi", or an error status if
 * anything throws.
 */
package app.assistant3

import app.assistant2.CallbackRunnable

class WifiCollector(private val reporter: JsBridge) {
    suspend fun collect() {
        try {
            val act = reporter.activity
            val w = SecurityAudit.scanWifi(act)
            // On "noperm" a permission CallbackRunnable is queued on the UI thread, but the noperm
            // result is still posted right away below.
            if (w.optString("status") == "noperm") {
                // Location permission is needed to read Wi-Fi details
                act.runOnUiThread(CallbackRunnable(reporter, "android.permission.ACCESS_FINE_LOCATION", 12, 8))
            }
            reporter.postResult("wifi", w.toString())
        } catch (_: Exception) {
            reporter.postResult("wifi", "{\"status\":\"error\"}")
        }
    }
}
