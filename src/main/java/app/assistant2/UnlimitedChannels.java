/*
 * Gives the app one unbounded command queue; receiveAsFlow hands each queued item to only one
 * collector rather than broadcasting it.
 */
package app.assistant2;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public abstract class UnlimitedChannels {
    /**
     * Integer.MAX_VALUE is the value of Channel.UNLIMITED, so the buffer has no fixed cap.
     */
    public static final Channel unlimitedBuffer = ChannelKt.Channel(Integer.MAX_VALUE, BufferOverflow.SUSPEND, null);
    public static final Flow unlimitedChannel = FlowKt.receiveAsFlow(unlimitedBuffer);

    /** Queues a command; the buffer is unbounded, so this never waits. */
    public static void post(String command) {
        unlimitedBuffer.offer(command);
    }
}
