/*
 * Builds the inside of a card in one of two arrangements fixed by the constructor. Kind 0 makes a
 * column holding a full-width row of two texts, followed by the label. Kind 1 makes a row holding
 * the icon content, a spacer, and a column of label and description. Both branches of g first test
 * the changed flags for a skip. Then each node is opened with the same sequence of U(), l or d0,
 * and the Q/n setter calls, its children are emitted, and it ends with one p(true).
 */
package app.assist;

import m0.a3_2;
import m0.i3_2;
import m0.j3_2;

public final class CardContentRenderer implements l5.o_2 {
    public final int kind;
    public final String $label;
    public final String $description;
    /**
     * The type of this field is tied to kind by the two constructors: a String for kind 0 and an
     * O0.e_2 for kind 1. g casts it without a check, so the other type would throw
     * ClassCastException.
     */
    public final Object content;

    /**
     * Kind 0 roles: str is the label, str2 the description and str3 the text content.
     */
    public CardContentRenderer(String str, String str2, String str3) {
        this.kind = 0;
        this.$label = str;
        this.$description = str2;
        this.content = str3;
    }

    /**
     * Kind 1 roles: imageVector is the content, str the label and str2 the description.
     */
    public CardContentRenderer(O0.e_2 imageVector, String str, String str2) {
        this.kind = 1;
        this.content = imageVector;
        this.$label = str;
        this.$description = str2;
    }

