/*
 * App-wide channel with Int.MAX_VALUE capacity, which kotlinx treats as unlimited, so send never
 * suspends; queueFlow wraps that same channel in P6.d_2.
 */
package app.voice;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public abstract class MessageQueue {
    public static final Channel queue = ChannelKt.Channel(Integer.MAX_VALUE, BufferOverflow.SUSPEND, null);
    public static final P6.d_2 queueFlow = new P6.d_2(MessageQueue.queue);
}
