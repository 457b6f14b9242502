package app.assistant.ui;

import m0.a3_2;
import m0.i3_2;
import m0.j3_2;
import app.chat.ChatUiState;

/**
 * One class serves many slots, chosen by switchIndex. Every branch except 3 takes a composer plus
 * an Integer of changed flags and returns unit. Branch 3 takes an Arabic and an English string and
 * returns the localized one.
 */
public final class ToolbarContent implements l5.n_2 {
    public final int switchIndex;
    /**
     * For indexes 0 to 10 this state must hold a ChatUiState. Index 11 never reads it and hands it
     * to a child with index 12. That child reads it as a String, so an instance built with 11
     * needs a String state.
     */
    public final p0.V_2 localeState;

    public ToolbarContent(p0.V_2 localeState, int switchIndex) {
        this.switchIndex = switchIndex;
        this.localeState = localeState;
    }

    /**
     * Callers pick the argument types by index. Passing a composer to branch 3, or strings to any
     * other branch, fails on the casts.
     */
    @Override // l5.n_2
    public final Object invoke(Object first, Object second) {
        B0.o_2 modifier = B0.o_2.a;
        X4.u_2 unit = X4.u_2.a;
        p0.V_2 mutableState = this.localeState;
        // Every index above 11 reaches the default branch, not only 12.
        switch (this.switchIndex) {
            case 0: {
                p0.p_2 composer = (p0.p_2) first;
                // Skip when nothing changed and the composer allows skipping.
                if ((((Integer) second).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // The label is localized again on every call. A language change in the state
                    // shows on the next recomposition without building a new instance.
                    a3_2.b(((ChatUiState) mutableState.getValue()).language.localize(
                            "\u0627\u0644\u062f\u0639\u0645 \u0627\u0644\u0641\u0646\u064a",
                            "Support"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                            131070);
                }
                return unit;
            }
            case 1: {
                p0.p_2 composer = (p0.p_2) first;
                if ((((Integer) second).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    a3_2.b(((ChatUiState) mutableState.getValue()).language.localize(
                            "\u0645\u0633\u062d \u0627\u0644\u0645\u062d\u0627\u062f\u062b\u0629", "Clear conversation"),
                            null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 2: {
                p0.p_2 composer = (p0.p_2) first;
                if ((((Integer) second).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    a3_2.b(((ChatUiState) mutableState.getValue()).language.localize(
                            "\u0625\u0646\u0634\u0627\u0621 \u0645\u0633\u062a\u0646\u062f/\u0645\u0644\u0641", "Create Document/File"),
                            null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            // This branch is not a composable slot, so there is no composer and no skip check. It
            // needs both strings non-null for the casts to pass.
            case 3: {
                String ar = (String) first;
                String en = (String) second;
                return ((ChatUiState) mutableState.getValue()).language.localize(ar, en);
            }
            case 4: {
                p0.p_2 composer = (p0.p_2) first;
                if ((((Integer) second).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    a3_2.b(((ChatUiState) mutableState.getValue()).language.localize(
                            "\u0645\u0627\u0630\u0627 \u062a\u0631\u064a\u062f \u0623\u0646 \u062a\u0646\u0634\u0626\u061f",
                            "What do you want to create?"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 5: {
                p0.p_2 composer = (p0.p_2) first;
                if ((((Integer) second).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    a3_2.b(((ChatUiState) mutableState.getValue()).language.localize(
                            "\u0645\u062b\u0627\u0644: \u0633\u064a\u0631\u0629 \u0630\u0627\u062a\u064a\u0629 \u0644\u0645\u0647\u0646\u062f\u0633 \u0628\u0631\u0645\u062c\u064a\u0627\u062a \u0627\u0633\u0645\u0647 \u0623\u062d\u0645\u062f...",
                            "e.g., A CV for a software engineer named Ahmed..."), null, 0L, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 6: {
                p0.p_2 composer = (p0.p_2) first;
                if ((((Integer) second).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // The icon's size of 18 comes from the modifier. Its content description is
                    // localized like the text labels, so it follows the same language.
                    m0.G0_2.a(c3.e_2.t(),
                            ((ChatUiState) mutableState.getValue()).language.localize(
                                    "\u0625\u063a\u0644\u0627\u0642 \u0627\u0644\u0645\u0644\u0641", "Close file"),
                            androidx.compose.foundation.layout.c_2.k(modifier, 18), 0L, composer, 384, 8);
                }
                return unit;
            }
            case 7: {
                p0.p_2 composer = (p0.p_2) first;
                if ((((Integer) second).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    a3_2.b(((ChatUiState) mutableState.getValue()).language.localize(
                            "\u0645\u062d\u0627\u062f\u062b\u0629 \u0645\u0633\u062a\u0645\u0631\u0629", "Hands-free"),
                            null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 8: {
                p0.p_2 composer = (p0.p_2) first;
                if ((((Integer) second).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // Both language variants are the same text, so this title never changes with
                    // the language. Its style is read through the composer rather than left at the
                    // default.
                    a3_2.b(((ChatUiState) mutableState.getValue()).language.localize("Sample Assistant",
                            "Sample Assistant"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            ((i3_2) composer.k(j3_2.a)).g, composer, 0, 0, 65534);
                }
                return unit;
            }
            case 9: {
                p0.p_2 composer = (p0.p_2) first;
                if ((((Integer) second).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // Cached "Filled.Menu" icon, built on first use.
                    O0.e_2 menuIcon = a.a_2.b;
                    // The vector is built only while the stored field is null. Later calls reuse
                    // the stored vector instead of replaying the path steps.
                    if (menuIcon == null) {
                        O0.d_2 builder = new O0.d_2("Filled.Menu", false);
                        int defaultFillType = O0.A_2.a;
                        I0.T_2 fill = new I0.T_2(I0.u_2.b);
                        A.e0_2 path = new A.e0_2(3, (byte) 0);
                        path.p(3.0F, 18.0F);
                        path.m(18.0F);
                        path.v(-2.0F);
                        path.n(3.0F, 16.0F);
                        path.v(2.0F);
                        path.g();
                        path.p(3.0F, 13.0F);
                        path.m(18.0F);
                        path.v(-2.0F);
                        path.n(3.0F, 11.0F);
                        path.v(2.0F);
                        path.g();
                        path.p(3.0F, 6.0F);
                        path.v(2.0F);
                        path.m(18.0F);
                        path.n(21.0F, 6.0F);
                        path.n(3.0F, 6.0F);
                        path.g();
                        O0.d_2.a(builder, path.b, 0, fill);
                        menuIcon = builder.b();
                        a.a_2.b = menuIcon;
                    }
                    m0.G0_2.a(menuIcon, ((ChatUiState) mutableState.getValue()).language.localize(
                            "\u0627\u0644\u0642\u0627\u0626\u0645\u0629", "Menu"), null, 0L, composer, 0, 12);
                }
                return unit;
            }
            case 10: {
                p0.p_2 composer = (p0.p_2) first;
                if ((((Integer) second).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    a3_2.b(((ChatUiState) mutableState.getValue()).language.localize(
                            "\u0645\u0643\u062a\u0628\u0629 \u0627\u0644\u0646\u0645\u0627\u0630\u062c \u0627\u0644\u0645\u062d\u0644\u064a\u0629",
                            "Local AI Models"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                            0, 0, 131070);
                }
                return unit;
            }
            case 11: {
                p0.p_2 composer = (p0.p_2) first;
                if ((((Integer) second).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // Force left-to-right layout for the nested content.
                    p0.d_2.a(a1.k0.l.a(u1.k_2.Ltr),
                            x0.f_2.b(608986307, new ToolbarContent(mutableState, 12), composer), composer, 56);
                }
                return unit;
            }
            default: {
                p0.p_2 composer = (p0.p_2) first;
                if ((((Integer) second).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // In this branch the state must hold a String. A ChatUiState here fails the
                    // cast.
                    String value = (String) mutableState.getValue();
                    n1.m_2 fontFamily = n1.q_2.c;
                    long fontSize = androidx.work.A_2.x(11);
                    i1.H_2 textStyle = new i1.H_2(0L, fontSize, null, fontFamily, 0L, 0, 0L, 16777181);
                    a3_2.b(value,
                            androidx.work.A_2.A(androidx.compose.foundation.layout.a_2.j(modifier, 8),
                                    androidx.work.A_2.L(composer)), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            textStyle, composer, 0, 0, 65532);
                }
                return unit;
            }
        }
    }
}
