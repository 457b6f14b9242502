/*
 * Captures nine arguments and, when invoked, forwards them unchanged to R0.c_2.e, so that call can
 * be handed around as a two-argument function.
 */
package app.assist;

import app.chat.Language;
import java.util.ArrayList;

public final class ReasonFormLambda implements l5.n_2 {
    public final String title;
    public final ArrayList items;
    public final Language strings;
    public final String selected;
    public final String key;
    public final boolean enabled;
    public final boolean multiline;
    public final l5.k_2 onSelect;
    public final l5.k_2 onConfirm;

    public ReasonFormLambda(
            String title,
            ArrayList items,
            Language strings,
            String selected,
            String key,
            boolean enabled,
            boolean multiline,
            l5.k_2 onSelect,
            l5.k_2 onConfirm,
            int flags) {
        this.title = title;
        this.items = items;
        this.strings = strings;
        this.selected = selected;
        this.key = key;
        this.enabled = enabled;
        this.multiline = multiline;
        this.onSelect = onSelect;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        int i = p0.d_2.T(1);
        // Arguments go in field order, followed by the first invoke argument cast to p0.p_2, then
        // p0.d_2.T(1). The integer argument is unboxed and otherwise ignored.
        R0.c_2.e(this.title, this.items, this.strings, this.selected, this.key, this.enabled, this.multiline, this.onSelect, this.onConfirm, (p0.p_2) obj, i);
        return X4.u_2.a;
    }
}
