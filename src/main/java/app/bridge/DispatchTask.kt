/*
 * Runs one of several jobs chosen by kind, reading the four constructor slots through casts whose
 * types depend on that kind. Kinds 0 to 2 take an activity, a mode, a prompt and a call id. Kind 0
 * asks the circuit simulator for a reply, while kinds 1 and 2 post a JSON body carrying the stored
 * license key and hand a success flag and text back to the activity. Kind 3 starts text-to-speech
 * with a latch and flag from the caller. Kind 4 releases a surface and clears references to it,
 * kinds 5 to 7 forward camera capture events to a stored callback, and any other kind runs the
 * list-based work step.
 */
package app.bridge

import android.app.Activity
import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.AudioManager
import android.speech.tts.TextToSpeech
import android.view.Surface
import app.ai.LicenseStore
import androidx.work.impl.WorkDatabase
import com.elraro.assistant.CircuitSimulatorActivity
import com.elraro.assistant.MechSimulatorActivity
import com.elraro.assistant.RobotStudioActivity
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

// Runnable carrying up to four arguments; kind selects which task runs.
class DispatchTask(
    val target: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Reorders its arguments so the activity lands in target, mode in first, prompt in second and
     * call id in third, which is the layout that kinds 0 to 2 cast back out of these slots in run.
     */
    constructor(mode: String, userPrompt: String, activity: Activity, callId: String, kind: Int) : this(
        activity,
        mode,
        userPrompt,
        callId,
        kind
    )

    override fun run() {
        // The casts in each branch must match the arguments the task was built with; a mismatch
        // throws before any try in that branch can catch it.
        when (kind) {
            0 -> {
                val sim = target as CircuitSimulatorActivity
                val mode = first as String
                val userPrompt = second as String
                val callId = third as String
                // The in-flight flag is released even if the worker throws.
                try {
                    // The inner try turns any exception from the request into a failure delivery,
                    // and the outer finally still runs after that delivery.
                    try {
                        // The reply is a pair: a is cast to the success flag and b to the message
                        // text.
                        val pair = CircuitSimulatorActivity.requestAiReply(sim, mode, userPrompt)
                        CircuitSimulatorActivity.deliverAiResult(sim, callId, pair.a as Boolean, pair.b as String)
                    } catch (e: Exception) {
                        // Always deliver a result, even on failure.
                        CircuitSimulatorActivity.deliverAiResult(
                            sim, callId, false,
                            if (sim.isArabic) "حدث خطأ غير متوقع." else "Unexpected error."
                        )
                    }
                } finally {
                    sim.requestInFlight.set(false)
                }
            }
            1 -> {
                val mode = first as String
                val userPrompt = second as String
                val activity = target as MechSimulatorActivity
                val requestIdentifier = third as String
                try {
                    // The base is derived by cutting the endpoint string down. For a value of the
                    // form origin plus /api/generate-video, the replace leaves just the origin, so
                    // removeSuffix and trimEnd change nothing and the request goes to
                    // origin/api/ai/circuit.
                    val baseComponent = "https://assistant-api.example/api/generate-video".trim()
                        .replace("/api/generate-video", "")
                        .removeSuffix("/api")
                        .trimEnd('/')

                    val licenseKey = LicenseStore.licenseKey()
                    val requestJsonPayload = JSONObject()
                        .put("licenseKey", licenseKey)
                        .put("mode", mode)
                        .put("prompt", userPrompt)
                        .put("cost", 1)

                    // The request object is filled in steps: M gets the full address, B gets the
                    // method and the JSON body with its media type, and h is called when it is
                    // passed to Z6.i_2.
                    val networkRequest = A.f_2(7)
                    networkRequest.M("$baseComponent/api/ai/circuit")
                    networkRequest.B(
                        "POST",
                        x5.E_2.i(requestJsonPayload.toString(), g3.d_2.y("application/json"))
                    )

                    val networkCall = Z6.i_2(
                        activity.lazyHolder.value,
                        networkRequest.h()
                    )

                    // use closes the response when the block ends, including when it throws. An
                    // exception that escapes the block reaches the outer catch and is reported as
                    // Network Error.
                    networkCall.e().use { response ->
                        val inputStreamSource = response.t?.k() ?: "{}"
                        // A body that is not a JSON object leaves this null rather than throwing,
                        // so the code falls through to the error branch.
                        val jsonBodyObject = try {
                            JSONObject(inputStreamSource)
                        } catch (e: Exception) {
                            null
                        }

                        val resultTextString = jsonBodyObject?.optString("text", "") ?: ""

                        // A reply counts as a success only when d() is true and the text field is
                        // non-empty; an empty text with d() true is still reported as a failure.
                        if (response.d() && resultTextString.isNotEmpty()) {
                            // The result is posted to the UI thread through DeliverResultTask
                            // instead of being delivered on this worker thread.
                            activity.runOnUiThread(
                                DeliverResultTask(activity, requestIdentifier, true, resultTextString, 1)
                            )
                        } else {
                            val errorDescription = jsonBodyObject?.optString("error", "")
                                ?: ""
                            // The error field is used when it is present and non-empty. For
                            // example, {"error":"quota"} yields quota, while a body without it
                            // yields HTTP followed by response.f.
                            val userErrorFeedback =
                                errorDescription.ifEmpty { "HTTP ${response.f}" }
                            activity.runOnUiThread(
                                DeliverResultTask(activity, requestIdentifier, false, userErrorFeedback, 1)
                            )
                        }
                    }
                } catch (e: Exception) {
                    activity.runOnUiThread(
                        DeliverResultTask(activity, requestIdentifier, false, "Network Error", 1)
                    )
                }
            }
            2 -> {
                val mode = first as String
                val userPrompt = second as String
                val act = target as RobotStudioActivity
                val callId = third as String

                try {
                    val baseComponent = "https://assistant-api.example/api/generate-video".trim()
                        .replace("/api/generate-video", "")
                        .removeSuffix("/api")
                        .trimEnd('/')
                    val licenseKey = LicenseStore.licenseKey()

                    val requestJsonPayload = JSONObject()
                        .put("licenseKey", licenseKey)
                        .put("mode", mode)
                        .put("prompt", userPrompt)
                        .put("cost", 1)

                    val networkRequest = A.f_2(7)
                    networkRequest.M("$baseComponent/api/ai/circuit")
                    networkRequest.B(
                        "POST",
                        x5.E_2.i(requestJsonPayload.toString(), g3.d_2.y("application/json"))
                    )

                    val networkCall = Z6.i_2(
                        act.httpClientLazy.value,
                        networkRequest.h()
                    )

                    networkCall.e().use { response ->
                        val rawBody = response.t?.k() ?: "{}"

                        // Only JSON objects parse here; an array or plain text leaves json null,
                        // so text is empty and hasAction is false.
                        val json = try {
                            JSONObject(rawBody)
                        } catch (e: Exception) {
                            null
                        }

                        val extractedText = json?.optString("text", "") ?: ""
                        val hasAction = json?.has("action") ?: false

                        // The checks run in order. For example, {"action":1,"text":"hi"} delivers
                        // the whole body because action is checked first. {"text":"hi"} delivers
                        // hi, {"x":1} delivers the raw body through the third check, and plain
                        // text is a failure.
                        if (response.d() && hasAction) {
                            // Hand over the whole JSON body when it carries an action
                            RobotStudioActivity.deliverAiResult(act, callId, true, rawBody)
                        } else if (response.d() && extractedText.isNotEmpty()) {
                            RobotStudioActivity.deliverAiResult(act, callId, true, extractedText)
                        } else if (response.d() && rawBody.trim().startsWith("{")) {
                            RobotStudioActivity.deliverAiResult(act, callId, true, rawBody)
                        } else {
                            // Failures in this kind always carry an empty message, whether the
                            // cause is the reply or an exception.
                            RobotStudioActivity.deliverAiResult(act, callId, false, "")
                        }
                    }
                } catch (e: Exception) {
                    RobotStudioActivity.deliverAiResult(act, callId, false, "")
                }
            }
            3 -> {
                val text = first as String
                val fDone = second as CountDownLatch
                val fSynced = third as AtomicBoolean

                // These two holders are created empty and shared with the init listener. The
                // engine is stored in ttsHolder so that the listener and releaseSpeech can reach
                // it later.
                val ttsHolder = r5.u_2()
                val audioFocusReq = r5.u_2()
                val context = target as Context
                val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

                try {
                    // The latch and flag are passed on to TtsInitListener, so the caller waiting
                    // on the latch depends on that listener or on releaseSpeech.
                    ttsHolder.a = TextToSpeech(
                        context,
                        TtsInitListener(ttsHolder, audioFocusReq, audioManager, text, fDone, fSynced)
                    )
                } catch (e: Exception) {
                    // If the engine cannot be constructed, releaseSpeech is given the same
                    // holders, audio manager and latch.
                    releaseSpeech(ttsHolder, audioFocusReq, audioManager, fDone)
                }
            }
            4 -> {
                val textureView = target as O.w
                com.google.android.gms.internal.play_billing.L0_2.w("TextureViewImpl", "Safe to release surface.")
                // Any pending listener in l has c() called on it once and is then cleared, so a
                // second run of this task does not call it again.
                val willFinishListener = textureView.l
                if (willFinishListener != null) {
                    willFinishListener.c()
                    textureView.l = null
                }
                (first as Surface).release()
                // References are compared by identity and cleared only if they still point at the
                // objects captured with this task, so a newer g or h set in the meantime is kept.
                if (textureView.g === (second as D1.k_2?)) {
                    textureView.g = null
                }
                if (textureView.h === (third as y.Y_2?)) {
                    textureView.h = null
                }
            }
            // Kinds 5 to 7 forward one capture event each to the callback held in target.b,
            // passing the session, request and result or failure through unchanged.
            5 -> ((target as r.i_2).b as CameraCaptureSession.CaptureCallback).onCaptureCompleted(
                first as CameraCaptureSession,
                second as CaptureRequest,
                third as TotalCaptureResult
            )
            6 -> ((target as r.i_2).b as CameraCaptureSession.CaptureCallback).onCaptureProgressed(
                first as CameraCaptureSession,
                second as CaptureRequest,
                third as CaptureResult
            )
            7 -> ((target as r.i_2).b as CameraCaptureSession.CaptureCallback).onCaptureFailed(
                first as CameraCaptureSession,
                second as CaptureRequest,
                third as CaptureFailure
            )
            else -> {
                val list = target as List<s2.g_2>
                // Every item in the list gets the a field of first before the list is passed on
                // together with second and the WorkDatabase.
                for (g in list) {
                    g.a((first as A2.j_2).a)
                }
                s2.i_2.b(second as androidx.work.a_2, third as WorkDatabase, list)
            }
        }
    }
}
