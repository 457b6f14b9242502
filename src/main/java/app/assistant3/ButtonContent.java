/*
 * Renders the label of one of three buttons as the content lambda of a Compose row. Mode 0 gives
 * the server-settings text button, mode 1 the generate-and-compile button with a sparkle prefix,
 * and any other mode the Blink example text button. Each branch checks its receiver and skips when
 * Compose allows. Otherwise it emits a single text with either the isArabic string or the English
 * one, then returns Unit.
 */
package app.assistant3;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import app.ui.UiCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonContent implements Function3 {
    /**
     * Selects the branch in invoke; 0 and 1 have their own labels, and every other value falls
     * through to the Blink example label.
     */
    public final int mode;
    /**
     * Chooses between the isArabic string and the English string in every branch.
     */
    public final boolean isArabic;

    public ButtonContent(int mode, boolean isArabic) {
        this.mode = mode;
        this.isArabic = isArabic;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        switch (mode) {
            case 0:
                {
                    RowScope rowScope = (RowScope) scope;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                    // When the change flags masked with 0x11 equal 16 and the composer allows
                    // skipping, the group is skipped and the previous output stays; otherwise the
                    // label is composed again.
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        UiCompat.text(isArabic ? "\u0625\u0639\u062f\u0627\u062f\u0627\u062a \u0627\u0644\u0633\u064a\u0631\u0641\u0631"
                                : "Server settings", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    RowScope rowScope = (RowScope) scope;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The sparkle and a space are prepended to whichever language's text is
                        // chosen, so both variants start with it.
                        UiCompat.text("\u2728 "
                                .concat(isArabic
                                ? "\u0648\u0644\u0651\u062f \u0627\u0644\u0643\u0648\u062f \u0648\u062a\u0631\u062c\u0645\u0647"
                                : "Generate & compile"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    RowScope rowScope = (RowScope) scope;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        UiCompat.text(isArabic ? "\u0645\u062b\u0627\u0644 Blink" : "Blink example", null, 0L, 0L, null, null, 0L,
                                null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
