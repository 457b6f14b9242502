package app.assistant2;

public abstract class ChannelLock {
    public static final java.lang.Object lock;
    public static final K6.B_2 sharedFlow;
    public static final K6.v_2 sharedChannel;
    /**
     * This is the only non-final field and it can be replaced at any time. Readers should take the
     * reference once.
     */
    public static byte[] cachedBytes;

    static {
        lock = new java.lang.Object();
        sharedFlow = K6.C_2.b(1, 5, null);
        sharedChannel = new K6.v_2(sharedFlow);
    }
}
