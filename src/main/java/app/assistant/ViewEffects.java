package app.assistant;

import android.view.View;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;

import app.assistant.ui.SlideNarrator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Disposable effects on the screen's view, chosen by kind. Kind 3 (the welcome, OnboardingScreensKt.OnboardingScreen)
 * keeps the screen on while the slides are read aloud; on dispose it lets the screen sleep again and releases the
 * narrator's speech engine.
 */
public final class ViewEffects implements Function1, DisposableEffectResult {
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
        return this;
    }

    @Override
    public final void dispose() {
        this.view.setKeepScreenOn(false);
        ((SlideNarrator) this.target).shutdown();
    }
}
