package material

import androidx.compose.ui.text.TextStyle

/**
 * The text styles MarkdownKt reads from the theme's typography under invented names (the fields the other build's
 * copy reads: bodyLarge, titleLarge, titleMedium, titleSmall, bodyMedium); LocalTypographyStyles.java provides them.
 */
class TypographyStyles(
    @JvmField val body: TextStyle,
    @JvmField val heading1: TextStyle,
    @JvmField val heading2: TextStyle,
    @JvmField val heading3: TextStyle,
    @JvmField val table: TextStyle,
)
