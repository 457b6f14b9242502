package app.account;

public final class DelayedFlagUpdater implements q5.k_2 {
    public final long startTime;
    public final s0.U_2 state;

    public DelayedFlagUpdater(long startTime, s0.U_2 state) {
        this.startTime = startTime;
        this.state = state;
    }

    /**
     * Example: startTime 10000 and now 12500 gives 2500 > 2000, so true. At exactly 2000 ms it
     * stays false.
     */
    @Override
    public final Object h(Object arg) {
        // true only when set and more than two seconds have passed since startTime
        Boolean value = (Boolean) arg && System.currentTimeMillis() - startTime > 2000L;
        this.state.setValue(value);
        return c5.u_2.a;
    }
}
