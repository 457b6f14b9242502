/*
 * Dispatches Wi-Fi info as JSON on "wifi", or {"status":"error"} if collecting or dispatching
 * throws.
 */
package app.bridge

import android.Manifest

internal class WifiInfoJob(private val manager: SecurityBridge) {
    suspend operator fun invoke() {
        try {
            val context = manager.context
            val json = DeviceInfo.collectWifiInfo(context)
            // On noperm, fine location is requested on the UI thread with request code 12, and the
            // noperm JSON is still dispatched.
            if (json.optString("status") == "noperm") {
                context.runOnUiThread {
                    manager.dispatchPermissionRequest(Manifest.permission.ACCESS_FINE_LOCATION, 12)
                }
            }
            manager.dispatch("wifi", json.toString())
        } catch (e: Exception) { manager.dispatch("wifi", """{"status":"error"}""") }
    }
}
