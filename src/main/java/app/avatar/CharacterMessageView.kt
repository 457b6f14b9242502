package app.avatar

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.assist.AnimeCharacter
import app.assist.AvatarPose
import app.assist.CharacterDrawer
import app.assist.ClockTickCoroutine
import app.assist.FrameCycleCoroutine
import app.chat.AssistantMessage
import app.graphics.drawscope.DrawScope

/**
 * The chosen character as app.assist.ComposeCallback shows it (CharacterMessageView.show, missing from the tree):
 * CharacterDrawer draws [character] on a canvas in the pose [status] gives it. While the assistant listens, thinks
 * or speaks, FrameCycleCoroutine steps a four-frame cycle (mouth, rings, thinking dots and sparkles follow it) and
 * ClockTickCoroutine ticks the clock the blink follows; at rest the character holds the drawer's resting pose (the
 * one CallbackDispatcher's character preview draws).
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
        val pose = AvatarPose(
            if (blinking) 0f else 1f, 1f,
            if (status == AssistantMessage.SPEAKING) MOUTH[f] else 0f,
            if (status == AssistantMessage.ERROR) -1f else 1f,
            0f, if (status == AssistantMessage.PROCESSING) -1f else 0f,
            if (status == AssistantMessage.LISTENING) 1f else 0f,
            if (status == AssistantMessage.ERROR) 1f else 0f,
            0.3f,
            if (status == AssistantMessage.PROCESSING) 1f else 0f,
            if (status == AssistantMessage.LISTENING) 1f else 0f,
            if (status == AssistantMessage.ERROR) 1f else 0f,
            if (status == AssistantMessage.SPEAKING) 1f else 0f,
            f / 4f,
        )
        Canvas(modifier) { CharacterDrawer.drawCharacter(DrawScope(this), character, pose) }
    }
}
