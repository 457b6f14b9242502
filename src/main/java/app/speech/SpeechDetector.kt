package app.speech

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Barge-in: while an answer is spoken in a voice conversation, SpeechEventHandler kind 2 starts a capture of the
 * microphone (ServiceTask kind 2, under a new [generation]) and [stop] ends it. When the capture hears the user speak,
 * [onVoice] runs on the main thread.
 */
class SpeechDetector(context: Context, private val onVoice: () -> Unit) {
    @JvmField val context: Context = context.applicationContext
    @JvmField @Volatile var listening = false
    @JvmField @Volatile var generation = 0

    @Synchronized
    fun stop() {
        listening = false
    }

    /** The capture of [session] has ended: [heard] when the user spoke over the answer. */
    fun onDetectionResult(session: Int, heard: Boolean) {
        synchronized(this) {
            // A capture that was stopped or replaced meanwhile reports nothing.
            if (session != generation || !listening) return
            listening = false
        }
        if (heard) Handler(Looper.getMainLooper()).post(onVoice)
    }
}
