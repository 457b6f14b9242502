package app.assistant.ui

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import app.assist.ConsoleWebChromeClient
import app.assist.AssetWebViewClient

/**
 * The one-argument lambdas the decompiled code constructs as ExportActions(first, second, third, kind); the tree
 * builds kind 4, the code preview's WebView factory (app.assist.PreviewContent): a WebView with scripts and DOM storage
 * on and file and content access off, that follows only links within the page (AssetWebViewClient kind 1), whose console
 * lines and answered alerts, confirms and prompts go to [second] (the preview's console, ConsoleWebChromeClient kind 1; the
 * syntax check's page has kind 0 of both); [first] (the preview's loader, app.assistant.PreviewLambda kind 2) loads the
 * page into it, and [third] holds it for Reload. Other kinds (ChatListScreen's kind 0) are not built.
 */
class ExportActions(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
        4 -> {
            val view = WebView(arg as Context)
            view.settings.javaScriptEnabled = true
            view.settings.domStorageEnabled = true
            view.settings.allowFileAccess = false
            view.settings.allowContentAccess = false
            view.webViewClient = AssetWebViewClient(1)
            view.webChromeClient = ConsoleWebChromeClient(1, second as SnapshotStateList<String>)
            (first as (WebView) -> Any?).invoke(view)
            (third as MutableState<WebView?>).value = view
            view
        }
        else -> throw IllegalStateException("kind $kind")
    }
}

/**
 * The tap handler of a markdown text with links (app.assist.CollectCoroutine): a tap on a "URL" annotation opens its
 * address through [sferra] (the UriHandler); [indexState] holds the text's last layout, which maps the tap to a
 * character.
 */
fun ExportActions(
    home: AnnotatedString,
    sferra: UriHandler,
    indexState: MutableState<TextLayoutResult?>,
): (Offset) -> Unit = { position ->
    val layout = indexState.value
    if (layout != null) {
        val offset = layout.getOffsetForPosition(position)
        home.getStringAnnotations("URL", offset, offset).firstOrNull()?.let { sferra.openUri(it.item) }
    }
}
