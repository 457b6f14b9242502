package app.assistant.ui;

import m0.a3_2;

/**
 * kind 0 passes the text to m0.G0_2.a together with o2.r_2.G(). Any other kind passes it as the
 * first argument of a3_2.b.
 */
public final class InfoTextLambda implements l5.n_2 {
    public final int kind;
    public final String text;

    public InfoTextLambda(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        String str = this.text;
        switch (i) {
            case 0:
                p0.p_2 composer = (p0.p_2) obj;
                // The mask is 2 only when bit 1 is set and bit 0 is clear. Only then, and if
                // composer.x() is true, does L() run instead of drawing.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                    return X4.u_2.a;
                }
                m0.G0_2.a(o2.r_2.G(), str, null, 0L, composer, 0, 12);
                return X4.u_2.a;
            default:
                p0.p_2 composer2 = (p0.p_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer2.x()) {
                    composer2.L();
                    return X4.u_2.a;
                }
                a3_2.b(str, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                return X4.u_2.a;
        }
    }
}
