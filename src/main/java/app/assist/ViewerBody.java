/*
 * Composes a file viewer screen in three nested stages chosen by variant. Variant 1 fills the
 * available size, passing two colors read from one composition local, and places variant 0 inside.
 * Variant 0 forces left-to-right layout and places variant 2 inside. Variant 2 shows one of three
 * bodies depending on resultState: a progress indicator while it is null, a localized error
 * message with a button wired to dismissAction when openFailed is set, and otherwise a handoff of
 * the result together with the language and dismissAction.
 */
package app.assist;

import androidx.compose.foundation.layout.FillElement;

import app.MessageFormatter;
import app.chat.Language;
import m0.T2_2;
import m0.X1_2;
import m0.a3_2;

public final class ViewerBody implements l5.n_2 {
    /**
     * 1 is the outer stage, 0 the layout-direction stage, and any other value the content stage;
     * each stage builds the next from the same fields.
     */
    public final int variant;
    public final Language language;
    public final l5.a_2 dismissAction;
    /**
     * Holds an Avatar or null; only the content stage reads it.
     */
    public final p0.V_2 resultState;

    public ViewerBody(Language language, l5.a_2 dismissAction, p0.V_2 resultState, int variant) {
        this.variant = variant;
        this.language = language;
        this.dismissAction = dismissAction;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    p0.p_2 composer = (p0.p_2) obj;
                    // Skips when the low two bits of the changed flags equal 2 and the composer
                    // allows it; the same test opens every stage.
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        // The viewer is always laid out left to right.
                        p0.i0 layoutDirection = a1.k0.l.a(u1.k_2.Ltr);
                        // The inner lambda is the content stage, variant 2, which shares this
                        // instance's fields.
                        p0.d_2.a(layoutDirection,
                                x0.f_2.b(-664642179, new ViewerBody(language, dismissAction, resultState, 2), composer),
                                composer, 56);
                    }
                    return X4.u_2.a;
                }
            case 1:
                {
                    p0.p_2 composer = (p0.p_2) obj;
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
                        p0.M0_2 colorSchemeLocal = m0.g0_2.a;
                        // Both colors come from the same composition-local value, which is read
                        // twice.
                        long containerColor = ((m0.e0_2) composer.k(colorSchemeLocal)).u;
                        long contentColor = ((m0.e0_2) composer.k(colorSchemeLocal)).v;
                        // Its content lambda is variant 0, which completes the chain 1 to 0 to 2.
                        T2_2.a(fillMaxSize, null, containerColor, contentColor, 0.0F, 0.0F, null,
                                x0.f_2.b(-1707546435, new ViewerBody(language, dismissAction, resultState, 0), composer),
                                composer, 12582918, 114);
                    }
                    return X4.u_2.a;
                }
            default:
                {
                    p0.p_2 composer = (p0.p_2) obj;
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        // The cast requires resultState to hold an Avatar or null; any other type
                        // fails here.
                        Avatar avatar = (Avatar) resultState.getValue();
                        // Each of the three branches opens with Q under its own key and ends with
                        // p(false), so the branches stay distinct.
                        if (avatar == null) {
                            // Still loading: a centered progress indicator.
                            composer.Q(-555844666);
                            FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
                            X0.F_2 boxPolicy = X.p_2.e(B0.b_2.h, false);
                            int boxHash = composer.P_3;
                            p0.f0_2 boxLocals = composer.m();
                            B0.r_2 boxModifier = B0.a_2.c(fillMaxSize, composer);
                            Z0.j_2.S_3.getClass();
                            Z0.n_2 nodeFactory = Z0.i_2.b;
                            composer.U();
                            // The first composition creates the box node; later passes reuse it.
                            if (composer.O) {
                                composer.l(nodeFactory);
                            } else {
                                composer.d0();
                            }
                            p0.d_2.Q(boxPolicy, Z0.i_2.e, composer);
                            p0.d_2.Q(boxLocals, Z0.i_2.d, composer);
                            Z0.h_2 setKeyHash = Z0.i_2.f;
                            // The key hash is written only when inserting or when the stored one
                            // differs.
                            if (composer.O || !m5.j_2.a(composer.G(), boxHash)) {
                                MessageFormatter.setCompositeKeyHash(boxHash, composer, boxHash, setKeyHash);
                            }
                            p0.d_2.Q(boxModifier, Z0.i_2.c, composer);
                            X1_2.a(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                            composer.p(true);
                            composer.p(false);
                        } else {
                            // openFailed selects the error layout instead of the normal body.
                            boolean openFailed = avatar.openFailed;
                            Language language = this.language;
                            l5.a_2 dismissAction = this.dismissAction;
                            if (openFailed) {
                                composer.Q(-555615731);
                                B0.r_2 columnModifier = androidx.compose.foundation.layout.a_2.j(
                                        androidx.compose.foundation.layout.c_2.c, 24);
                                X.v_2 columnPolicy = X.t_2.a(X.k_2.e, B0.b_2.Z, composer, 54);
                                int columnHash = composer.P_3;
                                p0.f0_2 columnLocals = composer.m();
                                B0.r_2 columnMaterialized = B0.a_2.c(columnModifier, composer);
                                Z0.j_2.S_3.getClass();
                                Z0.n_2 nodeFactory = Z0.i_2.b;
                                composer.U();
                                if (composer.O) {
                                    composer.l(nodeFactory);
                                } else {
                                    composer.d0();
                                }
                                p0.d_2.Q(columnPolicy, Z0.i_2.e, composer);
                                p0.d_2.Q(columnLocals, Z0.i_2.d, composer);
                                Z0.h_2 setKeyHash = Z0.i_2.f;
                                if (composer.O || !m5.j_2.a(composer.G(), columnHash)) {
                                    MessageFormatter.setCompositeKeyHash(columnHash, composer, columnHash, setKeyHash);
                                }
                                p0.d_2.Q(columnMaterialized, Z0.i_2.c, composer);
                                // An Arabic and an English message are both passed to
                                // language.localized, which returns the one that is shown.
                                a3_2.b(language.localized("تعذّر فتح الملف. يدعم العارض الملفات النصية والأكواد فقط.",
                                        "Couldn't open the file. The viewer supports text and code files only."), null,
                                        0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                                // The button gets dismissAction as its first argument and takes
                                // its label from ActionButtonContent variant 3.
                                m0.R0_2.j(dismissAction, null, false, null, null, null,
                                        x0.f_2.b(-747059340, new ActionButtonContent(language, 3), composer), composer,
                                        805306368, 510);
                                composer.p(true);
                                composer.p(false);
                            } else {
                                composer.Q(-554907784);
                                // Normal case: the avatar, language and dismissAction are passed
                                // on unchanged, and this branch opens no node of its own.
                                androidx.work.A_2.f(avatar, language, dismissAction, composer, 0);
                                composer.p(false);
                            }
                        }
                    }
                    return X4.u_2.a;
                }
        }
    }
}
