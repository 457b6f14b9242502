package app.bridge;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Writes each value it gets into one state: as a value-change callback (invoke, for text fields) or as the
 * progress line of a long job (report, from any thread). kind only tells the call sites apart; every kind writes
 * the value unchanged.
 */
public final class ProgressSink implements Function1 {
    public final int kind;
    public final MutableState state;

    public ProgressSink(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        this.state.setValue(value);
        return Unit.INSTANCE;
    }

    /** Shows one progress line. */
    public final void report(String line) {
        this.state.setValue(line);
    }
}
