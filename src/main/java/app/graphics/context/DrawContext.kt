package app.graphics.context

import androidx.compose.ui.geometry.Size
import app.graphics.canvas.PathBuilder
import app.graphics.transform.DrawTransform

/*
 * The DrawContext of a Compose DrawScope as CharacterDrawer calls it under an invented name: the size travels as
 * its packed Long (Size.packedValue), the canvas clips to a PathBuilder's Compose path.
 */
class DrawContext(@JvmField val context: androidx.compose.ui.graphics.drawscope.DrawContext) {
    /** DrawContext.transform. */
    @JvmField val transform: DrawTransform = DrawTransform(this)

    /** DrawContext.size. */
    var size: Long
        get() = context.size.let { (it.width.toRawBits().toLong() shl 32) or (it.height.toRawBits().toLong() and 0xFFFFFFFFL) }
        set(value) {
            context.size = Size(Float.fromBits((value shr 32).toInt()), Float.fromBits(value.toInt()))
        }

    /** DrawContext.canvas. */
    val canvas: CanvasOps = CanvasOps()

    inner class CanvasOps {
        fun save() = context.canvas.save()

        fun restore() = context.canvas.restore()

        /** Canvas.clipPath(path) (intersect). */
        fun clipPath(path: PathBuilder) = context.canvas.clipPath(path.composePath)
    }
}
