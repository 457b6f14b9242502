package richtext

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/*
 * Invented names MarkdownKt uses for androidx.compose.ui.text's SpanStyle and AnnotatedString.Builder, in Java-callable
 * form: colours and sizes travel packed (Color.value, TextUnit's packed value), as the compiled constructor takes them.
 */

/**
 * SpanStyle(color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing,
 * baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow) with the compiled
 * constructor's defaults mask: a set bit leaves that argument at its default. Only the arguments MarkdownKt sets are
 * carried over.
 */
class SpanStyle(
    color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: font.FontStyle?, fontSynthesis: Any?,
    fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?,
    textGeometricTransform: Any?, localeList: Any?, background: Long, textDecoration: style.TextDecorations?, shadow: Any?,
    mask: Int,
) {
    @JvmField
    val style = androidx.compose.ui.text.SpanStyle(
        color = if (mask and 1 != 0) Color.Unspecified else Color(color.toULong()),
        fontSize = if (mask and 2 != 0) TextUnit.Unspecified else textUnit(fontSize),
        fontWeight = if (mask and 4 != 0) null else fontWeight,
        fontStyle = if (mask and 8 != 0) null else fontStyle?.toFontStyle(),
        fontFamily = if (mask and 32 != 0) null else fontFamily,
        fontFeatureSettings = if (mask and 64 != 0) null else fontFeatureSettings,
        letterSpacing = if (mask and 128 != 0) TextUnit.Unspecified else textUnit(letterSpacing),
        background = if (mask and 2048 != 0) Color.Unspecified else Color(background.toULong()),
        textDecoration = if (mask and 4096 != 0) null else textDecoration?.decoration,
    )

    private companion object {
        /** A TextUnit from its packed value: type in bits 32-39 (1 sp, 2 em), the float in the low 32 bits. */
        fun textUnit(packed: Long): TextUnit {
            val value = Float.fromBits(packed.toInt())
            return when (packed and 0xFF00000000L) {
                0x100000000L -> value.sp
                0x200000000L -> value.em
                else -> TextUnit.Unspecified
            }
        }
    }
}

/** AnnotatedString.Builder with the members MarkdownKt calls; a URL is the "URL" string annotation it reads back. */
class AnnotatedStringBuilder {
    private val builder = AnnotatedString.Builder()

    fun pushStyle(style: SpanStyle): Int = builder.pushStyle(style.style)

    fun append(text: String) = builder.append(text)

    fun popTo(index: Int) = builder.pop(index)

    fun pop() = builder.pop()

    fun pushUrl(url: String): Int = builder.pushStringAnnotation("URL", url)

    fun toAnnotatedString(): AnnotatedString = builder.toAnnotatedString()
}
