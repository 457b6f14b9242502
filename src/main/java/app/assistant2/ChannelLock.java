/*
 * Holds process-wide static state: a plain monitor object, a mutable byte array slot, and a shared
 * flow exposed read-only as sharedChannel.
 */
package app.assistant2;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public abstract class ChannelLock {
    public static final java.lang.Object lock;
    public static final MutableSharedFlow sharedFlow;
    public static final SharedFlow sharedChannel;
    public static byte[] cachedBytes;

    static {
        lock = new java.lang.Object();
        // No replay and one buffered slot: late collectors miss earlier values, and an emitter
        // suspends while the slot is full.
        sharedFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        sharedChannel = FlowKt.asSharedFlow(sharedFlow);
    }
}
