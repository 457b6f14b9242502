package app.tasks

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.AudioManager
import android.speech.tts.TextToSpeech
import android.view.Surface
import androidx.work.impl.WorkDatabase
import app.assistant3.AssistantHelpers
import app.assistant3.TtsInitListener
import app.assistant3.WebViewCallbackTask
import body.RequestBodies
import call.HttpCall
import camera.CameraManager2
import camera.CaptureCallbackWrapper
import camera.CaptureRequestKey
import com.elraro.assistant.CircuitSimulatorActivity
import com.elraro.assistant.MechSimulatorActivity
import com.elraro.assistant.RobotStudioActivity
import app.messaging.TaskDispatcher
import futures.Completable
import futures.TaskChain
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import app.assistant.LicenseManager2
import logging.Logger2
import media.ContentTypes
import org.json.JSONObject
import pending.SurfaceListener
import preview.RenderListener
import refs.TtsHolder
import requestbuilder.HttpRequestBuilder
import scheduling.ExecutionListener
import scheduling.WorkDatabaseUtil
import app.util2.SupportUtils
import app.CaptureSessionHandle
import app.esp.flash.DataHolder

/**
 * Runs one deferred job chosen by kind. The four slots are cast differently for each kind, so
 * passing the wrong types for a kind throws ClassCastException only when run.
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
            0 -> {
                val view = primary as TextureViewHost
                Logger2.log("TextureViewImpl", "Safe to release surface.")
                val unusedCallback = view.unusedCallback
                // Nulled after the call so the unused callback fires at most once per surface.
                if (unusedCallback != null) {
                    unusedCallback.onSurfaceUnused()
                    view.unusedCallback = null
                }
                val surface = secondary as Surface
                surface.release()
                val listener = tertiary as SurfaceListener
                // Cleared only if the view still holds this same instance, so a listener installed
                // after this task was queued is kept.
                if (view.surfaceListener === listener) {
                    view.surfaceListener = null
                }
                val renderListener = quaternary as RenderListener
                if (view.renderListener === renderListener) {
                    view.renderListener = null
                }
            }
            1 -> {
                // Each listener is cancelled for this work spec before scheduling again with the
                // same list.
                val listeners = primary as List<ExecutionListener>
                val executionInfo = secondary as DataHolder
                for (listener in listeners) {
                    listener.cancel(executionInfo.workSpecId)
                }
                val config = tertiary as androidx.work.a_2
                val db = quaternary as WorkDatabase
                WorkDatabaseUtil.schedule(config, db, listeners)
            }
            2 -> {
                val manager = primary as CameraManager2
                val session = secondary as CaptureRequestKey
                // Dropped from closingSessions before release. The dispatcher runs on the default
                // executor only after both the release and the handle's termination finish.
                manager.closingSessions.remove(session)
                val captureOperation = manager.releaseSession(session)
                val closeCapture = tertiary as CaptureSessionHandle
                closeCapture.close()
                val completable = Completable.wrap(closeCapture.terminationResult)
                val sequence = listOf(captureOperation, completable)
                val chain = TaskChain(ArrayList(sequence), false, SupportUtils.getDefaultInstance())
                val executor = SupportUtils.getDefaultInstance()
                val callback = quaternary as TaskDispatcher
                chain.addListener(callback, executor)
            }
            3 -> {
                // Forwards to the wrapped callback on whatever thread runs this task.
                val captureCallback = primary as CaptureCallbackWrapper
                (captureCallback.wrapped as CameraCaptureSession.CaptureCallback).onCaptureCompleted(secondary as CameraCaptureSession, tertiary as CaptureRequest, quaternary as TotalCaptureResult)
            }
            4 -> {
                val captureCallback = primary as CaptureCallbackWrapper
                (captureCallback.wrapped as CameraCaptureSession.CaptureCallback).onCaptureProgressed(secondary as CameraCaptureSession, tertiary as CaptureRequest, quaternary as CaptureResult)
            }
            5 -> {
                val captureCallback = primary as CaptureCallbackWrapper
                (captureCallback.wrapped as CameraCaptureSession.CaptureCallback).onCaptureFailed(secondary as CameraCaptureSession, tertiary as CaptureRequest, quaternary as CaptureFailure)
            }
            6 -> {
                val activity = primary as CircuitSimulatorActivity
                // The flag is cleared in finally, so another request can start whether the reply
                // was delivered or an exception took the fallback path.
                val flag = activity.requestInFlight
                val nodeId = secondary as String
                val mode = tertiary as String
                val callbackId = quaternary as String
                try {
                    val result = CircuitSimulatorActivity.requestAiReply(activity, nodeId, mode)
                    CircuitSimulatorActivity.deliverAiResult(activity, callbackId, result.first as Boolean, result.second as String)
                } catch (ignored: Exception) {
                    // Any exception, including an unexpected result type, yields a generic message
                    // matching the UI language.
                    val fallbackError = if (!activity.arabicUi) "Unexpected error." else "حدث خطأ غير متوقع."
                    CircuitSimulatorActivity.deliverAiResult(activity, callbackId, false, fallbackError)
                } finally {
                    flag.set(false)
                }
            }
            7 -> {
                val mode = primary as String
                val nodeId = secondary as String
                val activity = tertiary as MechSimulatorActivity
                val callbackId = quaternary as String
                // Any failure while building or executing the request leaves response null, which
                // is reported as "Network Error".
                val response = try {
                    // The backend base URL is derived from the video endpoint
                    val backend = "https://assistant-backend.example/api/generate-video".trim()
                        .replace("/api/generate-video", "", false).removeSuffix("/api").trimEnd('/')
                    // The license code, mode and prompt are sent with a fixed cost of 1 per
                    // request.
                    val payload = JSONObject().put("licenseKey", LicenseManager2.getSavedBackendCode()).put("mode", mode).put("prompt", nodeId).put("cost", 1)
                    val builder = HttpRequestBuilder(4)
                    builder.url("$backend/api/ai/circuit")
                    builder.method("POST", RequestBodies.create(payload.toString(), ContentTypes.parse("application/json")))
                    val request = builder.build()
                    HttpCall(activity.httpClient.value, request).execute()
                } catch (ignored: Exception) {
                    null
                }
                if (response == null) {
                    activity.runOnUiThread(WebViewCallbackTask(activity, callbackId, false, "Network Error", 1))
                    return
                }
                try {
                    // use closes the response even if reading or delivering throws.
                    response.use {
                        // A null body is read as "{}", and an unparseable body gives null json.
                        // Both end up with an empty reply.
                        val body = response.body?.readText() ?: "{}"
                        val json = try { JSONObject(body) } catch (ignored: Exception) { null }
                        val reply = json?.optString("text", "") ?: ""
                        // Success needs a successful status and non-empty text. Otherwise the
                        // server's error field is used, or "HTTP <code>" such as "HTTP 500".
                        if (response.isSuccessful() && reply.isNotEmpty()) {
                            activity.runOnUiThread(WebViewCallbackTask(activity, callbackId, true, reply, 1))
                        } else {
                            val message = json?.optString("error", "") ?: ""
                            activity.runOnUiThread(WebViewCallbackTask(activity, callbackId, false, if (message.isNotEmpty()) message else "HTTP ${response.code}", 1))
                        }
                    }
                } catch (ignored: Exception) {
                    activity.runOnUiThread(WebViewCallbackTask(activity, callbackId, false, "Network Error", 1))
                }
            }
            8 -> {
                val mode = primary as String
                val nodeId = secondary as String
                val activity = tertiary as RobotStudioActivity
                val callbackId = quaternary as String
                val response = try {
                    // The backend base URL is derived from the video endpoint
                    val backend = "https://assistant-backend.example/api/generate-video".trim()
                        .replace("/api/generate-video", "", false).removeSuffix("/api").trimEnd('/')
                    val payload = JSONObject().put("licenseKey", LicenseManager2.getSavedBackendCode()).put("mode", mode).put("prompt", nodeId).put("cost", 1)
                    val builder = HttpRequestBuilder(4)
                    builder.url("$backend/api/ai/circuit")
                    builder.method("POST", RequestBodies.create(payload.toString(), ContentTypes.parse("application/json")))
                    val request = builder.build()
                    HttpCall(activity.httpClient.value, request).execute()
                } catch (ignored: Exception) {
                    // Failures here report an empty message through deliverResult rather than a
                    // text error.
                    RobotStudioActivity.deliverResult(activity, callbackId, false, "")
                    return
                }
                try {
                    response.use {
                        val body = response.body?.readText() ?: "{}"
                        val json = try { JSONObject(body) } catch (ignored: Exception) { null }
                        val reply = json?.optString("text", "") ?: ""
                        // Checked in priority order. A JSON body with an action key is passed
                        // through whole, then a text reply is used, then any other body starting
                        // with "{".
                        val isAction = try { json != null && json.has("action") } catch (ignored: Exception) { false }
                        if (response.isSuccessful() && isAction) {
                            RobotStudioActivity.deliverResult(activity, callbackId, true, body)
                        } else if (response.isSuccessful() && reply.isNotEmpty()) {
                            RobotStudioActivity.deliverResult(activity, callbackId, true, reply)
                        } else if (response.isSuccessful() && body.trim().startsWith("{")) {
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
                val message = secondary as String
                val countDownLatch = tertiary as CountDownLatch
                val flag = quaternary as AtomicBoolean
                val ttsHolder = TtsHolder()
                val httpHolder = TtsHolder()
                val contextObj = primary as Context
                // "audio" is the value of Context.AUDIO_SERVICE.
                val systemService = contextObj.getSystemService("audio")
                val audioManager = systemService as AudioManager
                try {
                    // The init listener gets the holder, not the engine, because the engine does
                    // not exist until this constructor returns. The value is stored afterwards.
                    ttsHolder.value = TextToSpeech(contextObj, TtsInitListener(ttsHolder, httpHolder, audioManager, message, countDownLatch, flag))
                } catch (ignored: Exception) {
                    // If construction throws, the holders, audio manager and latch are passed to
                    // cleanup instead of the init listener.
                    AssistantHelpers.cleanupSpeech(ttsHolder, httpHolder, audioManager, countDownLatch)
                }
            }
        }
    }
}
