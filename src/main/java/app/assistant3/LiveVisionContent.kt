package app.assistant3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import com.elraro.assistant.LiveVisionActivity

/**
 * LiveVisionActivity's content: runs the body of [app.assistant3.LiveVisionComposable] (class 0: the app theme around
 * class 1, which shows the live vision screen; its back action finishes the activity).
 */
@Composable
fun LiveVisionComposable(activity: LiveVisionActivity) {
    val body = remember(activity) { LiveVisionComposable(activity, 0) }
    body.invoke(currentComposer, 0)
}
