package app.graphics.drawscope

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import app.graphics.canvas.PathBuilder
import app.graphics.context.DrawContext

/*
 * A Compose DrawScope as CharacterDrawer calls it under an invented name, in Java-callable form: colours, offsets,
 * sizes and corner radii travel packed in a Long; the static draw members take the scope first and the defaults
 * mask of Compose's $default forms last (a set bit keeps that parameter's default).
 */
class DrawScope(@JvmField val scope: androidx.compose.ui.graphics.drawscope.DrawScope) {
    /** DrawScope.drawContext. */
    val drawContext: DrawContext = DrawContext(scope.drawContext)

    /** DrawScope.size. */
    val size: Long
        get() = scope.size.let { (it.width.toRawBits().toLong() shl 32) or (it.height.toRawBits().toLong() and 0xFFFFFFFFL) }

    /** drawOval(brush, topLeft, size, style = style). */
    fun drawBrushOval(brush: Brush, topLeft: Long, size: Long, style: FillStyle) =
        scope.drawOval(brush, offset(topLeft), size(size), style = Fill)

    /** drawOval(color, topLeft, size). */
    fun drawOval(color: Long, topLeft: Long, size: Long) = scope.drawOval(color(color), offset(topLeft), size(size))

    /** drawArc(color, startAngle, sweepAngle, useCenter = false, topLeft, size, style = style). */
    fun drawArc(color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, style: StrokeStyle) =
        scope.drawArc(color(color), startAngle, sweepAngle, false, offset(topLeft), size(size), style = style.toStroke())

    companion object {
        private fun color(packed: Long) = Color(packed.toULong())

        private fun offset(packed: Long) = Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))

        private fun size(packed: Long) = Size(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))

        private fun style(style: StrokeStyle?): DrawStyle = style?.toStroke() ?: Fill

        /** drawRoundRect(color, topLeft, size, cornerRadius, style). */
        @JvmStatic
        fun drawRoundRect(drawScope: DrawScope, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: StrokeStyle?, defaults: Int) =
            drawScope.scope.drawRoundRect(color(color), offset(topLeft), size(size), CornerRadius(Float.fromBits((cornerRadius shr 32).toInt()), Float.fromBits(cornerRadius.toInt())), style = style(style))

        /** drawPath(path, color, style = style). */
        @JvmStatic
        fun drawPath(drawScope: DrawScope, path: PathBuilder, color: Long, style: StrokeStyle?, defaults: Int) =
            drawScope.scope.drawPath(path.composePath, color(color), style = style(style))

        /** drawCircle(color, radius, center, style = style). */
        @JvmStatic
        fun drawCircle(drawScope: DrawScope, color: Long, radius: Float, center: Long, style: StrokeStyle?, defaults: Int) =
            drawScope.scope.drawCircle(color(color), radius, offset(center), style = style(style))

        /** drawLine(color, start, end, strokeWidth, cap). */
        @JvmStatic
        fun drawLine(drawScope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, defaults: Int) =
            drawScope.scope.drawLine(color(color), offset(start), offset(end), strokeWidth, StrokeStyle.cap(cap))

        /** drawCircle(brush, radius, center). */
        @JvmStatic
        fun drawCircleBrush(drawScope: DrawScope, brush: Brush, radius: Float, center: Long, defaults: Int) =
            drawScope.scope.drawCircle(brush, radius, offset(center))

        /** drawPath(path, brush, alpha, style); bit 0x4 of [defaults] keeps alpha at 1. */
        @JvmStatic
        fun drawPathBrush(drawScope: DrawScope, path: PathBuilder, brush: Brush, alpha: Float, style: StrokeStyle?, defaults: Int) =
            drawScope.scope.drawPath(path.composePath, brush, if (defaults and 0x4 != 0) 1f else alpha, style(style))

        /** drawRect(brush, topLeft, size, alpha, style); bit 0x8 of [defaults] keeps alpha at 1. */
        @JvmStatic
        fun drawRectBrush(drawScope: DrawScope, brush: Brush, topLeft: Long, size: Long, alpha: Float, style: StrokeStyle?, defaults: Int) =
            drawScope.scope.drawRect(brush, offset(topLeft), size(size), if (defaults and 0x8 != 0) 1f else alpha, style(style))
    }
}

/** Fill (Java: FillStyle.INSTANCE). */
object FillStyle

/**
 * Stroke(width, miter, cap, join) with the defaults mask of Stroke's $default constructor: bit 0x2 keeps the miter
 * (4), 0x4 the cap (butt), 0x8 the join (miter). Caps and joins are their Compose ordinals.
 */
class StrokeStyle(private val width: Float, private val miter: Float, private val cap: Int, private val join: Int, private val defaults: Int) {
    fun toStroke(): Stroke = Stroke(
        width,
        if (defaults and 0x2 != 0) Stroke.DefaultMiter else miter,
        if (defaults and 0x4 != 0) StrokeCap.Butt else cap(cap),
        if (defaults and 0x8 != 0) StrokeJoin.Miter else when (join) { 1 -> StrokeJoin.Round; 2 -> StrokeJoin.Bevel; else -> StrokeJoin.Miter },
    )

    companion object {
        fun cap(cap: Int): StrokeCap = when (cap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt }
    }
}
