package app.assistant3;

import m0.a3_2;

/**
 * Label content for three buttons. Mode 0 is the server settings text button, mode 1 the
 * generate-and-compile button, and any other mode the blink example text button. isArabic picks
 * the Arabic or English text.
 */
public final class ButtonContent implements l5.o_2 {
    public final int mode;
    public final boolean isArabic;

    public ButtonContent(int mode, boolean isArabic) {
        this.mode = mode;
        this.isArabic = isArabic;
    }

    @Override
    public final Object g(Object scope, Object composerArg, Object changedArg) {
        switch (mode) {
            case 0:
                {
                    X.W_2 rowScope = (X.W_2) scope;
                    p0.p_2 composer = (p0.p_2) composerArg;
                    int changed = (Integer) changedArg;
                    m5.j_2.e("$this$TextButton", rowScope);
                    // Only the bit pattern (changed & 0x11) == 16 together with composer.x() takes
                    // the composer.L() branch. Any other pattern, such as 0x11 or 0x01, always
                    // draws the text.
                    if ((changed & 0x11) == 16 && composer.x()) {
                        composer.L();
                    } else {
                        a3_2.b(isArabic ? "\u0625\u0639\u062f\u0627\u062f\u0627\u062a \u0627\u0644\u0633\u064a\u0631\u0641\u0631"
                                : "Server settings", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                0, 0, 131070);
                    }
                    return X4.u_2.a;
                }
            case 1:
                {
                    X.W_2 rowScope = (X.W_2) scope;
                    p0.p_2 composer = (p0.p_2) composerArg;
                    int changed = (Integer) changedArg;
                    m5.j_2.e("$this$Button", rowScope);
                    if ((changed & 0x11) == 16 && composer.x()) {
                        composer.L();
                    } else {
                        // The sparkle prefix is added in both languages.
                        a3_2.b("\u2728 "
                                .concat(isArabic
                                ? "\u0648\u0644\u0651\u062f \u0627\u0644\u0643\u0648\u062f \u0648\u062a\u0631\u062c\u0645\u0647"
                                : "Generate & compile"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                composer, 0, 0, 131070);
                    }
                    return X4.u_2.a;
                }
            default:
                {
                    X.W_2 rowScope = (X.W_2) scope;
                    p0.p_2 composer = (p0.p_2) composerArg;
                    int changed = (Integer) changedArg;
                    m5.j_2.e("$this$TextButton", rowScope);
                    if ((changed & 0x11) == 16 && composer.x()) {
                        composer.L();
                    } else {
                        a3_2.b(isArabic ? "\u0645\u062b\u0627\u0644 Blink" : "Blink example", null, 0L, 0L, null, null, 0L,
                                null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    }
                    return X4.u_2.a;
                }
        }
    }
}
