package app.graphics.state

import app.graphics.context.DrawContext

/* The end of Compose's withTransform under an invented name. */
object DrawState {
    /** canvas.restore(), then the context's size set back to [previousSize]. */
    @JvmStatic
    fun restore(drawContext: DrawContext, previousSize: Long) {
        drawContext.canvas.restore()
        drawContext.size = previousSize
    }
}
