package app.assistant2;

public abstract class UnlimitedChannels {
    /**
     * The capacity of Integer.MAX_VALUE leaves the buffer effectively unbounded, so unread items
     * pile up in memory.
     */
    public static final J6.e_2 unlimitedBuffer = o2.r_2.b(Integer.MAX_VALUE, 6, null);
    public static final K6.d_2 unlimitedChannel = new K6.d_2(unlimitedBuffer);
}
