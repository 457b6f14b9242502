package app.assistant2;

public abstract class EventBus {
    public static final J6.e_2 events = o2.r_2.b(Integer.MAX_VALUE, 6, null);
    /**
     * Built from events, so it must stay declared after events.
     */
    public static final K6.d_2 sharedEvents = new K6.d_2(EventBus.events);
}
