package app.assist;

import app.MessageFormatter;
import m0.a3_2;
import m0.i3_2;
import m0.j3_2;

/**
 * kind picks between two layouts. The first constructor sets kind to 1 for the card with annotated
 * text; the second sets it to 0 for ColoredLabel.
 */
public final class VoiceLabel implements l5.n_2 {
    public final int kind;
    public final long background;
    public final String text;
    public final long textColor;
    public final Object payload;

    public VoiceLabel(long background, String text, long textColor, i1.f_2 annotated) {
        kind = 1;
        this.background = background;
        this.text = text;
        this.textColor = textColor;
        this.payload = annotated;
    }

    /**
     * For kind 0, background holds leftColor, textColor holds rightColor and payload holds the
     * modifier. The last parameter is not stored.
     */
    public VoiceLabel(String text, B0.r_2 modifier, long leftColor, long rightColor, int ignored) {
        kind = 0;
        this.text = text;
        this.payload = modifier;
        this.background = leftColor;
        this.textColor = rightColor;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                p0.p_2 composer = (p0.p_2) composerArg;
                // changedArg is not read in this branch, and the flags come from the fixed 49.
                int updatedFlags = p0.d_2.T(49);
                long background = this.background;
                long textColor = this.textColor;
                ColoredLabel.draw(text, (B0.r_2) payload, background, textColor, composer, updatedFlags);
                return X4.u_2.a;
            }
            default: {
                p0.p_2 composer = (p0.p_2) composerArg;
                if ((((Integer) changedArg).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    B0.o_2 modifierBase = B0.o_2.a;
                    B0.r_2 fillWidth = androidx.compose.foundation.layout.c_2.d(modifierBase, 1.0F);
                    float padding = 10;
                    // The 10 serves as both the corner size and the body padding.
                    B0.r_2 clipped = Y4.B_2.m(fillWidth, c0.e_2.a(padding));
                    R2.i_2 shape = I0.L_2.a_3;
                    B0.r_2 withBackground = androidx.compose.foundation.a_2.a(clipped, this.background, shape);
                    X.v_2 columnMeasure = X.t_2.a(X.k_2.c, B0.b_2.Y, composer, 0);
                    int keyHash = composer.P_3;
                    p0.f0_2 locals = composer.m();
                    B0.r_2 materialized = B0.a_2.c(withBackground, composer);
                    Z0.n_2 nodeFactory = Z0.i_2.b;
                    // Emit the column layout node
                    composer.U();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.d0();
                    }
                    p0.d_2.Q(columnMeasure, Z0.i_2.e, composer);
                    p0.d_2.Q(locals, Z0.i_2.d, composer);
                    Z0.h_2 setKeyHash = Z0.i_2.f;
                    if (composer.O || !m5.j_2.a(composer.G(), keyHash)) {
                        MessageFormatter.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    p0.d_2.Q(materialized, Z0.i_2.c, composer);
                    String str = this.text;
                    // The header line is emitted only when blank is false. Its colour is derived
                    // from textColor with the factor 0.6.
                    boolean blank = G6.m_2.u0(str);
                    long textColor = this.textColor;
                    if (!blank) {
                        composer.Q(1618744880);
                        long dimmedColor = I0.u_2.b(0.6F, textColor);
                        i1.H_2 labelStyle = ((i3_2) composer.k(j3_2.a)).o;
                        a3_2.b(str, androidx.compose.foundation.layout.a_2.n(modifierBase, padding, 6, 0.0F, 0.0F, 12), dimmedColor, 0L, null,
                                null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 48, 0, 65528);
                    } else {
                        composer.Q(1596497203);
                    }
                    composer.p(false);
                    n1.m_2 fontFamily = n1.q_2.c;
                    // Font size 12 with line height 18 gives a 1.5 line spacing.
                    long fontSize = androidx.work.A_2.x(12);
                    long lineHeight = androidx.work.A_2.x(18);
                    i1.H_2 bodyStyle = new i1.H_2(0L, fontSize, null, fontFamily, 0L, 0, lineHeight, 16646109);
                    B0.r_2 bodyModifier = androidx.compose.foundation.layout.a_2.j(androidx.work.A_2.A(androidx.work.A_2.T(androidx.compose.foundation.layout.c_2.g(modifierBase,
                            0.0F, 220, 1), androidx.work.A_2.L(composer)), androidx.work.A_2.L(composer)), padding);
                    // payload is an i1.f_2 only when the first constructor was used, which is the
                    // one that sets kind to 1.
                    a3_2.c((i1.f_2) payload, bodyModifier, textColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, bodyStyle, composer, 0, 384,
                            126968);
                    composer.p(true);
                }
                return X4.u_2.a;
            }
        }
    }
}
