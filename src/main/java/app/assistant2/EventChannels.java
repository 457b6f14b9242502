package app.assistant2;

public abstract class EventChannels {
    /**
     * When the buffer is full, the oldest event is dropped, so emitters do not suspend.
     */
    public static final K6.B_2 eventFlow = K6.C_2.a(5, 8, J6.a_2.DROP_OLDEST);
    public static final K6.v_2 eventChannel = new K6.v_2(eventFlow);
}
