package input

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString

/** The invented name MarkdownKt uses for Modifier.pointerInput keyed on the text whose links the handler opens. */
object TextLinkModifier {
    @JvmStatic
    fun withLinkHandler(modifier: Modifier, text: AnnotatedString, handler: Function2<*, *, *>): Modifier {
        @Suppress("UNCHECKED_CAST")
        return modifier.pointerInput(text, handler as suspend PointerInputScope.() -> Unit)
    }
}
