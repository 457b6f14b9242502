package apk.editor;

import app.bridge.AppSettings;
import app.bridge.ProgressSink;
import app.bridge.StateLambda;

import m1.H_2;

import p0.L1;
import p0.P0_2;
import p0.a3_2;
import p0.d0_2;
import p0.f0_2;
import p0.i3_2;
import p0.j3_2;

import s0.K0_2;
import s0.O_2;
import s0.U_2;
import s0.e0_2;

/**
 * Draws the contents of a suggestion card in one of two layouts chosen by kind: 0 shows three
 * fixed texts, 1 shows two editable fields, a label and three buttons.
 */
public final class SuggestionCardLambda implements q5.o_2 {
    public final int kind;
    public final boolean highlighted;
    public final Object title;
    public final Object body;
    public final Object hint;

    /**
     * Kind 0: title, body and hint are plain strings drawn as text, and highlighted only picks
     * their colors.
     */
    public SuggestionCardLambda(String title, String body, String hint, boolean highlighted) {
        this.kind = 0;
        this.highlighted = highlighted;
        this.title = title;
        this.body = body;
        this.hint = hint;
    }

    /**
     * Kind 1: title and hint are string states and body is a Boolean state. Unlike the string
     * constructor, highlighted comes before hint here.
     */
    public SuggestionCardLambda(U_2 title, U_2 body, boolean highlighted, U_2 hint) {
        this.title = title;
        this.body = body;
        this.highlighted = highlighted;
        this.hint = hint;
        this.kind = 1;
    }

