package app.ui

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Java-callable forms of the animation and layout members the decompiled thinking indicator calls under names Java
 * cannot write (value-class Dp and Color parameters, infiniteRepeatable-9IiC70o); a Color travels as its packed Long.
 */
object MotionCompat {
    /** infiniteRepeatable(tween(durationMillis, easing = easing)), played back and forth when [reverse]. */
    @JvmStatic
    fun repeating(durationMillis: Int, easing: Easing, reverse: Boolean): InfiniteRepeatableSpec<Float> =
        infiniteRepeatable(tween(durationMillis, easing = easing), if (reverse) RepeatMode.Reverse else RepeatMode.Restart)

    /** Modifier.width(width.dp).height(height.dp). */
    @JvmStatic
    fun size(modifier: Modifier, width: Float, height: Float): Modifier = modifier.width(width.dp).height(height.dp)

    /** Modifier.offset(x = x.dp). */
    @JvmStatic
    fun offsetX(modifier: Modifier, x: Float): Modifier = modifier.offset(x = x.dp)

    @JvmStatic
    fun primary(scheme: ColorScheme): Long = scheme.primary.value.toLong()

    @JvmStatic
    fun tertiary(scheme: ColorScheme): Long = scheme.tertiary.value.toLong()
}
