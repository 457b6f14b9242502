/*
 * Supplies the label or placeholder text of an app details field. The text is picked by kind,
 * English or Arabic by arabic, and drawn with UiCompat.text. When Compose is skipping and changed
 * & 3 equals 2, the group is skipped and nothing is drawn.
 */
package app.bridge;

import androidx.compose.runtime.Composer;

import app.ui.UiCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Label and placeholder texts of the app details fields (SuggestionCardLambda), in Arabic when arabic is set: 7 and 8
 * the app name's label and example, 9 and 10 the description's label and hint.
 */
public final class StateLambda implements Function2 {
    public final int kind;
    public final boolean arabic;

    public StateLambda(int kind, boolean arabic) {
        this.kind = kind;
        this.arabic = arabic;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            // Returning early here leaves the text from the last composition in place.
            return Unit.INSTANCE;
        }
        boolean ar = this.arabic;
        String text;
        switch (this.kind) {
            case 7:
                text = ar ? "اسم التطبيق" : "App name";
                break;
            case 8:
                text = ar ? "مثال: قائمة مشترياتي" : "For example: My Shopping List";
                break;
            case 9:
                text = ar ? "وصف التطبيق" : "App description";
                break;
            // Any kind other than 7, 8 or 9 lands here, so kind 10 and every unknown kind show the
            // description hint.
            default:
                text = ar ? "ماذا يفعل التطبيق، وما شاشاته وأزراره؟" : "What should the app do, with which screens and buttons?";
                break;
        }
        UiCompat.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        return Unit.INSTANCE;
    }
}
