package app.assistant3;

import m0.a2_2;
import m0.a3_2;
import m0.i3_2;
import m0.j3_2;

import p0.M0_2;

import app.assistant.PromptMode;
import app.assistant2.DeviceInfo;
import app.assistant2.DeviceType;
import app.chat.Language;

/*
 * ButtonLabelContent's mode 2 (a PromptMode card), with its constructor, moved
 * here unchanged: nothing in the tree builds it (the MCU flash screen builds mode 1, the flash button label, the code
 * studio mode 0, the compile button label), and its body needs obfuscated compose internals. Not built.
 */
final class ButtonLabelContentCases {
    public final int mode;
    public final Object primary;
    public final Object secondary;
    public final boolean flag;

    ButtonLabelContentCases(boolean selected, PromptMode promptMode, Language language) {
        mode = 2;
        flag = selected;
        primary = promptMode;
        this.secondary = language;
    }

    public final Object g(Object scope, Object composerArg, Object changedArg) {
        switch (this.mode) {
            default:
                {
                    X.w columnScope = (X.w) scope;
                    p0.p_2 composer = (p0.p_2) composerArg;
                    int changed = (Integer) changedArg;
                    m5.j_2.e("$this$Card", columnScope);
                    if ((changed & 0x11) == 16 && composer.x()) {
                        composer.L();
                    } else {
                        B0.o_2 modifier = B0.o_2.a;
                        B0.r_2 rowModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.d(modifier,
                                1.0F), 12);
                        B0.h_2 verticalAlignment = B0.b_2.T;
                        // Two nested layouts are set up here, a row and then a column inside it,
                        // each with a composer.U() call. The two composer.p(true) calls at the end
                        // match them, so keep the counts equal when adding or removing a layout.
                        X.V_2 rowPolicy = X.U_2.a(X.k_2.a, verticalAlignment, composer, 48);
                        int rowHash = composer.P_3;
                        p0.f0_2 rowLocals = composer.m();
                        B0.r_2 rowMaterialized = B0.a_2.c(rowModifier, composer);
                        Z0.j_2.S_3.getClass();
                        Z0.n_2 nodeFactory = Z0.i_2.b;
                        composer.U();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.d0();
                        }
                        Z0.h_2 setPolicy = Z0.i_2.e;
                        p0.d_2.Q(rowPolicy, setPolicy, composer);
                        Z0.h_2 setLocals = Z0.i_2.d;
                        p0.d_2.Q(rowLocals, setLocals, composer);
                        Z0.h_2 setHash = Z0.i_2.f;
                        // The hash is written when composer.O is set or when the remembered value
                        // differs from rowHash.
                        if (composer.O || !m5.j_2.a(composer.G(), rowHash)) {
                            A.e_2.n(rowHash, composer, rowHash, setHash);
                        }
                        Z0.h_2 setModifier = Z0.i_2.c;
                        p0.d_2.Q(rowMaterialized, setModifier, composer);
                        // The indicator's state is flag, the selected value given to the mode-2
                        // constructor.
                        a2_2.a(flag, null, null, false, null, composer, 48, 60);
                        PromptMode promptMode = (PromptMode) primary;
                        // The label sits in the row after the indicator. The column after it
                        // stacks labelFor(language) above the translated text.
                        String label = promptMode.label;
                        B0.r_2 labelModifier = androidx.compose.foundation.layout.a_2.l(modifier, 10, 0.0F, 2);
                        M0_2 typography = j3_2.a;
                        a3_2.b(label, labelModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                ((i3_2) composer.k(typography)).f, composer, 48, 0, 65532);
                        B0.r_2 columnModifier = X.W_2.a();
                        X.v_2 columnPolicy = X.t_2.a(X.k_2.c, B0.b_2.Y, composer, 0);
                        int columnHash = composer.P_3;
                        p0.f0_2 columnLocals = composer.m();
                        B0.r_2 columnMaterialized = B0.a_2.c(columnModifier, composer);
                        composer.U();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.d0();
                        }
                        p0.d_2.Q(columnPolicy, setPolicy, composer);
                        p0.d_2.Q(columnLocals, setLocals, composer);
                        if (composer.O || !m5.j_2.a(composer.G(), columnHash)) {
                            A.e_2.n(columnHash, composer, columnHash, setHash);
                        }
                        p0.d_2.Q(columnMaterialized, setModifier, composer);
                        // Only the mode-2 constructor stores a Language in secondary.
                        Language language = (Language) this.secondary;
                        a3_2.b(promptMode.labelFor(language), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                ((i3_2) composer.k(typography)).h, composer, 0, 0, 65534);
                        a3_2.b(language.translate(promptMode.text, promptMode.detail), null, 0L, 0L, null, null, 0L, null,
                                0L, 0, false, 0, 0, ((i3_2) composer.k(typography)).l, composer, 0, 0, 65534);
                        composer.p(true);
                        composer.p(true);
                    }
                    return X4.u_2.a;
                }
        }
    }
}
