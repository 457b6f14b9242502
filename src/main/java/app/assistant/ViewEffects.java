package app.assistant;

import android.view.View;

import androidx.compose.runtime.DisposableEffectScope;

import app.assistant.ui.DisposeTask;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Disposable effects on the screen's view, chosen by kind. Kind 3 (the welcome, OnboardingScreensKt.OnboardingScreen)
 * keeps the screen on while the slides are read aloud; on dispose (DisposeTask kind 0) it lets the screen sleep again
 * and releases the speaker's speech engine.
 */
public final class ViewEffects implements Function1 {
    public final View view;
    public final int kind;
    public final Object target;

    public ViewEffects(View view, int kind, Object target) {
        this.view = view;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object scope) {
        Intrinsics.checkNotNullParameter((DisposableEffectScope) scope, "$this$DisposableEffect");
        this.view.setKeepScreenOn(true);
        return new DisposeTask(this.view, 0, this.target);
    }
}
