/*
 * Supplies the content lambda for a Compose Button row, rendering one text label whose wording
 * depends on a boolean state and a language flag. The composer calls invoke with the row scope,
 * the composer and the change flags. Every kind currently falls through to one branch, which shows
 * either a working message or a create-and-preview prompt.
 */
package app.bridge;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.MaterialTheme;
import app.ui.UiCompat;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;


/**
 * Button content chosen by kind: 0 is the flash label, 1 is the file-select label, and every other
 * value is the busy or create label.
 * (Kinds 0 and 1 are in ButtonLabelContent2Cases: only kind 2 is constructed.)
 */
public final class ButtonLabelContent2 implements Function3 {
    /**
     * Branch selector for invoke. The three-argument constructor stores any value given, and the
     * two-argument one fixes 1; all values reach the same default branch.
     */
    public final int kind;
    /**
     * Read as a Boolean on every composition, so a change in it re-renders the label.
     */
    public final MutableState state;
    public final boolean arabic;

    public ButtonLabelContent2(MutableState state, boolean arabic, int kind) {
        this.kind = kind;
        this.state = state;
        this.arabic = arabic;
    }

    public ButtonLabelContent2(boolean arabic, MutableState state) {
        this.kind = 1;
        this.arabic = arabic;
        this.state = state;
    }

    @Override // q5.o_2
    public final java.lang.Object invoke(java.lang.Object receiver, java.lang.Object composerArg, java.lang.Object flagsArg) {
        int kind = this.kind;
        boolean arabic = this.arabic;
        MutableState state = this.state;
        switch (kind) {
            default: {
                RowScope rowScope = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int changed = ((java.lang.Number) flagsArg).intValue();
                Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                // 17 is 16 plus 1, so the test holds only when bit 4 is set and bit 0 is clear.
                // When the composer is also skipping, nothing is emitted and the previous output
                // is kept.
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // A true state shows the working text in Arabic or English. Otherwise the
                    // rocket prefix is joined to the create prompt, for example arabic false gives
                    // "🚀  Write the app and open the preview". The label is styled with
                    // titleMedium.
                    UiCompat.text(((java.lang.Boolean) state.getValue()).booleanValue() ? arabic ? "جارٍ العمل..." : "Working..." : "🚀  ".concat(arabic ? "اكتب التطبيق وافتح المعاينة" : "Write the app and open the preview"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, 0).getTitleMedium(), composer, 0, 0, 65534);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
