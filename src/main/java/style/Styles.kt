package style

import androidx.compose.ui.text.style.TextDecoration

/*
 * Invented names MarkdownKt uses for androidx.compose.ui.text.style members: the TextAlign value (1 left, 2 right,
 * 3 center, 4 justify, 5 start, 6 end, Int.MIN_VALUE unspecified), which Java cannot box itself, and the
 * TextDecoration constants.
 */

class TextAlign(@JvmField val value: Int) {
    fun toTextAlign(): androidx.compose.ui.text.style.TextAlign = when (value) {
        1 -> androidx.compose.ui.text.style.TextAlign.Left
        2 -> androidx.compose.ui.text.style.TextAlign.Right
        3 -> androidx.compose.ui.text.style.TextAlign.Center
        4 -> androidx.compose.ui.text.style.TextAlign.Justify
        5 -> androidx.compose.ui.text.style.TextAlign.Start
        6 -> androidx.compose.ui.text.style.TextAlign.End
        else -> androidx.compose.ui.text.style.TextAlign.Unspecified
    }

    override fun equals(other: Any?): Boolean = other is TextAlign && other.value == value

    override fun hashCode(): Int = value

    override fun toString(): String = toTextAlign().toString()
}

class TextDecorations(@JvmField val decoration: TextDecoration) {
    companion object {
        @JvmField val UNDERLINE = TextDecorations(TextDecoration.Underline)
        @JvmField val LINE_THROUGH = TextDecorations(TextDecoration.LineThrough)
    }
}
