// The code card's preview dialog: the first commit's CodeBlockCard calls it as B_2.a(fileExtension, code, language,
// onDismiss) of an R8-merged facade whose body stands nowhere in the tree, so it is written here around the decompiled
// pieces it joins: the dialog's card and content (app.assist.PreviewContent kind 0), the page loader
// (app.assistant.PreviewLambda kind 2) and, through PreviewContent, the WebView factory (ExportActions kind 4).
package app.util

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.assist.PreviewContent
import app.assistant.CodeTools
import app.assistant.PreviewLambda
import app.chat.Language

/**
 * Shows [code] (a web file of type [fileExtension]: html, htm, css or js) as a live page in a dialog as wide as the
 * screen allows: a CSS file styles a small demo page (styles alone draw nothing), a script runs in an empty page
 * (CodeTools.wrapPreview), a page shows as it is. The page's console lines show below it; Reload loads it again,
 * Close (and the back key) calls [onDismiss].
 */
@Composable
fun CodePreviewDialog(fileExtension: String, code: String, language: Language, onDismiss: () -> Unit) {
    val consoleLines = remember { mutableStateListOf<String>() }
    val webView = remember { mutableStateOf<WebView?>(null) }
    val loader = remember(fileExtension, code) { PreviewLambda(previewPage(fileExtension, code), 2) }
    val content = PreviewContent(fileExtension.lowercase(), language, loader, consoleLines, onDismiss, webView, 0)
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        content.invoke(currentComposer, 0)
    }
}

/** The page a web file previews as. */
internal fun previewPage(fileExtension: String, code: String): String =
    if (fileExtension.lowercase() == "css") {
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, " +
            "initial-scale=1\"><style>" + code.replace("</style", "<\\/style", ignoreCase = true) + "\n</style></head><body>" +
            "<h1>Heading</h1><p>A paragraph with a <a href=\"#\">link</a>.</p><ul><li>First item</li><li>Second item</li></ul>" +
            "<button>Button</button></body></html>"
    } else {
        CodeTools.wrapPreview(fileExtension, code)
    }
