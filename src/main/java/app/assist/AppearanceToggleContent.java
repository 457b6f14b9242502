/*
 * Stores one switch row's title, subtitle, checked and enabled values and its change callback.
 * Each time it is invoked with a Composer, it replays them into MediaType.switchRow. The flags
 * passed to invoke are unboxed but not otherwise used.
 */
package app.assist;

import app.ui.MediaType;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes a labelled switch row with the same arguments. */
public final class AppearanceToggleContent implements Function2<Object, Object, Object> {
    public final String title;
    public final String subtitle;
    public final boolean checked;
    public final boolean enabled;
    public final Function1 onCheckedChange;

    /**
     * The changed parameter is accepted but not stored.
     */
    public AppearanceToggleContent(String title, String subtitle, boolean checked, boolean enabled, Function1 onCheckedChange, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.enabled = enabled;
        this.onCheckedChange = onCheckedChange;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags are rebuilt from a fixed constant rather than from changedArg, so every call
        // hands switchRow the same flags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(3073);
        String title = this.title;
        String subtitle = this.subtitle;
        boolean enabled = this.enabled;
        Function1 onCheckedChange = this.onCheckedChange;
        boolean checked = this.checked;

        MediaType.switchRow(title, subtitle, checked, enabled, onCheckedChange, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
