/*
 * Process-wide event stream: emitters use the mutable flow, and collectors get the same stream
 * read-only through eventSource.
 */
package app.voice;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public abstract class EventFlows {

    /**
     * Replays 5 values and buffers 8 more; on overflow the oldest is dropped, so emitting never
     * suspends.
     */
    public static final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(5, 8, BufferOverflow.DROP_OLDEST);

    public static final SharedFlow eventSource = FlowKt.asSharedFlow(EventFlows.events);
}
