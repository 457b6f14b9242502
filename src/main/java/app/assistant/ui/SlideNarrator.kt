package app.assistant.ui

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Locale
import kotlin.coroutines.resume

/**
 * Reads the welcome's slides aloud with the system text-to-speech engine in the slide language. [speak] suspends until
 * the text has been read and answers true, or answers false at once when no voice is available; [shutdown] releases
 * the engine when the welcome leaves the screen.
 */
class SlideNarrator(context: Context, private val locale: Locale) {
    private val ready = CompletableDeferred<Boolean>()
    private var engine: TextToSpeech? = null
    private val pending = HashMap<String, (Boolean) -> Unit>()
    private var nextId = 0

    init {
        engine = TextToSpeech(context) { status ->
            val tts = engine
            val usable = status == TextToSpeech.SUCCESS && tts != null &&
                tts.setLanguage(locale) >= TextToSpeech.LANG_AVAILABLE
            tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String) {}
                override fun onDone(utteranceId: String) = finish(utteranceId, true)
                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String) = finish(utteranceId, false)
            })
            ready.complete(usable)
        }
    }

    private fun finish(id: String, done: Boolean) {
        val resume = synchronized(pending) { pending.remove(id) } ?: return
        resume(done)
    }

    suspend fun speak(text: String): Boolean {
        if (!ready.await()) return false
        val tts = engine ?: return false
        val id = "slide-" + nextId++
        return suspendCancellableCoroutine { continuation ->
            synchronized(pending) { pending[id] = { done -> if (continuation.isActive) continuation.resume(done) } }
            continuation.invokeOnCancellation { synchronized(pending) { pending.remove(id) }; tts.stop() }
            if (tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, id) != TextToSpeech.SUCCESS) finish(id, false)
        }
    }

    fun shutdown() {
        ready.complete(false)
        engine?.stop()
        engine?.shutdown()
        engine = null
    }
}
