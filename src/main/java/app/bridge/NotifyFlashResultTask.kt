/*
 * Flashes a script through UsbSerialManager and reports the outcome to the page. It calls
 * window.onFlashResult, if defined, with whether the result is ResumeState.OK and the quoted
 * message. Any exception counts as OPEN_FAILED.
 */
package app.bridge

import app.voice.ResumeState
import app.voice.UsbSerialManager
import com.elraro.assistant.RobotStudioActivity
import org.json.JSONObject

class NotifyFlashResultTask(
    private val activity: RobotStudioActivity,
    private val script: String
) {
    suspend fun run() {
        val result = try {
            UsbSerialManager.flash(activity.applicationContext, script)
        } catch (e: Exception) {
            ResumeState.OPEN_FAILED
        }
        val js = "window.onFlashResult && window.onFlashResult(" + (result == ResumeState.OK) + "," +
            JSONObject.quote(result.message) + ")"
        activity.runOnUiThread { activity.webView.evaluateJavascript(js, null) }
    }
}
