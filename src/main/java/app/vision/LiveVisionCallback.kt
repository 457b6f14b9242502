package app.vision

import android.content.Context
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.assistant.AiChatClient
import app.assistant3.captureFrameJob
import app.chat.Language
import app.voice.SpeechCallback
import app.voice.TextToSpeechManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The live vision screen's recognizer listener ([app.assistant3.LiveVisionEffect] makes it the recognizer's
 * errorListener): the spoken question shows in [history] as it is heard (listening and a recognizer error show in
 * the answer's place, [latestFrame]); once it is final, [ask] takes a picture with
 * [mediaSession] and hands it with the question to [captureFrameJob], which puts the answer in [latestFrame] and
 * speaks it. [isSpeaking] is true from the capture until the answer (or its error) is in.
 */
class LiveVisionCallback(
    private val language: Language,
    private val latestFrame: MutableState<String>,
    private val history: MutableState<String>,
    private val mediaSession: ImageCapture,
    private val context: Context,
    private val isSpeaking: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val aiService: AiChatClient,
    private val ttsManager: TextToSpeechManager,
) : SpeechCallback {

    override fun onReady() {
        history.value = ""
        latestFrame.value = language.pick("أستمع...", "Listening...")
    }

    override fun onPartialResult(str: String) {
        history.value = str
    }

    override fun onResult(str: String) {
        history.value = str
        if (str.isBlank()) onError(0) else ask(str)
    }

    override fun onSpeechEnd() {}

    override fun onError(i: Int) {
        history.value = ""
        latestFrame.value = language.pick("لم أسمع سؤالك، حاول مرة أخرى.", "I did not catch your question, please try again.")
    }

    /** Answers [question] about what the camera sees now; a blank question, or one asked while busy, is ignored. */
    fun ask(question: String) {
        if (question.isBlank() || isSpeaking.value) return
        isSpeaking.value = true
        ttsManager.stopSpeaking()
        latestFrame.value = language.pick("جارٍ تحليل الصورة...", "Analyzing the picture...")
        mediaSession.takePicture(ContextCompat.getMainExecutor(context), object : ImageCapture.OnImageCapturedCallback() {
            override fun onCaptureSuccess(image: ImageProxy) {
                // A still capture holds the JPEG in its first plane.
                val buffer = image.planes[0].buffer
                val bytes = ByteArray(buffer.remaining())
                buffer.get(bytes)
                val rotation = image.imageInfo.rotationDegrees
                image.close()
                scope.launch {
                    // answered and read aloud in the question's language, as the chat does
                    captureFrameJob(Language.fromText(question), question, aiService, bytes, rotation, ttsManager, latestFrame, isSpeaking)
                }
            }

            override fun onError(exception: ImageCaptureException) {
                val answer = language.pick("فشل التقاط الصورة.", "Failed to capture the picture.")
                latestFrame.value = answer
                ttsManager.speak(answer, language.locale)
                isSpeaking.value = false
            }
        })
    }
}
