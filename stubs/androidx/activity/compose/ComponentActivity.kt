// Stand-in for androidx.activity:activity-compose setContent: the activity's Compose content, composed headless
// by ComposeHost (an ImageComposeScene) instead of an on-screen ComposeView.
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext

fun ComponentActivity.setContent(parent: CompositionContext? = null, content: @Composable () -> Unit) {
    ComposeHost.setContent(this, content)
}
