package app.assist

import app.assistant.ui.ExportActions
import androidx.compose.ui.platform.UriHandler
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.text.TextLayoutResult
import kotlin.coroutines.Continuation

// يربط ExportActions بنطاق الإدخال.
internal suspend fun PointerInputScope.CollectCoroutine(
    home: AnnotatedString,
    sferra: UriHandler,
    indexState: MutableState<TextLayoutResult?>
) {
    // The PointerInputScope receiver is handed on as this; onDoubleTap, onLongPress and onPress are left out.
    detectTapGestures(onTap =
        ExportActions(
            home = home,
            sferra = sferra,
            indexState = indexState
        )
    )
}

/**
 * The compiled suspend lambda MarkdownKt hands pointerInput for a text with links: it runs [CollectCoroutine] in the
 * pointer scope ([completion] is the compiled lambda's unused continuation slot).
 */
class CollectCoroutine(
    private val home: AnnotatedString,
    private val sferra: UriHandler,
    private val indexState: MutableState<TextLayoutResult?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (PointerInputScope, Continuation<Unit>) -> Any? {
    private val block: suspend PointerInputScope.() -> Unit = { CollectCoroutine(home, sferra, indexState) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: PointerInputScope, continuation: Continuation<Unit>): Any? =
        (block as (PointerInputScope, Continuation<Unit>) -> Any?)(scope, continuation)
}
