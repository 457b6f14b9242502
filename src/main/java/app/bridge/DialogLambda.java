package app.bridge;

import androidx.compose.runtime.Composer;

import app.ui.UiCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Texts of the app builder's dialog and edit panel, in Arabic when arabic is set: kind 5 is the delete dialog's
 * question, kind 6 the label of the change field.
 */
public final class DialogLambda implements Function2 {
    public final int kind;
    public final boolean arabic;

    public DialogLambda(int kind, boolean arabic) {
        this.kind = kind;
        this.arabic = arabic;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        boolean ar = this.arabic;
        String text = this.kind == 5
                ? (ar ? "حذف هذا التطبيق وملفاته من الجهاز؟" : "Delete this app and its files from the device?")
                : (ar ? "ما الذي تريد تغييره؟" : "What should change?");
        UiCompat.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        return Unit.INSTANCE;
    }
}
