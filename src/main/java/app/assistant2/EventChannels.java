/*
 * Provides a process-wide event stream that replays the last five events to new collectors and
 * buffers up to eight more, dropping the oldest instead of making emitters wait.
 */
package app.assistant2;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public abstract class EventChannels {
    public static final MutableSharedFlow eventFlow = SharedFlowKt.MutableSharedFlow(5, 8, BufferOverflow.DROP_OLDEST);
    public static final SharedFlow eventChannel = FlowKt.asSharedFlow(eventFlow);
}