    @Override
    public final Object g(Object o1, Object o2, Object o3) {
        X4.u_2 unit = X4.u_2.a;
        Object obj = this.content;
        B0.o_2 companion = B0.o_2.a;
        switch (this.kind) {
            case 0: {
                X.w cardScope = (X.w) o1;
                p0.p_2 composer = (p0.p_2) o2;
                int intValue = (Integer) o3;
                m5.j_2.e("$this$Card", cardScope);
                // The changed int is masked with 17. A value of 16 gives 16, and if composer.x()
                // is true, L() is called instead of rendering. A value of 17 or 0 never matches,
                // so the body always runs.
                if ((intValue & 17) == 16 && composer.x()) {
                    composer.L();
                } else {
                    B0.r_2 paddedModifier = androidx.compose.foundation.layout.a_2.j(companion, 16);
                    X.b_2 arrangement = X.k_2.a;
                    X.v_2 columnPolicy = X.t_2.a(new X.h_2(4), B0.b_2.Y, composer, 6);
                    int columnKeyHash = composer.P_3;
                    p0.f0_2 columnLocals = composer.m();
                    B0.r_2 columnModifier = B0.a_2.c(paddedModifier, composer);
                    Z0.j_2.S_3.getClass();
                    Z0.n_2 nodeConstructor = Z0.i_2.b;
                    composer.U();
                    // composer.O chooses between l(nodeConstructor) and d0(). Every node in this
                    // method repeats this choice right after U().
                    if (composer.O) {
                        composer.l(nodeConstructor);
                    } else {
                        composer.d0();
                    }
                    Z0.h_2 setMeasurePolicy = Z0.i_2.e;
                    p0.d_2.Q(columnPolicy, setMeasurePolicy, composer);
                    Z0.h_2 setCompositionLocals = Z0.i_2.d;
                    p0.d_2.Q(columnLocals, setCompositionLocals, composer);
                    Z0.h_2 setCompositeKeyHash = Z0.i_2.f;
                    // The key hash is written only when composer.O is set or G() returns a value
                    // other than columnKeyHash, so an unchanged recomposition leaves it alone.
                    if (composer.O || !m5.j_2.a(composer.G(), Integer.valueOf(columnKeyHash))) {
                        A.e_2.n(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash);
                    }
                    Z0.h_2 setModifier = Z0.i_2.c;
                    p0.d_2.Q(columnModifier, setModifier, composer);
                    // The row takes the full width (fraction 1.0) inside the column padded by 16.
                    B0.r_2 fullWidthModifier = androidx.compose.foundation.layout.c_2.d(companion, 1.0F);
                    X.V_2 rowPolicy = X.U_2.a(X.k_2.f, B0.b_2.I, composer, 6);
                    int rowKeyHash = composer.P_3;
                    p0.f0_2 rowLocals = composer.m();
                    B0.r_2 rowModifier = B0.a_2.c(fullWidthModifier, composer);
                    composer.U();
                    if (composer.O) {
                        composer.l(nodeConstructor);
                    } else {
                        composer.d0();
                    }
                    p0.d_2.Q(rowPolicy, setMeasurePolicy, composer);
                    p0.d_2.Q(rowLocals, setCompositionLocals, composer);
                    if (composer.O || !m5.j_2.a(composer.G(), Integer.valueOf(rowKeyHash))) {
                        A.e_2.n(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash);
                    }
                    p0.d_2.Q(rowModifier, setModifier, composer);
                    p0.M0_2 typography = j3_2.a;
                    i1.H_2 textStyle = ((i3_2) composer.k(typography)).h;
                    p0.M0_2 colorScheme = m0.g0_2.a;
                    long accentColor = ((m0.e0_2) composer.k(colorScheme)).a;
                    // The description comes first in the row, with color field a and style h. It
                    // is followed by the String content with style l and color field s.
                    a3_2.b(this.$description, null, accentColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 65530);
                    String str = (String) obj;
                    i1.H_2 textStyle2 = ((i3_2) composer.k(typography)).l;
                    long j = ((m0.e0_2) composer.k(colorScheme)).s;
                    a3_2.b(str, null, j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle2, composer, 0, 0, 65530);
                    // The first p(true) ends the row, so the label after it sits in the column
                    // below the row. The second p(true) ends the column.
                    composer.p(true);
                    i1.H_2 textStyle3 = ((i3_2) composer.k(typography)).k;
                    a3_2.b(this.$label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle3, composer, 0, 0, 65534);
                    composer.p(true);
                }
                return unit;
            }
            default: {
                X.w cardScope2 = (X.w) o1;
                p0.p_2 composer2 = (p0.p_2) o2;
                int intValue = (Integer) o3;
                m5.j_2.e("$this$Card", cardScope2);
                if ((intValue & 17) == 16 && composer2.x()) {
                    composer2.L();
                } else {
                    // The same value of 16 is used for the outer padding and for the spacer width
                    // between the icon and the text column.
                    float spacing = 16;
                    B0.r_2 paddedModifier = androidx.compose.foundation.layout.a_2.j(companion, spacing);
                    B0.h_2 verticalAlignment = B0.b_2.T;
                    X.V_2 rowPolicy = X.U_2.a(X.k_2.a, verticalAlignment, composer2, 48);
                    int rowKeyHash = composer2.P_3;
                    p0.f0_2 rowLocals = composer2.m();
                    B0.r_2 rowModifier = B0.a_2.c(paddedModifier, composer2);
                    Z0.j_2.S_3.getClass();
                    Z0.n_2 nodeConstructor = Z0.i_2.b;
                    composer2.U();
                    if (composer2.O) {
                        composer2.l(nodeConstructor);
                    } else {
                        composer2.d0();
                    }
                    Z0.h_2 setMeasurePolicy = Z0.i_2.e;
                    p0.d_2.Q(rowPolicy, setMeasurePolicy, composer2);
                    Z0.h_2 setCompositionLocals = Z0.i_2.d;
                    p0.d_2.Q(rowLocals, setCompositionLocals, composer2);
                    Z0.h_2 setCompositeKeyHash = Z0.i_2.f;
                    if (composer2.O || !m5.j_2.a(composer2.G(), Integer.valueOf(rowKeyHash))) {
                        A.e_2.n(rowKeyHash, composer2, rowKeyHash, setCompositeKeyHash);
                    }
                    Z0.h_2 setModifier = Z0.i_2.c;
                    p0.d_2.Q(rowModifier, setModifier, composer2);
                    p0.M0_2 colorScheme = m0.g0_2.a;
                    long colorTextAccent = ((m0.e0_2) composer2.k(colorScheme)).a;
                    // obj is cast to O0.e_2 and passed with color field a, the same color source
                    // the kind 0 description uses.
                    m0.G0_2.a((O0.e_2) obj, null, null, colorTextAccent, composer2, 48, 4);
                    X.c_2.a(androidx.compose.foundation.layout.c_2.o(companion, spacing), composer2);
                    // The text column's modifier starts from the bare companion, so it adds no
                    // padding of its own.
                    X.v_2 columnPolicy = X.t_2.a(X.k_2.c, B0.b_2.Y, composer2, 0);
                    int columnKeyHash = composer2.P_3;
                    p0.f0_2 columnLocals = composer2.m();
                    B0.r_2 columnModifier = B0.a_2.c(companion, composer2);
                    composer2.U();
                    if (composer2.O) {
                        composer2.l(nodeConstructor);
                    } else {
                        composer2.d0();
                    }
                    p0.d_2.Q(columnPolicy, setMeasurePolicy, composer2);
                    p0.d_2.Q(columnLocals, setCompositionLocals, composer2);
                    if (composer2.O || !m5.j_2.a(composer2.G(), Integer.valueOf(columnKeyHash))) {
                        A.e_2.n(columnKeyHash, composer2, columnKeyHash, setCompositeKeyHash);
                    }
                    p0.d_2.Q(columnModifier, setModifier, composer2);
                    p0.M0_2 typography = j3_2.a;
                    i1.H_2 textStyle = ((i3_2) composer2.k(typography)).h;
                    // Here the label comes first, with style h and the default color, then the
                    // description with style l and color field s. This is the reverse of the kind
                    // 0 order.
                    a3_2.b(this.$label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer2, 0, 0, 65534);
                    i1.H_2 textStyle2 = ((i3_2) composer2.k(typography)).l;
                    long secondaryColor = ((m0.e0_2) composer2.k(colorScheme)).s;
                    a3_2.b(this.$description, null, secondaryColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle2, composer2, 0, 0, 65530);
                    // Ends the text column first, then the outer row.
                    composer2.p(true);
                    composer2.p(true);
                }
                return unit;
            }
        }
    }
}
