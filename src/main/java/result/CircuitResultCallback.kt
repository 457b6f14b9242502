package result

import androidx.activity.result.ActivityResultCallback
import com.elraro.assistant.CircuitSimulatorActivity

/**
 * The answer to the circuit lab's microphone request: granted starts listening for the waiting prompt, refused
 * answers the page's voice request as not done ("permission").
 */
class CircuitResultCallback(private val activity: CircuitSimulatorActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (result) activity.startSpeechRecognition() else activity.finishSpeechRecognition("permission", false)
    }
}
