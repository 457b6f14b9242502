/*
 * Process-wide event bus held in static fields: producers emit into the mutable flow and
 * collectors subscribe through its read-only view.
 */
package app.assistant2;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public abstract class EventChannels2 {

    /**
     * Replays the last 5 values to each new collector and buffers 8 more; when full, the oldest
     * value is dropped instead of suspending the emitter.
     */
    public static final MutableSharedFlow eventChannel = SharedFlowKt.MutableSharedFlow(5, 8, BufferOverflow.DROP_OLDEST);

    public static final SharedFlow eventFlow = FlowKt.asSharedFlow(EventChannels2.eventChannel);
}
