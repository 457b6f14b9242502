package app.assistant3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import com.elraro.assistant.SecurityActivity
import app.assistant.AiChatClient

/**
 * SecurityActivity's content: runs the body of [app.assistant3.SecurityContent] (variant 0: the app theme around a
 * surface holding the security lab's WebView). The page's bridge ([JsBridge]) reads the activity's scope and AI client ([viewModel]) itself.
 */
@Composable
fun SecurityContent(context: SecurityActivity, viewModel: AiChatClient) {
    val body = remember(context) { SecurityContent(context, 0) }
    body.invoke(currentComposer, 0)
}
