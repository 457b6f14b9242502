package app.assist

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.assistant2.ChannelLock
import kotlinx.coroutines.flow.FlowCollector

// Multi-purpose FlowCollector; `selector` decides what the three values mean:
//   0 = hands cached clipboard image bytes to two states while the lifecycle is resumed
//   1 = distinct-until-changed emitter
//   2 = drop-while emitter
//   3 = emits downstream in another context without dispatching
//   other = cancels the previously launched job and launches a new one for each value
public class StateCollector(
    public val first: Any?,
    public val second: Any?,
    public val third: Any?,
    public val selector: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (selector) {
            0 -> {
                // if the lifecycle is at least RESUMED, take the cached clipboard bytes
                val lifecycleOwner = first as LifecycleOwner
                // Below RESUMED the value is ignored and the cache is left untouched, so a later
                // emission while resumed can still take it.
                if (lifecycleOwner.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                    // The read and the clear happen under ChannelLock.lock, so concurrent
                    // collectors hand each cached array over at most once.
                    val bytes = synchronized(ChannelLock.lock) {
                        val cached = ChannelLock.cachedBytes
                        ChannelLock.cachedBytes = null
                        cached
                    }
                    if (bytes != null) {
                        CollectionUtils.assignBytes(
                            second as MutableState<Any?>,
                            third as MutableState<Any?>,
                            bytes,
                        )
                    }
                }
            }
            // Selectors 1 to 4 (flow operators: nothing in the tree constructs them) are in StateCollectorCases.kt.
            else -> throw IllegalStateException("selector $selector")
        }
    }
}
