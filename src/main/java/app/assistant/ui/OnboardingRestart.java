/*
 * Holds a kind selector, the caller's changed bits and one argument. When the composition invokes
 * it with a composer, it re-enters one of two OnboardingScreensKt composables with that argument
 * and recomputed flags.
 */
package app.assistant.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart of a welcome composable with the arguments it first ran with: kind 0 re-runs
 * OnboardingScreensKt.OnboardingScreen(onFinished), kind 3 re-runs FeatureSlide(slide).
 */
public final class OnboardingRestart implements Function2 {
    public final int changed;
    public final int kind;
    public final Object argument;

    public OnboardingRestart(int changed, int kind, Object argument) {
        this.changed = changed;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ((Number) changedArg).intValue();
        // The int passed as changedArg is unboxed but discarded; the flags come only from the
        // captured changed value with bit 1 set, run through updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch (this.kind) {
            case 0:
                OnboardingScreensKt.OnboardingScreen((Function0) this.argument, (Composer) composer, flags);
                break;
            // Any kind other than 0, not just 3, lands here and casts the argument to
            // OnboardingSlide.
            default:
                OnboardingScreensKt.FeatureSlide((OnboardingSlide) this.argument, (Composer) composer, flags);
                break;
        }
        return Unit.INSTANCE;
    }
}
