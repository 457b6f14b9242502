/*
 * Draws the text label inside a button for one of five cases, chosen by the branch index given at
 * construction. Branches 0 and 1 add a down-arrow marker after a title or label read from the
 * observed state. The other branches read the language from a ChatState and pass an Arabic and an
 * English text to localized. Each branch either draws through TextComposables.text or skips to the
 * end of the composer's group, and each one returns UnitResult.INSTANCE.
 */
package app.bridge;

import app.voice.MenuOption;
import app.voice.ModeOption;
import app.chat.handler.ChatState;
import material.TextComposables;
import util.ComposeNodeUtils;
import scope.ButtonScope;
import checks.Intrinsics;
import runtime.Composer;
import runtime.ObservableState;
import functions.ComposeFunction3;
import core.UnitResult;

/**
 * Text content of outlined and text buttons; {@code branch} picks which label is shown.
 */
public final class ButtonLabelContent implements ComposeFunction3 {
    /**
     * Selects the switch case in invoke. Branches 0 and 1 check an OutlinedButton receiver and
     * branches 2 and 3 check a TextButton receiver. Any other value, negative ones included, falls
     * to the default Premium label.
     */
    public final int branch;
    /**
     * Holds the value each branch casts: a MenuOption for branch 0, a ModeOption for branch 1, and
     * a ChatState otherwise. A value of another type makes the cast throw ClassCastException when
     * invoke runs, not when the object is built.
     */
    public final ObservableState state;

    /**
     * Takes the state first and the branch second, the reverse of the field order. Nothing is
     * checked here, so a branch that does not match the state's type only fails inside invoke.
     */
    public ButtonLabelContent(ObservableState observableState, int i) {
        this.branch = i;
        this.state = observableState;
    }

    /**
     * The three untyped arguments are cast in the same order in every branch: button scope,
     * Composer, then the boxed change flags. A null third argument makes the unboxing throw
     * NullPointerException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.branch) {
            case 0:
                ButtonScope buttonScope = (ButtonScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                // The scope is only checked for null and is not used after that.
                Intrinsics.checkNotNullParameter("$this$OutlinedButton", buttonScope);
                // Skip when nothing changed and the composer allows skipping.
                if ((changed & 17) != 16 || !composer.isSkipping()) {
                    // String.concat appends two spaces and a down-triangle to the option title;
                    // for example, a title of Chat becomes "Chat  ▾". A null title would throw
                    // here.
                    TextComposables.text(((MenuOption) this.state.getValue()).title.concat("  ▾"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 1:
                ButtonScope buttonScope2 = (ButtonScope) obj;
                Composer composer2 = (Composer) obj2;
                int changed2 = (Integer) obj3;
                Intrinsics.checkNotNullParameter("$this$OutlinedButton", buttonScope2);
                // With changed2 = 16 the mask gives 16, so the group is skipped only if
                // composer2.isSkipping() is true. With 17, or any value that has bit 0 set or bit
                // 4 clear, the label is always drawn.
                if ((changed2 & 17) != 16 || !composer2.isSkipping()) {
                    // ComposeNodeUtils.concat joins the mode label with the same two-space
                    // down-triangle suffix that branch 0 uses.
                    TextComposables.text(ComposeNodeUtils.concat(((ModeOption) this.state.getValue()).label, "  ▾"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 2:
                ButtonScope buttonScope3 = (ButtonScope) obj;
                Composer composer3 = (Composer) obj2;
                int changed3 = (Integer) obj3;
                Intrinsics.checkNotNullParameter("$this$TextButton", buttonScope3);
                if ((changed3 & 17) != 16 || !composer3.isSkipping()) {
                    // The language is read from the ChatState each time invoke runs, so the Cancel
                    // text follows whatever language the state holds at that moment.
                    TextComposables.text(((ChatState) this.state.getValue()).language.localized("إلغاء", "Cancel"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 131070);
                } else {
                    composer3.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 3:
                ButtonScope buttonScope4 = (ButtonScope) obj;
                Composer composer4 = (Composer) obj2;
                int changed4 = (Integer) obj3;
                Intrinsics.checkNotNullParameter("$this$TextButton", buttonScope4);
                if ((changed4 & 17) != 16 || !composer4.isSkipping()) {
                    TextComposables.text(((ChatState) this.state.getValue()).language.localized("إنشاء", "Generate"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 131070);
                } else {
                    composer4.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            default:
                ButtonScope buttonScope5 = (ButtonScope) obj;
                Composer composer5 = (Composer) obj2;
                int changed5 = (Integer) obj3;
                Intrinsics.checkNotNullParameter("$this$TextButton", buttonScope5);
                if ((changed5 & 17) != 16 || !composer5.isSkipping()) {
                    // Three numeric arguments here (1, 3072 and 122878) differ from the 0, 0 and
                    // 131070 used by the other branches. Copying this call to another branch
                    // therefore changes how text is called, not just the label.
                    TextComposables.text(((ChatState) this.state.getValue()).language.localized("الاشتراك", "Premium"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, null, composer5, 0, 3072, 122878);
                } else {
                    composer5.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
        }
    }
}
