package app.assistant.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Runs on each page of the welcome (OnboardingScreensKt.OnboardingScreen): reads the shown slide aloud and, once it has
 * been read (or, without a voice, after TextToSpeechSpeaker's wait), moves on to the next slide, or after the last one
 * finishes the welcome ([onFinished] holds the current callback).
 */
internal class SlideChangeEffect(
    private val slides: List<*>,
    private val narrator: TextToSpeechSpeaker,
    private val page: MutableIntState,
    private val onFinished: State<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val index = page.intValue
        val slide = slides[index] as OnboardingSlide
        val text = slide.title + ". " + slide.body
        // Without a voice a slide stays for its share of the welcome's "about a minute": 35 ms a character.
        narrator.speakUtterance(text, text.length * 35L)
        if (index < slides.lastIndex) {
            page.intValue = index + 1
        } else {
            (onFinished.value as () -> Unit).invoke()
        }
    }
}
