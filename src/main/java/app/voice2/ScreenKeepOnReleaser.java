/*
 * Clears a view's keep-screen-on flag when a Compose disposable effect is disposed; both branches
 * of the kind switch do the same thing, so kind has no effect here.
 */
package app.voice2;

import android.view.View;

public final class ScreenKeepOnReleaser implements androidx.compose.runtime.DisposableEffectResult {

    public final int kind;

    public final View view;

    public ScreenKeepOnReleaser(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                this.view.setKeepScreenOn(false);
                return;
            default:
                this.view.setKeepScreenOn(false);
                return;
        }
    }
}
