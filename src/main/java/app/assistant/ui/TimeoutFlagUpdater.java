package app.assistant.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Sets the flag only when the value is true and more than two seconds have passed since startTime.
public final class TimeoutFlagUpdater implements Function1 {
    public final long startTime;
    public final MutableState flagState;

    public TimeoutFlagUpdater(final long startTime, final MutableState flagState) {
        this.startTime = startTime;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke(final Object obj) {
        final Unit unit = Unit.INSTANCE;
        final boolean booleanValue = ((Boolean) obj).booleanValue();
        // The gap must be strictly more than 2000 ms, so at exactly 2000 the flag stays false. A
        // false input always clears the flag, whatever the time.
        final boolean b = booleanValue && System.currentTimeMillis() - startTime > 2000L;
        flagState.setValue(b ? Boolean.TRUE : Boolean.FALSE);
        return unit;
    }
}
