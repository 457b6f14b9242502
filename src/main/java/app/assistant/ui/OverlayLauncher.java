/*
 * Recomposition restart for AnimatedParticles. It keeps the two packed colours and the caller's
 * changed flags, and each invoke draws the particles again from those stored values.
 */
package app.assistant.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart of OnboardingScreensKt.AnimatedParticles with the two colours (packed) it first ran with. */
public final class OverlayLauncher implements Function2 {
    public final int changed;
    public final long color;
    public final long secondColor;

    public OverlayLauncher(int changed, long color, long secondColor) {
        this.changed = changed;
        this.color = color;
        this.secondColor = secondColor;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ((Number) changedArg).intValue();
        // The incoming int is unboxed, but the stored flags are what get passed: ORed with 1 and
        // run through updateChangedFlags.
        OnboardingScreensKt.AnimatedParticles(this.color, this.secondColor, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
