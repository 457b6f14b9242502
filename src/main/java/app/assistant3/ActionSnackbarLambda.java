/*
 * Renders one of two localized texts, chosen by variant: variant 0 passes the pair for "Close" to
 * G0_2.a together with c3.e_2.t() and I0.u_2.d, and any other variant passes the pair for "Screen
 * recording saved" to a3_2.b. The first argument is cast to p0.p_2 and the second to a Number.
 * Both branches return X4.u_2.a.
 */
package app.assistant3;

import app.chat.Language;
import m0.G0_2;
import m0.a3_2;

public final class ActionSnackbarLambda implements l5.n_2 {
    public final int variant;
    public final Language language;

    public ActionSnackbarLambda(Language language, int variant) {
        this.variant = variant;
        this.language = language;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only 0 selects the close text; every other variant value, not just 1, falls through to
        // the saved-recording text.
        switch (this.variant) {
            case 0: {
                p0.p_2 composer = (p0.p_2) p1;
                int intValue = ((Number) p2).intValue();
                // When the low two bits of the int argument equal 2 (for example 2 or 6) and
                // composer.x() is true, composer.L() is called and the branch returns before any
                // text is passed on; values such as 0, 1 or 3 always reach the call below.
                if ((intValue & 3) == 2) {
                    if (composer.x()) {
                        composer.L();
                        return X4.u_2.a;
                    }
                }
                G0_2.a(c3.e_2.t(), this.language.select("إغلاق", "Close"), null, I0.u_2.d, composer, 3072, 4);
                return X4.u_2.a;
            }
            default: {
                p0.p_2 composer = (p0.p_2) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) == 2) {
                    if (composer.x()) {
                        composer.L();
                        return X4.u_2.a;
                    }
                }
                // Language.select picks between the two texts; all other arguments are fixed, and
                // 131070 is passed through unchanged with the composer.
                a3_2.b(this.language.select("تم حفظ تسجيل الشاشة", "Screen recording saved"), null, 0L, 0L, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                return X4.u_2.a;
            }
        }
    }
}
