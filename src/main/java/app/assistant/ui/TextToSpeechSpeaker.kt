package app.assistant.ui

import android.content.Context
import android.speech.tts.TextToSpeech
import app.assistant2.TtsInitListener
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

internal class TextToSpeechSpeaker(context: Context, val locale: Locale) {
    @JvmField
    var tts: TextToSpeech? = null
    // Completed by the init listener; awaited from speakUtterance before the
    // first utterance is spoken.
    val readyDeferred = CompletableDeferred<Any?>()
    // Deferreds awaited per utterance, keyed by utterance id.
    val pendingUtterances = ConcurrentHashMap<String, CompletableDeferred<Any?>>()

    // Counter used to build a unique `utteranceId` for each utterance.
    private var utteranceCounter = 0

    init {
        // The listener gets this speaker; readiness arrives later through readyDeferred.
        tts = TextToSpeech(context, TtsInitListener(2, this))
    }

    /**
     * Speaks [text] and suspends until its utterance deferred completes or the
     * safety timeout elapses. If TTS isn't ready within 4s, or speaking fails,
     * it waits [fallbackDelayMs] instead.
     */
    suspend fun speakUtterance(text: String, fallbackDelayMs: Long) {
        // A timeout, a null result or false all count as not ready.
        val ready = withTimeoutOrNull(4000L) { awaitSignal(this@TextToSpeechSpeaker) } as Boolean? ?: false
        val engine = tts
        if (!ready || engine == null) {
            delay(fallbackDelayMs)
            return
        }
        // The counter is incremented first, so ids start at 1.
        val utteranceId = "intro-" + ++utteranceCounter
        val deferred = CompletableDeferred<Any?>()
        // Registered before speak so an early completion can find its deferred.
        pendingUtterances[utteranceId] = deferred
        // QUEUE_FLUSH drops whatever is still queued or speaking.
        val code = engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId)
        if (code != TextToSpeech.SUCCESS) {
            // Unregistered on failure so no orphaned entry stays in the map.
            pendingUtterances.remove(utteranceId)
            delay(fallbackDelayMs)
            return
        }
        // Generous safety timeout so a missed callback can't hang the flow;
        // give it 3x the caller's fallback hint plus a flat 5s buffer.
        withTimeoutOrNull(fallbackDelayMs * 3 + 5000L) { awaitDeferred(deferred) }
        // Reached on completion or at the cap (11 s for a 2000 ms hint); either way the entry is
        // dropped.
        pendingUtterances.remove(utteranceId)
    }
}
