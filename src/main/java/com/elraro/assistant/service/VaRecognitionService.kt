/*
 * Gives the platform a recognition service it can bind to; each listening request fails at once,
 * while stop and cancel requests do nothing.
 */
package com.elraro.assistant.service

import android.content.Intent
import android.speech.RecognitionService
import android.speech.SpeechRecognizer

// A stub recognition service: it does no speech recognition and always reports ERROR_CLIENT.
class VaRecognitionService : RecognitionService() {
    override fun onStartListening(recognizerIntent: Intent?, listener: Callback?) {
        // Nothing is reported when the callback is null.
        listener?.error(SpeechRecognizer.ERROR_CLIENT)
    }
    override fun onStopListening(listener: Callback?) {}
    override fun onCancel(listener: Callback?) {}
}
