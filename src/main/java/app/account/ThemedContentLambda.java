/*
 * Implements a two-argument callback whose mode comes from the constructor used. Mode 0 wraps
 * content in a ContentLambda label and passes it with onClick to P0_2.j. Mode 1 forwards content
 * and onClick to OnboardingUi.LicenseDialog. The two constructors differ only in parameter order
 * and the extra flags argument, which is not stored.
 */
package app.account;

import p0.P0_2;

public final class ThemedContentLambda implements q5.n_2 {
    public final int mode;
    public final q5.a_2 onClick;
    public final q5.n_2 content;

    public ThemedContentLambda(q5.a_2 onClick, q5.n_2 content) {
        mode = 0;
        this.onClick = onClick;
        this.content = content;
    }

    public ThemedContentLambda(q5.n_2 content, q5.a_2 onClick, int flags) {
        mode = 1;
        this.content = content;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object arg, Object changed) {
        switch (mode) {
            case 0:
                {
                    s0.o_2 composer = (s0.o_2) arg;
                    // When the low two bits of changed equal 2 and composer.B() returns true, only
                    // composer.P() runs.
                    if ((((Integer) changed).intValue() & 3) == 2 && composer.B()) {
                        composer.P();
                    } else {
                        A0.c_2 label = A0.h_2.b(2089883689, new ContentLambda(0, content), composer);
                        P0_2.j(onClick, null, false, null, null, null, label, composer, 805306368, 510);
                    }
                    return c5.u_2.a;
                }
            default:
                {
                    s0.o_2 composer = (s0.o_2) arg;
                    ((Integer) changed).getClass();
                    // Mode 1 ignores the incoming changed value apart from a null check and passes
                    // s0.d_2.W(49) instead.
                    int updatedChanged = s0.d_2.W(49);
                    OnboardingUi.LicenseDialog(content, onClick, composer, updatedChanged);
                    return c5.u_2.a;
                }
        }
    }
}
