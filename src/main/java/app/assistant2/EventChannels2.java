package app.assistant2;

import K6.B_2;
import K6.C_2;
import K6.v_2;
import J6.a_2;

public abstract class EventChannels2 {

    /**
     * When the channel is full, the oldest buffered event is dropped.
     */
    public static final B_2 eventChannel = C_2.a(5, 8, a_2.DROP_OLDEST);

    /**
     * Static flow over the single shared channel.
     */
    public static final v_2 eventFlow = new v_2(EventChannels2.eventChannel);
}
