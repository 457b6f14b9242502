/*
 * Replays a dialog composable with stored texts, language and dismiss action when it is invoked
 * with a composer and an Integer. Variant 0 calls TitledMessageDialog.show and every other value
 * calls TextContentDialog.show. Both calls receive the same argument order and the stored changed
 * flags with bit 0 set.
 */
package app.assist;

import app.chat.Language;
import app.dialogs.TextContentDialog;
import app.dialogs.TitledMessageDialog;

public final /* synthetic */ class DialogCallback implements l5.Function2 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ String primaryText;
    public final /* synthetic */ String secondaryText;
    public final /* synthetic */ Language language;
    public final /* synthetic */ l5.Function0 onDismiss;
    public final /* synthetic */ int changed;

    /**
     * The changed flags come before the variant number in this parameter list.
     */
    public /* synthetic */ DialogCallback(String str, String str2, Language language, l5.Function0 action, int i, int i2) {
        this.variant = i2;
        this.primaryText = str;
        this.secondaryText = str2;
        this.language = language;
        this.onDismiss = action;
        this.changed = i;
    }

    @Override // l5.Function2
    public final Object invoke(Object o1, Object o2) {
        switch (this.variant) {
            case 0: {
                p0.p_2 ui = (p0.p_2) o1;
                ((Integer) o2).intValue();
                // Setting bit 0 means a stored value of 4 is passed on as 5.
                int changedFlags = p0.d_2.T(this.changed | 1);
                TitledMessageDialog.show(this.primaryText, this.secondaryText, this.language, this.onDismiss, ui, changedFlags);
                return X4.Unit.a;
            }
            default: {
                p0.p_2 ui2 = (p0.p_2) o1;
                ((Integer) o2).intValue();
                int changedFlags = p0.d_2.T(this.changed | 1);
                TextContentDialog.show(this.primaryText, this.secondaryText, this.language, this.onDismiss, ui2, changedFlags);
                return X4.Unit.a;
            }
        }
    }
}
