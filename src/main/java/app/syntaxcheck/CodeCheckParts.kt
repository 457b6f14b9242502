// The code check dialog's pieces that the tree does not hold (showCodeCheckDialog calls them by these names): the
// dialog's title and its Run/Check switch on the decompiled labels between the syntax report and the console, its Close
// button, and the console's WebView, which is the decompiled preview WebView factory (GuideCallback kind 3: the code
// wrapped as a page by CodeTools.wrapPreview, its console lines collected by ConsoleWebChromeClient kind 0).
package app.syntaxcheck

import android.content.Context
import android.webkit.WebView
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.assist.ActionButtonContent
import app.assistant.HtmlPatterns
import app.assistant.ui.ButtonLabelContent
import app.assistant.ui.ControlBarContent
import app.assistant.ui.GuideCallback
import app.chat.Language
import app.screens.Piece

/** The dialog's title: the decompiled ControlBarContent kind 6 ("Preview & run" while the console shows, else "Code check"). */
@Composable
fun CodeCheckTitle(language: Language, showConsole: MutableState<Boolean>) {
    Piece(ControlBarContent(language, showConsole, 6))
}

/**
 * Switches between the report and the console; only a web file ([HtmlPatterns.webExtensions]) runs in the console. Its
 * labels are the decompiled ones: "Run & preview" (ButtonLabelContent kind 27), and "Check" (kind 13) back.
 */
@Composable
fun CodeCheckConfirmButton(title: String, showConsole: MutableState<Boolean>, language: Language) {
    if (title.lowercase() !in HtmlPatterns.webExtensions) return
    TextButton(onClick = { showConsole.value = !showConsole.value }) {
        ButtonLabelContent(language, if (showConsole.value) 13 else 27).invoke(this, currentComposer, 0)
    }
}

/** Close: the decompiled Close label (ActionButtonContent kind 0). */
@Composable
fun CodeCheckDismissButton(language: Language, onDismiss: () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    val label = ActionButtonContent(language, 0) as Function3<RowScope, Composer, Int, Any?>
    TextButton(onClick = onDismiss) { label.invoke(this, currentComposer, 0) }
}

/** The console's WebView: the decompiled preview WebView factory (GuideCallback kind 3). */
fun createConsoleWebView(
    context: Context,
    title: String,
    code: String,
    consoleLines: SnapshotStateList<String>,
    webView: MutableState<WebView?>,
): WebView = GuideCallback(title, code, consoleLines, webView, 3).invoke(context) as WebView
