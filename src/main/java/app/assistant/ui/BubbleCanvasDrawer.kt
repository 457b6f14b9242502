package app.assistant.ui

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.sin

/**
 * Draws the welcome's floating particles (OnboardingScreensKt.AnimatedParticles). Each particle is {x, y, size, angle}:
 * x and y are fractions of the area, size 1..3 scales the dot, angle offsets its sway; [phase] runs 0..1 and lifts
 * every particle once across the area per cycle. Even particles take [color], odd ones [secondColor] (packed colours).
 */
class BubbleCanvasDrawer(
    private val color: Long,
    private val secondColor: Long,
    private val particles: List<*>,
    private val phase: State<*>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val t = phase.value as Float
        val width = scope.size.width
        val height = scope.size.height
        val sway = with(scope) { 12.dp.toPx() }
        val unit = with(scope) { 2.dp.toPx() }
        particles.forEachIndexed { index, item ->
            val particle = item as FloatArray
            val turn = particle[3] + t * 2f * PI.toFloat()
            val x = particle[0] * width + sin(turn) * sway
            val y = ((particle[1] - t + 1f) % 1f) * height
            val packed = if (index % 2 == 0) color else secondColor
            scope.drawCircle(Color(packed.toULong()).copy(alpha = 0.35f), particle[2] * unit, Offset(x, y))
        }
    }
}
