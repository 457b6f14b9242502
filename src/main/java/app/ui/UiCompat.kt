package app.ui

import androidx.compose.material3.ColorScheme

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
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

    /** Color.Transparent, packed. */
    @JvmField
    val TRANSPARENT: Long = Color.Transparent.value.toLong()

    /** A packed colour as a boxed Color object (Color.box), e.g. for a list of gradient stops. */
    @JvmStatic
    fun color(color: Long): Any = Color(color.toULong())

    /** The packed colour with its alpha replaced (Color.copy(alpha = alpha)). */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    /** The draw area's size (DrawScope.size), packed. */
    @JvmStatic
    fun size(scope: DrawScope): Long = scope.size.packedValue

    /** The smaller side of a packed Size (Size.minDimension). */
    @JvmStatic
    fun minDimension(size: Long): Float = minOf(high(size), low(size))

    /** The width and the height of a packed Size (Size.width, Size.height). */
    @JvmStatic
    fun width(size: Long): Float = high(size)

    @JvmStatic
    fun height(size: Long): Float = low(size)

    /**
     * Brush.radialGradient(colors (boxed Colors), center, radius, tileMode = Clamp) with the defaults mask of the library function:
     * bit 1 leaves the centre at the draw area's centre, bit 2 the radius at the area's larger side.
     */
    @JvmStatic
    fun radialGradient(colors: List<*>, center: Long, radius: Float, defaults: Int): Brush =
        Brush.radialGradient(
            colors.map { it as Color },
            if (defaults and 2 != 0) Offset.Unspecified else Offset(high(center), low(center)),
            if (defaults and 4 != 0) Float.POSITIVE_INFINITY else radius,
        )

    /**
     * DrawScope.drawCircle(brush, radius, center) with the defaults mask of the library function: bit 2 centres the
     * circle in the draw area (alpha, style, colour filter and blend mode stay at their defaults).
     */
    @JvmStatic
    fun drawCircle(scope: DrawScope, brush: Brush, radius: Float, center: Long, defaults: Int) {
        scope.drawCircle(brush, radius, if (defaults and 4 != 0) scope.center else Offset(high(center), low(center)))
    }

    // The two floats of a packed Size or Offset (width/x in the high half, height/y in the low half).
    private fun high(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())
    private fun low(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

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
