/*
 * Supplies the captions for the model card's buttons. Each instance is the body of a composable
 * lambda whose kind picks one of five two-language captions through
 * LocalModelsActivity.pickByLanguage and draws it with UiCompat.text. ModelCardContent wraps
 * instances with rememberComposableLambda and passes them as the content slot of Button or
 * OutlinedButton, so invoke runs inside that button's row scope with its composer and change
 * flags.
 */
package app.localmodels;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import app.ui.UiCompat;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 gives the run caption, 1 delete, 2 download and 3 stop using for replies. Any other value
 * falls to the default case, which ModelCardContent reaches with kind 4.
 */
public final class LocalModelButtons implements Function3 {
    public final int kind;
    /**
     * Each branch calls getClass on this activity before the caption lookup, which throws a
     * NullPointerException if it was built with null.
     */
    public final LocalModelsActivity activity;

    public LocalModelButtons(LocalModelsActivity localModelsActivity, int kind) {
        this.kind = kind;
        this.activity = localModelsActivity;
    }

    @Override // l5.Function3
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        LocalModelsActivity localModelsActivity = this.activity;
        switch (this.kind) {
            case 0: {
                RowScope buttonScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // Throws if the receiver scope is null; the string only names the receiver in the
                // error message.
                Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
                // Draws the caption unless the flags masked with 17 come to exactly 16 and the
                // composer allows skipping; in that case skipToGroupEnd keeps what was drawn
                // before. For example, flags 16 with skipping on are skipped, while flags 17
                // always redraw because 17 & 17 is 17.
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    int initialValue = LocalModelsActivity.initialValue;
                    localModelsActivity.getClass();
                    // pickByLanguage returns one of the two captions; every styling argument is
                    // left as zero, null or false, and only the text and the composer carry real
                    // values.
                    UiCompat.text(LocalModelsActivity.pickByLanguage("تشغيل محلياً", "Run locally"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 1: {
                RowScope buttonScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$OutlinedButton");
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    int initialValue = LocalModelsActivity.initialValue;
                    localModelsActivity.getClass();
                    UiCompat.text(LocalModelsActivity.pickByLanguage("حذف", "Delete"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 2: {
                RowScope buttonScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    int initialValue = LocalModelsActivity.initialValue;
                    localModelsActivity.getClass();
                    UiCompat.text(LocalModelsActivity.pickByLanguage("تنزيل", "Download"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 3: {
                RowScope buttonScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$OutlinedButton");
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    int initialValue = LocalModelsActivity.initialValue;
                    localModelsActivity.getClass();
                    UiCompat.text(LocalModelsActivity.pickByLanguage("إيقاف استخدامه للرد", "Stop using for replies"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            // Reached for kind 4 and for any other unlisted kind, so an unexpected kind still
            // shows this caption instead of failing.
            default: {
                RowScope buttonScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$OutlinedButton");
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    int initialValue = LocalModelsActivity.initialValue;
                    localModelsActivity.getClass();
                    UiCompat.text(LocalModelsActivity.pickByLanguage("استخدمه للرد دون إنترنت", "Use for offline replies"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
        }
        // Unit is returned whichever branch ran, since Function3 must produce an object.
        return unit;
    }
}
