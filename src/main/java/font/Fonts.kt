package font

/*
 * Invented names MarkdownKt uses for androidx.compose.ui.text.font members: FontFamily.Monospace, FontWeight.Bold and
 * the FontStyle value (0 normal, 1 italic), which Java cannot box itself.
 */

object FontFamilies {
    @JvmField
    val MONOSPACE: androidx.compose.ui.text.font.FontFamily = androidx.compose.ui.text.font.FontFamily.Monospace
}

object FontWeight {
    @JvmField
    val BOLD: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight.Bold
}

class FontStyle(@JvmField val value: Int) {
    fun toFontStyle(): androidx.compose.ui.text.font.FontStyle =
        if (value == 1) androidx.compose.ui.text.font.FontStyle.Italic else androidx.compose.ui.text.font.FontStyle.Normal
}
