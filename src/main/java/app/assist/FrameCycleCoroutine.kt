package app.assist

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// تنتقل إلى الإطار التالي من أربعة كل ‎450‎ ‎ms، فقط حين يكون enabled مفعّلاً.
internal suspend fun FrameCycleCoroutine(enabled: Boolean, frameState: MutableState<Int>) {
    if (!enabled) return
    while (true) {
        delay(450)
        // Modulo wraps 3 to 0; a nonnegative start stays in 0..3.
        frameState.value = (frameState.value + 1) % 4
    }
}
