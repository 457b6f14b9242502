package app.common;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * No-argument callbacks that act through a state holder, chosen by kind. Kind 1 (the welcome's back key,
 * OnboardingScreensKt.OnboardingScreen) runs the callback the state currently holds.
 */
public final class StateLambdas implements Function0 {
    public final Object state;
    public final int kind;

    public StateLambdas(Object state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                ((Function0) ((State) this.state).getValue()).invoke();
                return Unit.INSTANCE;
        }
    }
}
