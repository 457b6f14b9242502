package app.assist

import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.assistant2.ChannelLock

// Collects the shared clipboard image flow; the flow never completes, so save() never returns normally.
public class PendingStateSaver(
    private val owner: LifecycleOwner,
    private val pendingState: MutableState<Any?>,
    private val targetState: MutableState<Any?>,
) {
    public suspend fun save() {
        // Each emission is checked against owner's lifecycle. Cached bytes go into pendingState
        // and targetState.
        ChannelLock.sharedChannel.collect(
            StateCollector(owner, pendingState, targetState, 0),
        )
    }
}
