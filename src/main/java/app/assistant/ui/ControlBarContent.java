/*
 * Draws one of several small composable pieces chosen by kind, all sharing one MutableState and a
 * Language for localized text. Kinds 1 and 4 are text buttons with a click handler that is
 * remembered across recompositions. Kinds 3 and 5 are labels whose wording depends on whether a
 * string state is null, and kind 6 is a label switched by a boolean state. Kind 7 is a masked text
 * field bound to a string state. Each branch first checks the Compose changed flags and skips its
 * body when allowed, and any other kind throws IllegalStateException.
 */
package app.assistant.ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.assist.TranslateWorker;
import app.chat.Language;
import app.ui.UiCompat;
import controls.StateToggles;
import components.StateSetters;
import androidx.compose.material3.TextFieldKt;
import androidx.compose.ui.text.input.PasswordVisualTransformation;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import material.Texts;
import functions.Function1;

public final class ControlBarContent implements Function2 {
    public final int kind;
    public final Language strings;
    public final MutableState state;

    /**
     * Both constructors set the same three fields and differ only in argument order, so callers
     * may pass strings and state in either order.
     */
    public ControlBarContent(Language strings, MutableState state, int kind) {
        this.kind = kind;
        this.strings = strings;
        this.state = state;
    }
    public ControlBarContent(MutableState state, Language strings, int kind) {
        this.kind = kind;
        this.state = state;
        this.strings = strings;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The state must hold the type the chosen branch casts to: a String (null allowed) for
        // kinds 3 and 5, a String for kind 7, and a Boolean for kind 6. Any other type throws
        // ClassCastException during composition.
        switch (this.kind) {
            // Kinds 0, 2 and the speak icon (nothing in the tree constructs them) are in ControlBarContentCases.java.
            case 1:
                Composer composer2 = (Composer) obj;
                // When the low two bits of the changed flags equal 2 and the composer reports
                // skipping, the body is skipped because nothing it reads has changed. Every branch
                // opens with this same check.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    MutableState state2 = this.state;
                    // The click handler is rebuilt only when the state object changes or nothing
                    // is remembered yet; otherwise the stored StateToggles is reused, so
                    // TextButton receives the same handler instance.
                    boolean changed = composer2.changed(state2);
                    Object remembered2 = composer2.rememberedValue();
                    Object empty2 = Composer.Companion.getEmpty();
                    if (changed || remembered2 == empty2) {
                        remembered2 = new StateToggles(state2, 1);
                        composer2.updateRememberedValue(remembered2);
                    }
                    ButtonKt.TextButton((Function0) remembered2, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-2060193529, true, new ButtonLabelContent(this.strings, 16), composer2, 54), composer2, 805306368, 510);
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // A null string selects the "Describe the video..." hint, and any non-null
                    // value selects the edit hint.
                    Texts.text(((String) this.state.getValue()) == null ? this.strings.localize("\u0627\u0643\u062a\u0628 \u0648\u0635\u0641 \u0627\u0644\u0641\u064a\u062f\u064a\u0648...", "Describe the video...") : this.strings.localize("\u0627\u0643\u062a\u0628 \u0627\u0644\u062a\u0639\u062f\u064a\u0644 \u0627\u0644\u0645\u0637\u0644\u0648\u0628 \u0639\u0644\u0649 \u0627\u0644\u0641\u064a\u062f\u064a\u0648...", "Describe the edit you want..."), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    // Unlike kind 1, this handler is keyed on nothing, so it is created once, and
                    // the first TranslateWorker is kept even if a different state object is passed
                    // later.
                    Object remembered3 = composer5.rememberedValue();
                    if (remembered3 == Composer.Companion.getEmpty()) {
                        remembered3 = new TranslateWorker(this.state, 10);
                        composer5.updateRememberedValue(remembered3);
                    }
                    ButtonKt.TextButton((Function0) remembered3, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1612712134, true, new ButtonLabelContent(this.strings, 24), composer5, 54), composer5, 805306374, 510);
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    // Same null test as kind 3: null gives the "Generate video or music" title,
                    // and non-null gives "Edit video".
                    UiCompat.text(((String) this.state.getValue()) == null ? this.strings.localize("\u062a\u0648\u0644\u064a\u062f \u0641\u064a\u062f\u064a\u0648 \u0623\u0648 \u0645\u0648\u0633\u064a\u0642\u0649", "Generate video or music") : this.strings.localize("\u062a\u0639\u062f\u064a\u0644 \u0641\u064a\u062f\u064a\u0648", "Edit video"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    // True shows "Preview & run" and false shows "Code check"; a null value throws
                    // NullPointerException on unboxing.
                    Texts.text(((Boolean) this.state.getValue()).booleanValue() ? this.strings.localize("\u0645\u0639\u0627\u064a\u0646\u0629 \u0648\u062a\u0634\u063a\u064a\u0644", "Preview & run") : this.strings.localize("\u0641\u062d\u0635 \u0627\u0644\u0643\u0648\u062f", "Code check"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    MutableState state4 = this.state;
                    String str = (String) state4.getValue();
                    // A new PasswordVisualTransformation is created on each recomposition and
                    // passed to the field, so its text is shown masked.
                    PasswordVisualTransformation options = new PasswordVisualTransformation();
                    Object remembered4 = composer8.rememberedValue();
                    Object empty3 = Composer.Companion.getEmpty();
                    // The change handler, a StateSetters over the state, is created on first
                    // composition and reused on later recompositions.
                    if (remembered4 == empty3) {
                        remembered4 = new StateSetters(state4, 12);
                        composer8.updateRememberedValue(remembered4);
                    }
                    TextFieldKt.TextField(str, (kotlin.jvm.functions.Function1) remembered4, null, false, false, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-381915359, true, new ChatUiContentLambda(this.strings, 22), composer8, 54), null, null, null, null, null, null, false, options, null, null, true, 0, 0, null, null, null, composer8, 1572912, 12582912, 0, 8241084);
                }
                return Unit.INSTANCE;
            default:
                // Any kind with no branch above fails during composition, and the kind is included
                // in the message.
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
