// Out of the build. Kind 0 of InfoTextLambda.invoke, which nothing in the tree constructs (the tree constructs only
// `new InfoTextLambda(model, 1)`), moved here unchanged: its icon getter o2.r_2.G() is not known.
package app.assistant.ui;

final class InfoTextLambdaCases {
    static Object invoke(int i, String str, Object obj, Object obj2) {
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
        }
        return null;
    }
}
