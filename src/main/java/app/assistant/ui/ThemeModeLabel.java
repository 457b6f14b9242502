/*
 * Composable content picked by kind. Kind 0 shows a text label naming the mode the theme would
 * switch to, and kind 1 wraps a composable lambda in the app theme. The state field holds a
 * MutableState of ChatUiState for kind 0 and the wrapped lambda for kind 1, and each constructor
 * fixes the kind that matches what it stores.
 */
package app.assistant.ui;

import app.chat.ChatUiState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.theme.Theme;
import app.ui.UiCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Light/dark mode label (kind 0) or themed content wrapper (kind 1). */
public final class ThemeModeLabel implements Function2 {
    public final int kind;
    public final boolean isDark;
    public final Object state;

    public ThemeModeLabel(boolean z, MutableState mutableState) {
        this.kind = 0;
        this.isDark = z;
        this.state = mutableState;
    }

    public ThemeModeLabel(boolean z, ComposableLambda themeHolder, int i) {
        this.kind = 1;
        this.isDark = z;
        this.state = themeHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String strLocalize;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Low bits equal to 2 mean nothing changed; when skipping is allowed, the label
                // from the last composition is kept.
                if ((((Integer) obj2).intValue() & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The label names the opposite of the current mode, so dark gives Light mode and
                // light gives Dark mode. The language is read from the UI state each time this
                // runs.
                if (this.isDark) {
                    strLocalize = ((ChatUiState) ((MutableState) this.state).getValue()).language.localize("الوضع النهاري", "Light mode");
                } else {
                    strLocalize = ((ChatUiState) ((MutableState) this.state).getValue()).language.localize("الوضع الليلي", "Dark mode");
                }
                UiCompat.text(strLocalize, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The theme receives a fixed mask built from 49 by updateChangedFlags, not the
                // mask passed in.
                int key = RecomposeScopeImplKt.updateChangedFlags(49);
                boolean z = this.isDark;
                ComposableLambda themeHolder = (ComposableLambda) this.state;
                // The dark flag given at construction picks the theme, and the stored lambda is
                // drawn inside it as its content.
                Theme.appTheme(z, (Function2) (Function2<?, ?, ?>) themeHolder, composer2, key);
                return Unit.INSTANCE;
        }
    }
}
