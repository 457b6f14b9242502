package app.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * Java-callable forms of Compose members that take or return value classes (Color, Dp, TextUnit): Kotlin gives
 * those JVM names Java cannot call (toArgb-8_81llA, getBackground-0d7_KjU), so the Java screens call these.
 * A Color travels as its packed Long value.
 */
object UiCompat {
    /** The ARGB int of a packed Color (ColorKt.toArgb). */
    @JvmStatic
    fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()

    /** The scheme's background colour (ColorScheme.background), packed. */
    @JvmStatic
    fun background(scheme: ColorScheme): Long = scheme.background.value.toLong()
}
