package app.assistant.ui;

// Sets the flag only when the value is true and more than two seconds have passed since startTime.
public final class TimeoutFlagUpdater implements l5.k_2 {
    public final long startTime;
    public final p0.V_2 flagState;

    public TimeoutFlagUpdater(final long startTime, final p0.V_2 flagState) {
        this.startTime = startTime;
        this.flagState = flagState;
    }

    @Override
    public final Object i(final Object obj) {
        final X4.u_2 unit = X4.u_2.a;
        final boolean booleanValue = ((Boolean) obj).booleanValue();
        // The gap must be strictly more than 2000 ms, so at exactly 2000 the flag stays false. A
        // false input always clears the flag, whatever the time.
        final boolean b = booleanValue && System.currentTimeMillis() - startTime > 2000L;
        flagState.setValue(b ? Boolean.TRUE : Boolean.FALSE);
        return unit;
    }
}
