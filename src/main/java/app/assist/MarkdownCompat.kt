package app.assist

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Java-callable forms of the Compose text members the markdown renderer calls under names Java cannot write
 * (TextStyle.copy's compiled $default form, the sp and em sizes as their packed values, the dp-sized modifiers).
 */
object MarkdownCompat {
    /**
     * TextStyle.copy(color, fontSize, fontWeight, fontStyle, ...) with the compiled defaults mask (a set bit keeps the
     * style's own value); the renderer sets only fontSize, fontWeight and fontStyle.
     */
    @JvmStatic
    fun copy(
        style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: font.FontStyle?,
        fontSynthesis: Any?, letterSpacing: Long, background: Long, textDecoration: Any?, mask: Int,
    ): TextStyle = style.copy(
        fontSize = if (mask and 2 != 0) style.fontSize else textUnit(fontSize),
        fontWeight = if (mask and 4 != 0) style.fontWeight else fontWeight,
        fontStyle = if (mask and 8 != 0) style.fontStyle else fontStyle?.toFontStyle(),
    )

    /** [value].sp as its packed value. */
    @JvmStatic
    fun sp(value: Int): Long = 0x100000000L or (value.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)

    /** [value].em as its packed value. */
    @JvmStatic
    fun em(value: Float): Long = 0x200000000L or (value.toRawBits().toLong() and 0xFFFFFFFFL)

    /** TextStyle(fontSize, fontFamily, lineHeight), sizes packed. */
    @JvmStatic
    fun textStyle(fontSize: Long, fontFamily: FontFamily?, lineHeight: Long): TextStyle =
        TextStyle(fontSize = textUnit(fontSize), fontFamily = fontFamily, lineHeight = textUnit(lineHeight))

    /** Modifier.padding(start = [dp]). */
    @JvmStatic
    fun paddingStart(modifier: Modifier, dp: Float): Modifier = modifier.padding(start = dp.dp)

    /** Modifier.padding(horizontal = [dp]) in its compiled $default form: [mask] 6 leaves vertical at its default. */
    @JvmStatic
    fun padding(modifier: Modifier, dp: Float, mask: Int): Modifier = modifier.padding(horizontal = dp.dp)

    /** Modifier.width([dp]). */
    @JvmStatic
    fun width(modifier: Modifier, dp: Float): Modifier = modifier.width(dp.dp)

    /** Modifier.widthIn(min = [dp]). */
    @JvmStatic
    fun widthMin(modifier: Modifier, dp: Float): Modifier = modifier.widthIn(min = dp.dp)

    /** Modifier.heightIn(max = [dp]). */
    @JvmStatic
    fun heightMax(modifier: Modifier, dp: Float): Modifier = modifier.heightIn(max = dp.dp)

    /** Modifier.height(IntrinsicSize.Min): a row as tall as its tallest child. */
    @JvmStatic
    fun intrinsicMinHeight(): Modifier = Modifier.height(IntrinsicSize.Min)

    /** Modifier.border(width dp, brush, shape). */
    @JvmStatic
    fun border(modifier: Modifier, width: Float, brush: Brush, shape: Shape): Modifier = modifier.border(width.dp, brush, shape)

    private fun textUnit(packed: Long): TextUnit {
        val value = Float.fromBits(packed.toInt())
        return when (packed and 0xFF00000000L) {
            0x100000000L -> value.sp
            0x200000000L -> value.em
            else -> TextUnit.Unspecified
        }
    }
}
