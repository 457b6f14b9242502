package app.graphics.transform

import androidx.compose.ui.geometry.Offset
import app.graphics.context.DrawContext

/* DrawContext.transform as CharacterDrawer calls it under an invented name; [drawContext] is the context it transforms. */
class DrawTransform(@JvmField val drawContext: DrawContext) {
    /** DrawTransform.scale(scaleX, scaleY, pivot); the pivot is a packed Offset. */
    fun scale(scaleX: Float, scaleY: Float, pivot: Long) =
        drawContext.context.transform.scale(scaleX, scaleY, Offset(Float.fromBits((pivot shr 32).toInt()), Float.fromBits(pivot.toInt())))
}
