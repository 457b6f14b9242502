package app.graphics.geometry

import androidx.compose.ui.geometry.Size

/* Offset and Size members CharacterDrawer calls under invented names; both travel as their packed Long. */

/** A boxed Offset (Offset.box): [packed] is Offset.packedValue. */
class PointOffset(@JvmField val packed: Long) {
    companion object {
        /** Offset.x. */
        @JvmStatic
        fun getX(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

        /** Offset.y. */
        @JvmStatic
        fun getY(packed: Long): Float = Float.fromBits(packed.toInt())
    }
}

object ColorMath {
    /** Size.minDimension. */
    @JvmStatic
    fun minDimension(size: Long): Float = Size(Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt())).minDimension
}
