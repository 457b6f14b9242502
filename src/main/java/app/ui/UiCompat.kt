package app.ui

import androidx.compose.material3.ColorScheme

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType

/**
 * Java-callable forms of Compose members that take or return value classes (Color, Dp, TextUnit): Kotlin gives
 * those JVM names Java cannot write (Text--4IGK_g, toArgb-8_81llA, getBackground-0d7_KjU), so the Java screens call
 * these. A Color or TextUnit travels as its packed Long value. Composables keep their compiled calling convention
 * (the composer, the changed flags and the defaults mask of the library function, by its parameter positions) and
 * are invoked by their JVM name.
 */
object UiCompat {
    /** The ARGB int of a packed Color (ColorKt.toArgb). */
    @JvmStatic
    fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()

    /** The scheme's background colour (ColorScheme.background), packed. */
    @JvmStatic
    fun background(scheme: ColorScheme): Long = scheme.background.value.toLong()

    private val textHandle: MethodHandle by lazy {
        val long = java.lang.Long.TYPE
        val int = Integer.TYPE
        MethodHandles.publicLookup().findStatic(
            Class.forName("androidx.compose.material3.TextKt"), "Text--4IGK_g",
            MethodType.methodType(
                Void.TYPE, String::class.java, Modifier::class.java, long, long, FontStyle::class.java,
                FontWeight::class.java, FontFamily::class.java, long, TextDecoration::class.java, TextAlign::class.java,
                long, int, java.lang.Boolean.TYPE, int, int, Function1::class.java, TextStyle::class.java,
                Composer::class.java, int, int, int,
            ),
        )
    }

    /**
     * material3 Text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight,
     * overflow, softWrap, maxLines, minLines, style) with the composer, changed flags and defaults mask of Text
     * (fontStyle, textDecoration and onTextLayout are left at their defaults).
     */
    @JvmStatic
    @JvmName("text")
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textAlign: TextAlign?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int,
        changed1: Int, defaults: Int,
    ) {
        textHandle.invokeWithArguments(
            text, modifier, color, fontSize, null, fontWeight, fontFamily, letterSpacing, null, textAlign, lineHeight,
            overflow, softWrap, maxLines, minLines, null, style, composer, changed, changed1,
            defaults or FONT_STYLE or TEXT_DECORATION or ON_TEXT_LAYOUT,
        )
    }

    private val surfaceHandle: MethodHandle by lazy {
        val long = java.lang.Long.TYPE
        val float = java.lang.Float.TYPE
        val int = Integer.TYPE
        MethodHandles.publicLookup().findStatic(
            Class.forName("androidx.compose.material3.SurfaceKt"), "Surface-T9BRK9s",
            MethodType.methodType(
                Void.TYPE, Modifier::class.java, Shape::class.java, long, long, float, float, BorderStroke::class.java,
                Function2::class.java, Composer::class.java, int, int,
            ),
        )
    }

    /**
     * material3 Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content) with
     * the composer, changed flags and defaults mask of Surface.
     */
    @JvmStatic
    @JvmName("surface")
    fun surface(
        modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float,
        shadowElevation: Float, border: BorderStroke?, content: Function2<*, *, *>, composer: Composer, changed: Int,
        defaults: Int,
    ) {
        surfaceHandle.invokeWithArguments(
            modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed,
            defaults,
        )
    }

    private const val FONT_STYLE = 1 shl 4
    private const val TEXT_DECORATION = 1 shl 8
    private const val ON_TEXT_LAYOUT = 1 shl 15
}
