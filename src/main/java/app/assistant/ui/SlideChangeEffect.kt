package app.assistant.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Runs on each page of the welcome (OnboardingScreensKt.OnboardingScreen): reads the shown slide aloud and, once it has
 * been read, moves on to the next slide, or after the last one finishes the welcome ([onFinished] holds the current
 * callback). Without a voice nothing moves by itself.
 */
class SlideChangeEffect(
    private val slides: List<*>,
    private val narrator: SlideNarrator,
    private val page: MutableIntState,
    private val onFinished: State<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val index = page.intValue
        val slide = slides[index] as OnboardingSlide
        if (!narrator.speak(slide.title + ". " + slide.body)) return
        if (index < slides.lastIndex) {
            page.intValue = index + 1
        } else {
            (onFinished.value as () -> Unit).invoke()
        }
    }
}
