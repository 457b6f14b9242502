package app.assistant.ui;

import androidx.compose.runtime.Composer;

import app.screens.ScreenCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The leading icon of the tools menu's light/dark entry (kind 0): a moon while dark, a sun otherwise. */
public final class ThemeIcon implements Function2 {
    public final int kind;
    public final boolean dark;

    public ThemeIcon(int kind, boolean dark) {
        this.kind = kind;
        this.dark = dark;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        if ((((Integer) arg2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        ScreenCompat.icon(ScreenCompat.themeIcon(this.dark), null, null, 0L, composer, 48, 12);
        return Unit.INSTANCE;
    }
}
