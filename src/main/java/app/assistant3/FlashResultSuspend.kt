package app.assistant3

import app.assistant2.FlashResult
import app.assistant2.FlashStateMachine
import com.elraro.assistant.RobotStudioActivity
import org.json.JSONObject

/**
 * Uploads the sketch built from blocksJson and reports the outcome to the web page. Any exception
 * is reported as OPEN_FAILED.
 */
suspend fun RobotStudioActivity.flashResult(blocksJson: String) {
    val result = try {
        FlashStateMachine.uploadSketch(applicationContext, blocksJson)
    } catch (e: Exception) {
        FlashResult.OPEN_FAILED
    }
    val ok = result == FlashResult.OK
    // quote turns the label into a valid JS string literal, and the && guard skips the call if the
    // page has not defined the handler.
    val js = "window.onFlashResult && window.onFlashResult($ok,${JSONObject.quote(result.label)})"
    val activity = this@flashResult
    activity.runOnUiThread(RobotVoiceTask(activity, js, 0))
}
