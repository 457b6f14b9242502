/*
 * Renders the inside of a check button from two shared boolean states, loading and checked, which
 * the check's coroutine sets; ProfileLoader, for one, sets checked only after a full run and
 * clears loading in a finally block. The label therefore shows a spinner during a run, Check
 * before any success, and Refresh after one, even when a later run fails.
 */
package app.assist;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import app.chat.Language;
import app.screens.ScreenCompat;
import app.ui.UiCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of a sheet's check button (kind 0, the IP & DNS sheet's Check): a small spinner while the check runs,
 * else "Check", or "Refresh" once a check has finished.
 */
public final class UpdateSheet implements Function3 {
    public final int kind;
    public final Language language;
    public final MutableState loading;
    public final MutableState checked;

    public UpdateSheet(int kind, Language language, MutableState loading, MutableState checked) {
        this.kind = kind;
        this.language = language;
        this.loading = loading;
        this.checked = checked;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        RowScope scope = (RowScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$Button");
        // Skips the body only when the flags report no changed input and the composer allows
        // skipping; otherwise reading the states below subscribes this group to them.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (((Boolean) this.loading.getValue()).booleanValue()) {
            // Each branch has its own group key, so moving between the spinner and the text
            // replaces the group instead of reusing its slots.
            composer.startReplaceGroup(-1823187754);
            ScreenCompat.circularProgress(ScreenCompat.size(Modifier.Companion, 18), 0L, 2, 0L, 0, composer, 390, 26);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-1823056655);
            boolean done = ((Boolean) this.checked.getValue()).booleanValue();
            // pick chooses the Arabic or the English label, and checked decides between Refresh
            // and Check.
            UiCompat.text(done ? this.language.pick("\u062a\u062d\u062f\u064a\u062b", "Refresh") : this.language.pick("\u0641\u062d\u0635", "Check"),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
