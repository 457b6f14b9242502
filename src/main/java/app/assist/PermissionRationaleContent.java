/*
 * Composable content for a permission-rationale message, in one of two forms chosen by the
 * constructor. Kind 0 forwards feature, reason and the Language value to
 * SyntaxCheckKt.showConsoleOutput. Kind 1 builds the rationale in two languages and lets the
 * Language value pick which text is passed to UiCompat.text.
 */
package app.assist;

import app.chat.Language;
import app.syntaxcheck.SyntaxCheckKt;
import app.ui.UiCompat;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PermissionRationaleContent implements Function2 {
    public final int kind;
    public final String $feature;
    public final String $reason;
    public final Language $permission;

    /**
     * Stores the same three values as the kind 1 constructor, but takes the Language after the two
     * strings.
     */
    public PermissionRationaleContent(String str, String str2, Language language, int i) {
        this.kind = 0;
        this.$feature = str;
        this.$reason = str2;
        this.$permission = language;
    }

    public PermissionRationaleContent(Language language, String str, String str2) {
        this.kind = 1;
        this.$permission = language;
        this.$feature = str;
        this.$reason = str2;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) o;
                SyntaxCheckKt.showConsoleOutput(this.$feature, this.$reason, this.$permission, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) o;
                // The changed int is masked with 3. A value of 2 gives 2 and skips while the
                // composer is skipping; 3 or 0 always renders.
                if ((((Integer) o1).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Both sentences insert feature and then reason. The English one reads "...
                    // needs access to <feature> to <reason>. You can decline ...", so feature
                    // should be a noun phrase and reason a verb phrase, for example "the camera"
                    // and "scan a document".
                    StringBuilder sb = new StringBuilder("\u064a\u062d\u062a\u0627\u062c Velmora Assistant \u0625\u0644\u0649 ".toString());
                    sb.append(this.$feature);
                    sb.append(" \u0645\u0646 \u0623\u062c\u0644 ".toString());
                    sb.append(this.$reason);
                    sb.append(". \u064a\u0645\u0643\u0646\u0643 \u0627\u0644\u0631\u0641\u0636 \u0648\u0633\u062a\u0638\u0644 \u0628\u0642\u064a\u0629 \u0627\u0644\u0645\u064a\u0632\u0627\u062a \u062a\u0639\u0645\u0644.");
                    UiCompat.text(this.$permission.pick(sb.toString(), "Velmora Assistant needs access to " + this.$feature + " to " + this.$reason + ". You can decline and the rest of the features will keep working."), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
