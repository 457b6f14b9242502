/*
 * Runs one of several background jobs chosen by the integer kind, taking its inputs from four
 * untyped slots whose meaning depends on that kind. Kind 6 asks the circuit simulator activity for
 * an AI reply and hands the outcome back to it. Kinds 7 and 8 POST a licensed JSON prompt to the
 * backend's circuit AI endpoint, and each reports the result to its own activity. Any other kind
 * starts text-to-speech for a message, with a latch and a flag that the speech listener receives.
 */
package app.tasks

import android.content.Context
import android.media.AudioManager
import android.speech.tts.TextToSpeech
import app.assistant3.AssistantHelpers
import app.assistant3.TtsInitListener
import app.assistant3.WebViewCallbackTask
import com.elraro.assistant.CircuitSimulatorActivity
import com.elraro.assistant.MechSimulatorActivity
import com.elraro.assistant.RobotStudioActivity
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import app.assistant.LicenseManager2
import kotlin.jvm.internal.Ref
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Each slot is cast at run time to the type its kind expects, so a caller that pairs a kind with
 * the wrong slot order gets a ClassCastException.
 */
class TaskRunnable(
    val primary: Any,
    val secondary: Any,
    val tertiary: Any,
    val quaternary: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            // Slots: activity, node id, mode, callback id.
            6 -> {
                val activity = primary as CircuitSimulatorActivity
                // The activity's in-flight flag is captured up front so the finally block can
                // clear it whether the reply call succeeds or throws.
                val flag = activity.requestInFlight
                val nodeId = secondary as String
                val mode = tertiary as String
                val callbackId = quaternary as String
                try {
                    val result = CircuitSimulatorActivity.requestAiReply(activity, nodeId, mode)
                    CircuitSimulatorActivity.deliverAiResult(activity, callbackId, result.first as Boolean, result.second as String)
                } catch (ignored: Exception) {
                    // Any exception becomes a failed delivery with a fixed message whose language
                    // follows the activity's arabicUi setting.
                    val fallbackError = if (!activity.arabicUi) "Unexpected error." else "حدث خطأ غير متوقع."
                    CircuitSimulatorActivity.deliverAiResult(activity, callbackId, false, fallbackError)
                } finally {
                    flag.set(false)
                }
            }
            // Slots: mode, node id, mechanics activity, callback id.
            7 -> {
                val mode = primary as String
                val nodeId = secondary as String
                val activity = tertiary as MechSimulatorActivity
                val callbackId = quaternary as String
                val response = try {
                    // The backend base URL is derived from the video endpoint
                    val backend = (System.getProperty("assistant.backend")?.let { "$it/api/generate-video" } ?: "https://assistant-backend.example/api/generate-video").trim()
                        .replace("/api/generate-video", "", false).removeSuffix("/api").trimEnd('/')
                    // Worked example of the base URL: a property value of X/ becomes
                    // X//api/generate-video, the replace strips that back to X/, and trimEnd
                    // leaves X, so the request goes to X/api/ai/circuit.
                    val payload = JSONObject().put("licenseKey", LicenseManager2.getSavedBackendCode()).put("mode", mode).put("prompt", nodeId).put("cost", 1)
                    val builder = Request.Builder()
                    builder.url("$backend/api/ai/circuit")
                    builder.method("POST", payload.toString().toRequestBody("application/json".toMediaType()))
                    val request = builder.build()
                    // execute blocks this thread, so this runnable must not run on the UI thread,
                    // and every result is posted back through runOnUiThread.
                    activity.httpClient.value.newCall(request).execute()
                } catch (ignored: Exception) {
                    null
                }
                // A null response means building or sending the request threw, and the caller is
                // told "Network Error".
                if (response == null) {
                    activity.runOnUiThread(WebViewCallbackTask(activity, callbackId, false, "Network Error", 1))
                    return
                }
                try {
                    // use closes the response after the body has been read.
                    response.use {
                        val body = response.body?.string() ?: "{}"
                        // A body that is not JSON gives a null object, which turns into an empty
                        // reply and an empty error.
                        val json = try { JSONObject(body) } catch (ignored: Exception) { null }
                        val reply = json?.optString("text", "") ?: ""
                        if (response.isSuccessful && reply.isNotEmpty()) {
                            activity.runOnUiThread(WebViewCallbackTask(activity, callbackId, true, reply, 1))
                        } else {
                            val message = json?.optString("error", "") ?: ""
                            // The server's error field is preferred, and the HTTP code is used
                            // otherwise; a 500 with no error field reports "HTTP 500".
                            activity.runOnUiThread(WebViewCallbackTask(activity, callbackId, false, if (message.isNotEmpty()) message else "HTTP ${response.code}", 1))
                        }
                    }
                } catch (ignored: Exception) {
                    // Reading or parsing failures inside the block are reported the same way as
                    // send failures.
                    activity.runOnUiThread(WebViewCallbackTask(activity, callbackId, false, "Network Error", 1))
                }
            }
            // Slots: mode, node id, robot activity, callback id; every outcome goes through
            // deliverResult, and failures always carry an empty message.
            8 -> {
                val mode = primary as String
                val nodeId = secondary as String
                val activity = tertiary as RobotStudioActivity
                val callbackId = quaternary as String
                val response = try {
                    // The backend base URL is derived from the video endpoint
                    val backend = (System.getProperty("assistant.backend")?.let { "$it/api/generate-video" } ?: "https://assistant-backend.example/api/generate-video").trim()
                        .replace("/api/generate-video", "", false).removeSuffix("/api").trimEnd('/')
                    val payload = JSONObject().put("licenseKey", LicenseManager2.getSavedBackendCode()).put("mode", mode).put("prompt", nodeId).put("cost", 1)
                    val builder = Request.Builder()
                    builder.url("$backend/api/ai/circuit")
                    builder.method("POST", payload.toString().toRequestBody("application/json".toMediaType()))
                    val request = builder.build()
                    activity.httpClient.value.newCall(request).execute()
                } catch (ignored: Exception) {
                    RobotStudioActivity.deliverResult(activity, callbackId, false, "")
                    return
                }
                try {
                    response.use {
                        val body = response.body?.string() ?: "{}"
                        val json = try { JSONObject(body) } catch (ignored: Exception) { null }
                        val reply = json?.optString("text", "") ?: ""
                        // When the JSON has an action key, the whole raw body is passed on, not
                        // just its text.
                        val isAction = try { json != null && json.has("action") } catch (ignored: Exception) { false }
                        // The order of the checks matters: action beats text, and text beats raw
                        // JSON, so a body holding both action and text is delivered whole.
                        if (response.isSuccessful && isAction) {
                            RobotStudioActivity.deliverResult(activity, callbackId, true, body)
                        } else if (response.isSuccessful && reply.isNotEmpty()) {
                            RobotStudioActivity.deliverResult(activity, callbackId, true, reply)
                        } else if (response.isSuccessful && body.trim().startsWith("{")) {
                            RobotStudioActivity.deliverResult(activity, callbackId, true, body)
                        } else {
                            RobotStudioActivity.deliverResult(activity, callbackId, false, "")
                        }
                    }
                } catch (ignored: Exception) {
                    RobotStudioActivity.deliverResult(activity, callbackId, false, "")
                }
            }
            else -> {
                // Every kind other than 6, 7 and 8 lands here; slots: context, message, latch,
                // flag.
                val message = secondary as String
                val countDownLatch = tertiary as CountDownLatch
                val flag = quaternary as AtomicBoolean
                // The holders let the init listener reach the TextToSpeech instance and the other
                // holder before the constructor has returned.
                val ttsHolder = Ref.ObjectRef<Any?>()
                val httpHolder = Ref.ObjectRef<Any?>()
                val contextObj = primary as Context
                // "audio" is the audio service name, so the cast to AudioManager holds.
                val systemService = contextObj.getSystemService("audio")
                val audioManager = systemService as AudioManager
                try {
                    ttsHolder.element = TextToSpeech(contextObj, TtsInitListener(ttsHolder, httpHolder, audioManager, message, countDownLatch, flag))
                } catch (ignored: Exception) {
                    // If construction throws, cleanup runs with the speech holder still empty,
                    // together with the latch.
                    AssistantHelpers.cleanupSpeech(ttsHolder, httpHolder, audioManager, countDownLatch)
                }
            }
        }
    }
}
