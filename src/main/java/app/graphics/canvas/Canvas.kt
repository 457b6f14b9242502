package app.graphics.canvas

import android.graphics.RectF
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.luminance

/*
 * The Compose graphics members CharacterDrawer calls under invented names (canvas part), in Java-callable form:
 * a Color travels as its packed Long (Color.value), a Path as the Compose Path a PathBuilder holds.
 */

/** A boxed Color (Color.box): [value] is the packed colour. */
class Color2(@JvmField val value: Long) {
    fun toColor(): Color = Color(value.toULong())

    companion object {
        @JvmField val BLACK: Long = Color.Black.value.toLong()
        @JvmField val WHITE: Long = Color.White.value.toLong()
        @JvmField val TRANSPARENT: Long = Color.Transparent.value.toLong()

        /** Color.copy(alpha = alpha). */
        @JvmStatic
        fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    }
}

/** A Compose Path with the moveTo/lineTo/cubicTo/close members, and the oval target of Path.addOval(RectF). */
class PathBuilder {
    @JvmField val composePath: Path = Path()
    @JvmField var rect: RectF? = null
    @JvmField val path: OvalTarget = OvalTarget()

    fun moveTo(x: Float, y: Float) = composePath.moveTo(x, y)
    fun lineTo(x: Float, y: Float) = composePath.lineTo(x, y)
    fun cubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = composePath.cubicTo(x1, y1, x2, y2, x3, y3)
    fun close() = composePath.close()

    inner class OvalTarget {
        /** Path.addOval(rect): the oval inscribed in [rect]; Compose paths keep one winding direction. */
        fun addOval(rect: RectF, direction: android.graphics.Path.Direction) {
            composePath.addOval(Rect(rect.left, rect.top, rect.right, rect.bottom))
        }
    }
}

object FocusRects {
    /** Path(). */
    @JvmStatic
    fun newPath(): PathBuilder = PathBuilder()

    /** Color(0xAARRGGBB). */
    @JvmStatic
    fun color(argb: Long): Long = Color(argb).value.toLong()

    /** lerp(start, stop, fraction) of two colours. */
    @JvmStatic
    fun lerp(start: Long, stop: Long, fraction: Float): Long =
        lerp(Color(start.toULong()), Color(stop.toULong()), fraction).value.toLong()

    /** Path.Direction of a Compose path direction ordinal (0 counter-clockwise, 1 clockwise). */
    @JvmStatic
    fun toPathDirection(direction: Int): android.graphics.Path.Direction =
        if (direction == 0) android.graphics.Path.Direction.CCW else android.graphics.Path.Direction.CW

    /** RectangleShape (MarkdownKt's rule line). */
    @JvmField
    val RECTANGLE: androidx.compose.ui.graphics.Shape = androidx.compose.ui.graphics.RectangleShape

    /** Color.luminance() of a packed colour (MarkdownKt's code block picks its palette by it). */
    @JvmStatic
    fun luminance(color: Long): Float = Color(color.toULong()).luminance()
}
