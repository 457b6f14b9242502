package app.assist

import Y.z_2
import a3.a_2

// نقل المنزلقة إلى بنيّة محدّدة.
internal suspend fun SeekCoroutine(
    state: z_2,
    targetValue: Float,
    songCount: Int,
) {
    // toInt drops the fraction toward zero, so 2.7 becomes 2.
    val ن = a_2.j(targetValue.toInt(), 0, songCount - 1)
    z_2.i(state, ن)
}
