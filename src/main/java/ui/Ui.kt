package ui

import androidx.compose.ui.Alignment

/* Invented names MarkdownKt uses for androidx.compose.ui members: Alignment.Start (ModifierKt.java: materializeModifier). */

object Alignments {
    @JvmField
    val START: Alignment.Horizontal = Alignment.Start
}
