package app.graphics.gradient

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import app.graphics.canvas.Color2

/* Brush.verticalGradient and Brush.radialGradient as CharacterDrawer calls them (colours as boxed Color2). */
object Gradients {
    /** Brush.verticalGradient(colors, startY, endY). */
    @JvmStatic
    fun vertical(colors: List<*>, startY: Float, endY: Float): Brush =
        Brush.verticalGradient(colors.map { (it as Color2).toColor() }, startY, endY)

    /** Brush.radialGradient(colors, center, radius); bit 0x8 of [defaults] keeps the default tile mode. */
    @JvmStatic
    fun radial(colors: List<*>, center: Long, radius: Float, defaults: Int): Brush =
        Brush.radialGradient(colors.map { (it as Color2).toColor() }, Offset(Float.fromBits((center shr 32).toInt()), Float.fromBits(center.toInt())), radius)
}
