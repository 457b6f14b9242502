/*
 * Builds the cancel button of the delete dialog: a StateSetter over pendingApp is remembered in
 * this composition slot, and the text button calls it on click.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.ui.EditorCompat;
import app.voice2.StateSetter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The delete dialog's cancel button: clears the pending app (StateSetter mode 23) and so closes the dialog. arabic
 * picks the Arabic label.
 */
public final class EditStarted implements Function2 {
    public final MutableState pendingApp;
    public final boolean arabic;

    public EditStarted(MutableState pendingApp, boolean arabic) {
        this.pendingApp = pendingApp;
        this.arabic = arabic;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        // When the caller reports no change ((changed & 3) == 2) and the composer allows skipping,
        // the button from the last pass is kept and nothing is rebuilt.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Object cancel = composer.rememberedValue();
        // No key is compared here, so the first StateSetter stays in this slot and keeps the
        // pendingApp it was given at that time.
        if (cancel == Composer.Companion.getEmpty()) {
            cancel = new StateSetter(this.pendingApp, 23);
            composer.updateRememberedValue(cancel);
        }
        EditorCompat.textButton((Function0) cancel, null, true, (Function3) EditorCompat.label(this.arabic ? "إلغاء" : "Cancel"), composer, 0);
        return Unit.INSTANCE;
    }
}
