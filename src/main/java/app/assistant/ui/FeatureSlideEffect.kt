package app.assistant.ui

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/** Types a welcome slide's body out (OnboardingScreensKt.FeatureSlide): [typedCount] grows from 0 to its length. */
class FeatureSlideEffect(
    private val slide: OnboardingSlide,
    private val typedCount: MutableIntState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        typedCount.intValue = 0
        while (typedCount.intValue < slide.body.length) {
            delay(LETTER_MILLIS)
            typedCount.intValue += 1
        }
    }

    private companion object {
        const val LETTER_MILLIS = 25L
    }
}
