package app.assist

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// ساعة تحدّث الوقت الحالي كل ثانية.
internal suspend fun ClockTickCoroutine(
    clockState: MutableState<Long>,
) {
    // Never ends on its own; only cancellation stops it.
    while (true) {
        delay(1_000L)
        clockState.value = System.currentTimeMillis()
    }
}