    @Override
    public final Object f(Object scope, Object composer, Object changed) {
        c5.u_2 unit = c5.u_2.a;
        Object hint = this.hint;
        boolean highlighted = this.highlighted;
        Object body = this.body;
        Object title = this.title;
        E0.n_2 modifierCompanion = E0.n_2.a;
        switch (this.kind) {
            case 0: {
                a0.v_2 columnScope = (a0.v_2) scope;
                s0.o_2 composer1 = (s0.o_2) composer;
                int flags = (Integer) changed;
                r5.j_2.e("$this$Card", columnScope);
                // When changed & 17 == 16 (bit 4 set, bit 0 clear) and B() is true, the body is
                // skipped through P(); any other flag value draws it again.
                if (!((flags & 17) == 16) || !composer1.B()) {
                    E0.q_2 modifier = androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 4, 16);
                    E0.g_2 alignment = E0.b_2.Z;
                    a0.b_2 arrangement = a0.k_2.a;
                    a0.u_2 measurePolicy = a0.s_2.a(new a0.h_2(5), alignment, composer1, 54);
                    int key = composer1.P;
                    e0_2 localMap = composer1.m();
                    E0.q_2 composedModifier = E0.a_2.c(modifier, composer1);
                    d1.j_2.W.getClass();
                    d1.n_2 applier = d1.i_2.b;
                    // Y() opens the column node that p(true) closes at the end, so every path in
                    // between must leave the groups balanced.
                    composer1.Y();
                    if (composer1.O) {
                        composer1.l(applier);
                    } else {
                        composer1.h0();
                    }
                    s0.d_2.T(measurePolicy, d1.i_2.e, composer1);
                    s0.d_2.T(localMap, d1.i_2.d, composer1);
                    d1.h_2 updateBlock = d1.i_2.f;
                    if (composer1.O || !r5.j_2.a(composer1.K(), key)) {
                        A.e_2.q(key, composer1, key, updateBlock);
                    }
                    s0.d_2.T(composedModifier, d1.i_2.c, composer1);
                    String str = (String) title;
                    // Title uses style e, body style h and hint style k, and each picks its own
                    // color from highlighted.
                    H_2 bodyStyle = P0_2.p(composer1).e;
                    long color;
                    if (highlighted) {
                        // Each U(key) is paired with exactly one p(false), so both color branches
                        // leave the group depth unchanged.
                        composer1.U(-867885632);
                        color = P0_2.n(composer1).b;
                    } else {
                        composer1.U(-867884322);
                        color = P0_2.n(composer1).a;
                    }
                    composer1.p(false);
                    a3_2.b(str, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer1, 0, 0, 65530);
                    String str2 = (String) body;
                    H_2 titleStyle = P0_2.p(composer1).h;
                    long color1;
                    if (highlighted) {
                        composer1.U(-867878624);
                        color1 = P0_2.n(composer1).b;
                    } else {
                        composer1.U(-867877312);
                        color1 = P0_2.n(composer1).q;
                    }
                    composer1.p(false);
                    a3_2.b(str2, null, color1, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer1, 0, 0, 65530);
                    String str3 = (String) hint;
                    H_2 labelStyle = P0_2.p(composer1).k;
                    long color2;
                    if (highlighted) {
                        // The highlighted hint color is color b passed through L0.u_2.b with 0.8,
                        // while the plain hint uses s.
                        composer1.U(-867871223);
                        color2 = L0.u_2.b(0.8f, P0_2.n(composer1).b);
                        composer1.p(false);
                    } else {
                        composer1.U(-867868473);
                        color2 = P0_2.n(composer1).s;
                        composer1.p(false);
                    }
                    a3_2.b(str3, null, color2, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer1, 0, 0, 65530);
                    composer1.p(true);
                } else {
                    composer1.P();
                }
                return unit;
            }
            default: {
                a0.v_2 columnScope = (a0.v_2) scope;
                s0.o_2 composer1 = (s0.o_2) composer;
                int flags = (Integer) changed;
                r5.j_2.e("$this$Card", columnScope);
                if (!((flags & 17) == 16) || !composer1.B()) {
                    E0.q_2 modifier = androidx.compose.foundation.layout.b_2.i(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 14);
                    a0.b_2 arrangement = a0.k_2.a;
                    a0.u_2 measurePolicy = a0.s_2.a(new a0.h_2(12), E0.b_2.Y, composer1, 6);
                    int key = composer1.P;
                    e0_2 localMap = composer1.m();
                    E0.q_2 composedModifier = E0.a_2.c(modifier, composer1);
                    d1.j_2.W.getClass();
                    d1.n_2 applier = d1.i_2.b;
                    composer1.Y();
                    if (composer1.O) {
                        composer1.l(applier);
                    } else {
                        composer1.h0();
                    }
                    s0.d_2.T(measurePolicy, d1.i_2.e, composer1);
                    s0.d_2.T(localMap, d1.i_2.d, composer1);
                    d1.h_2 updateBlock = d1.i_2.f;
                    if (composer1.O || !r5.j_2.a(composer1.K(), key)) {
                        A.e_2.q(key, composer1, key, updateBlock);
                    }
                    s0.d_2.T(composedModifier, d1.i_2.c, composer1);
                    U_2 titleState = (U_2) title;
                    String value = (String) titleState.getValue();
                    E0.q_2 modifier2 = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f);
                    K0_2 isArabicState = (U_2) body;
                    // The flag passed down is the negation of the Boolean in body. It is read
                    // again before each control, so every control sees the current value.
                    boolean invertDirection = !((Boolean) isArabicState.getValue()).booleanValue();
                    // A new ProgressSink is built and stored with e0 only when K() yields the
                    // sentinel; otherwise the stored one is used. Slots are read in a fixed order,
                    // so moving these blocks would hand a value to the wrong cast.
                    Object sentinel = composer1.K();
                    O_2 composeSentinel = s0.l_2.a;
                    if (sentinel == composeSentinel) {
                        sentinel = new ProgressSink(titleState, 20);
                        composer1.e0(sentinel);
                    }
                    L1.a(value, (q5.k_2) sentinel, modifier2, invertDirection, null, A0.h_2.b(702706153, new StateLambda(7, highlighted), composer1), A0.h_2.b(-1299605176, new StateLambda(8, highlighted), composer1), null, null, false, null, null, null, true, 0, 0, null, null, composer1, 14156208, 12582912, 8257328);
                    U_2 hintState = (U_2) hint;
                    String value2 = (String) hintState.getValue();
                    E0.q_2 modifier3 = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f);
                    boolean invertDirection2 = !((Boolean) isArabicState.getValue()).booleanValue();
                    Object sentinel1 = composer1.K();
                    if (sentinel1 == composeSentinel) {
                        sentinel1 = new ProgressSink(hintState, 21);
                        composer1.e0(sentinel1);
                    }
                    L1.a(value2, (q5.k_2) sentinel1, modifier3, invertDirection2, null, A0.h_2.b(-980238496, new StateLambda(9, highlighted), composer1), A0.h_2.b(-1056077057, new StateLambda(10, highlighted), composer1), null, null, false, null, null, null, false, 7, 4, null, null, composer1, 14156208, 905969664, 7601968);
                    // In this layout highlighted picks between the Arabic and English label text.
                    // The same flag is captured by the label lambdas and by every
                    // SuggestionAction.
                    String str = highlighted ? "أفكار سريعة للتجربة:" : "Quick ideas to try:";
                    H_2 labelStyle = ((i3_2) composer1.k(j3_2.a)).k;
                    a3_2.b(str, null, ((d0_2) composer1.k(f0_2.a)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer1, 0, 0, 65530);
                    boolean invertDirection3 = !((Boolean) isArabicState.getValue()).booleanValue();
                    E0.q_2 modifier4 = androidx.compose.foundation.layout.c_2.i(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 56, 0.0f, 2);
                    f0.d_2 shape = f0.e_2.a(28);
                    a0.O_2 buttonDefaults = p0.w.a;
                    p0.v_2 buttonColors = p0.w.a(L0.L_2.d(4278914858L), L0.L_2.d(4278251775L), L0.L_2.d(4282007386L), L0.L_2.d(4287271080L), composer1, 0);
                    W.x_2 border = B.p_2.a(2, L0.L_2.d(4294912982L));
                    Object onClickPrimary = composer1.K();
                    if (onClickPrimary == composeSentinel) {
                        // A stored action keeps the highlighted, titleState and hintState of the
                        // pass that built it. Mode 1 is the primary button; modes 2 and 0 are the
                        // two secondary ones.
                        onClickPrimary = new SuggestionAction(highlighted, titleState, hintState, 1);
                        composer1.e0(onClickPrimary);
                    }
                    // Only the primary button gets the shape of 28, the fixed color set and the
                    // border; the other two are drawn with P0_2.i.
                    P0_2.b((q5.a_2) onClickPrimary, modifier4, invertDirection3, shape, buttonColors, null, border, null, A0.h_2.b(-1431718849, new AppSettings(8, highlighted), composer1), composer1, 806879286, 416);
                    boolean invertDirection4 = !((Boolean) isArabicState.getValue()).booleanValue();
                    E0.q_2 modifier5 = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f);
                    Object onClickSecond = composer1.K();
                    if (onClickSecond == composeSentinel) {
                        onClickSecond = new SuggestionAction(highlighted, titleState, hintState, 2);
                        composer1.e0(onClickSecond);
                    }
                    P0_2.i((q5.a_2) onClickSecond, modifier5, invertDirection4, null, null, null, null, A0.h_2.b(1470767425, new AppSettings(10, highlighted), composer1), composer1, 805306422, 504);
                    boolean invertDirection5 = !((Boolean) isArabicState.getValue()).booleanValue();
                    E0.q_2 modifier6 = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f);
                    Object onClickThird = composer1.K();
                    if (onClickThird == composeSentinel) {
                        onClickThird = new SuggestionAction(highlighted, titleState, hintState, 0);
                        composer1.e0(onClickThird);
                    }
                    P0_2.i((q5.a_2) onClickThird, modifier6, invertDirection5, null, null, null, null, A0.h_2.b(-1607731016, new AppSettings(7, highlighted), composer1), composer1, 805306422, 504);
                    // Closes the node opened by Y().
                    composer1.p(true);
                } else {
                    composer1.P();
                }
                return unit;
            }
        }
    }
}
