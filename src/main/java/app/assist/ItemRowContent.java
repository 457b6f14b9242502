/*
 * Renders one numbered row of a lazy list. It reads the line at the given index and shows index
 * plus one as a number label next to the line as annotated text. The row whose index equals
 * selectedState's value gets a tinted background. The annotated text is stored through the
 * composer and is rebuilt only when composer.f flags the line, the query or the style, or when the
 * stored object is p0.l_2.a. TrackListContent builds one instance per call and wraps it as the
 * item content, so all rows share the same query, style, colors and selection state.
 */
package app.assist;

import java.util.List;

import app.MessageFormatter;
import m0.a3_2;

public final class ItemRowContent implements l5.p_2 {
    /**
     * Declared as Object but set only from the constructor's List argument, and cast back to List
     * when a row is read.
     */
    public final Object items;
    public final String query;
    public final HighlightStyle style;
    public final long color;
    public final p0.V_2 selectedState;
    public final float labelWidth;
    public final i1.H_2 numberStyle;
    public final i1.H_2 lineStyle;

    public ItemRowContent(List items, String query, HighlightStyle style, long color, p0.V_2 selectedState, float labelWidth, i1.H_2 numberStyle, i1.H_2 lineStyle) {
        this.items = items;
        this.query = query;
        this.style = style;
        this.color = color;
        this.selectedState = selectedState;
        this.labelWidth = labelWidth;
        this.numberStyle = numberStyle;
        this.lineStyle = lineStyle;
    }

    @Override
    public final Object j(Object itemScope, Object intValue, Object composerObj, Object changed) {
        Y.c_2 scope = (Y.c_2) itemScope;
        int index = (Integer) intValue;
        p0.p_2 composer = (p0.p_2) composerObj;
        int changed2 = (Integer) changed;
        m5.j_2.e("$this$items", scope);
        int mask0 = (changed2 & 48) == 0 ? changed2 | (composer.d(index) ? 32 : 16) : changed2;
        if ((mask0 & 145) == 144 && composer.x()) {
            composer.L();
        } else {
            // The index must be below the list size: if rows are requested past items.size(),
            // List.get throws IndexOutOfBoundsException.
            String str = (String) ((List) this.items).get(index);
            boolean lineChanged = composer.f(str);
            String query = this.query;
            // Using the non-short-circuit | makes all three composer.f calls run on every pass,
            // even when an earlier one already reports a change.
            boolean queryChanged = lineChanged | composer.f(query);
            HighlightStyle style = this.style;
            boolean invalid = queryChanged | composer.f(style);
            Object obj = composer.G();
            if (invalid || obj == p0.l_2.a) {
                // An empty line skips the highlighter and becomes an empty i1.f_2. Any other line
                // goes through SyntaxHighlighter.highlight with the current query and style.
                obj = str.length() == 0 ? new i1.f_2("", null, 6) : SyntaxHighlighter.highlight(str, query, style);
                composer.a0(obj);
            }
            i1.f_2 annotatedString = (i1.f_2) obj;
            // selectedState holds a Number. Its int value is compared with this row's index, so
            // only one row matches at a time.
            int selectedIndex = ((Number) this.selectedState.getValue()).intValue();
            B0.o_2 companion = B0.o_2.a;
            // The selected row gets a faint background in the accent color.
            B0.r_2 rowModifier = androidx.compose.foundation.layout.c_2.g(index == selectedIndex
                    ? androidx.compose.foundation.a_2.a(companion, I0.u_2.b(0.18F, this.color), I0.L_2.a_3) : companion, 18, 0.0F, 2);
            X.V_2 rowPolicy = X.U_2.a(X.k_2.a, B0.b_2.I, composer, 0);
            int hashCode = composer.P_3;
            p0.f0_2 map = composer.m();
            B0.r_2 nodeModifier = B0.a_2.c(rowModifier, composer);
            Z0.j_2.S_3.getClass();
            Z0.n_2 updaterFactory = Z0.i_2.b;
            composer.U();
            if (composer.O) {
                composer.l(updaterFactory);
            } else {
                composer.d0();
            }
            p0.d_2.Q(rowPolicy, Z0.i_2.e, composer);
            p0.d_2.Q(map, Z0.i_2.d, composer);
            Z0.h_2 applyBlock = Z0.i_2.f;
            if (composer.O || !m5.j_2.a(composer.G(), hashCode)) {
                MessageFormatter.updateCompositeKeyHash(hashCode, composer, hashCode, applyBlock);
            }
            p0.d_2.Q(nodeModifier, Z0.i_2.c, composer);
            // The label is one-based: index 0 shows "1" and index 9 shows "10". It is sized with
            // labelWidth and styled with numberStyle.
            a3_2.b(String.valueOf(index + 1),
                    androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.c_2.o(companion, this.labelWidth), 0.0F, 0.0F,
                    8, 0.0F, 11), 0L, 0L, null, null, 0L, new t1.i_2(6), 0L, 0, false, 0, 0, this.numberStyle, composer, 0, 0, 65020);
            // The annotated line follows the label and is styled with lineStyle.
            a3_2.c(annotatedString, androidx.compose.foundation.layout.a_2.n(companion, 0.0F, 0.0F, 16, 0.0F, 11), 0L, 0L, 0L, null, 0L, 0,
                    false, 0, 0, null, null, this.lineStyle, composer, 48, 384, 126972);
            composer.p(true);
        }
        return X4.u_2.a;
    }
}
