package app.assistant.ui;

import androidx.compose.runtime.SnapshotIntStateKt;

import kotlin.jvm.functions.Function0;

/** Creates the welcome's saveable page state (OnboardingScreensKt.OnboardingScreen): page 0, the first slide. */
public final class SlidePageSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return SnapshotIntStateKt.mutableIntStateOf(0);
    }
}
