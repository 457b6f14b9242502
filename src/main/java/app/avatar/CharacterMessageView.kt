package app.avatar

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import app.assist.AnimeCharacter
import app.assist.ClockTickCoroutine
import app.assist.FrameCycleCoroutine
import app.assist.SpinnerCanvasDrawer
import app.chat.AssistantMessage

/**
 * The chosen character as app.assist.ComposeCallback shows it (CharacterMessageView.show, missing from the tree): a
 * canvas drawn by the decompiled draw callback SpinnerCanvasDrawer, which reads the animated values below each frame
 * and hands CharacterDrawer [character] in the pose they make. While the assistant listens, thinks or speaks,
 * FrameCycleCoroutine steps a four-frame cycle (the sweep that circles the eyes while it thinks, the mouth, rings,
 * thinking dots and sparkles follow it) and ClockTickCoroutine ticks the clock the blink follows; at rest the values
 * give the drawer's resting pose (the one CallbackDispatcher's character preview draws).
 */
object CharacterMessageView {
    private val MOUTH = floatArrayOf(0.2f, 0.7f, 1f, 0.5f)

    @JvmStatic
    @Composable
    fun show(character: AnimeCharacter, status: AssistantMessage, modifier: Modifier) {
        val active = status == AssistantMessage.LISTENING || status == AssistantMessage.PROCESSING || status == AssistantMessage.SPEAKING
        val frame = remember { mutableIntStateOf(0) }
        val clock = remember { mutableLongStateOf(System.currentTimeMillis()) }
        LaunchedEffect(active) { FrameCycleCoroutine(active, frame) }
        LaunchedEffect(active) { if (active) ClockTickCoroutine(clock) }
        val f = if (active) frame.intValue else 0
        val blinking = active && f == 0 && (clock.longValue / 1000L) % 3L == 0L
        fun on(value: Boolean) = if (value) 1f else 0f
        // In SpinnerCanvasDrawer's order: sweep, radius (thinking), blink, eye scale, mouth pulse, scale and opening
        // (their product opens the mouth), mouth curve, brow lift, sad brows, blush, ring, sweat, sparkle.
        val values = listOf(
            f / 4f, on(status == AssistantMessage.PROCESSING), if (blinking) 0f else 1f, 1f,
            MOUTH[f], 1f, on(status == AssistantMessage.SPEAKING),
            if (status == AssistantMessage.ERROR) -1f else 1f,
            on(status == AssistantMessage.LISTENING), on(status == AssistantMessage.ERROR), 0.3f,
            on(status == AssistantMessage.LISTENING), on(status == AssistantMessage.ERROR), on(status == AssistantMessage.SPEAKING),
        )
        val v = values.map { rememberUpdatedState(it) }
        val drawer = SpinnerCanvasDrawer(v[0], v[1], character, v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13])
        Canvas(modifier) { drawer.invoke(this) }
    }
}
