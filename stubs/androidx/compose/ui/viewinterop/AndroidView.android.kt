// Stand-in for compose-ui's Android-only AndroidView: the Android view the factory makes is created once, given to
// update after each composition and attached to the composition's host view (LocalView) while it is composed; the
// composable itself takes the space of its modifier (headless frames draw no Android view).
@file:JvmName("AndroidView_androidKt")

package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

@Composable
fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier, update: (T) -> Unit = {}) {
    val context = LocalContext.current
    val host = LocalView.current
    val view = remember(factory) { factory(context) }
    DisposableEffect(view, host) {
        val parent = host as? ViewGroup
        if (view.parent == null) parent?.addView(view)
        onDispose { parent?.removeView(view) }
    }
    SideEffect { update(view) }
    Box(modifier)
}
