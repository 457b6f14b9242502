package app.assistant2

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Texts about a screen capture that go to the chat as the assistant's reply (the B copy's
 * capture events); the view model answers each one.
 */
object ScreenAnalysisEvents {
    @JvmField
    val events = MutableSharedFlow<String>(extraBufferCapacity = 8)

    @JvmField
    val flow: SharedFlow<String> = events.asSharedFlow()
}
