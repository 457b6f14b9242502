package app.assistant.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

/**
 * The tap handler of a markdown text with links (app.assist.CollectCoroutine): a tap on a "URL" annotation opens its
 * address through [sferra] (the UriHandler); [indexState] holds the text's last layout, which maps the tap to a
 * character.
 */
class ExportActions(
    private val home: AnnotatedString,
    private val sferra: UriHandler,
    private val indexState: MutableState<TextLayoutResult?>,
) : (Offset) -> Unit {
    override fun invoke(position: Offset) {
        val layout = indexState.value ?: return
        val offset = layout.getOffsetForPosition(position)
        home.getStringAnnotations("URL", offset, offset).firstOrNull()?.let { sferra.openUri(it.item) }
    }
}
