package speech

import app.voice.SpeechCallback
import com.elraro.assistant.CircuitSimulatorActivity

/**
 * The circuit lab's recognizer listener: the recognised text answers the waiting voice request; an error answers it
 * as not done (the recognizer's error code as the reason).
 */
class SpeechErrorListener(private val activity: CircuitSimulatorActivity) : SpeechCallback {
    override fun onResult(str: String) = activity.finishSpeechRecognition(str, true)

    override fun onError(i: Int) = activity.finishSpeechRecognition("error_$i", false)

    override fun onPartialResult(str: String) {}

    override fun onReady() {}

    override fun onSpeechEnd() {}
}
