package app.assistant2;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public abstract class EventBus {
    public static final Channel events = ChannelKt.Channel(Integer.MAX_VALUE, BufferOverflow.SUSPEND, null);
    /**
     * Built from events, so it must stay declared after events.
     */
    public static final Flow sharedEvents = FlowKt.receiveAsFlow(EventBus.events);

    /** Queues content another app shared (the share screen hands it over here); the buffer is unbounded, so this never waits. */
    public static void post(MessageContent content) {
        events.offer(content);
    }
}
