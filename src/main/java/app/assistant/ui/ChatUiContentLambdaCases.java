// Out of the build. Cases of ChatUiContentLambda.invoke that nothing in the tree constructs (the tree builds indexes
// 5, 7, 22, 23, 24 and 25), moved here unchanged: 11 draws the attach icon from app.syntaxcheck.SyntaxCheckKt (a merged
// facade out of the build), 12 the images icon from B.p_2 (missing), 20 a Language.defaultTitle (no such member).
package app.assistant.ui;

import app.chat.Language;
import app.syntaxcheck.SyntaxCheckKt;

final class ChatUiContentLambdaCases {
    private ChatUiContentLambdaCases() {
    }

    static Object invoke(Language strings, int index, Object obj, Object obj2) {
        X4.u_2 unit = X4.u_2.a;
        switch (index) {
            case 11:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer12 = (p0.p_2) obj;
                    m0.G0_2.a(SyntaxCheckKt.getAttachFileIcon(), strings.localize("إرسال ملف", "Send file"), null, 0L, composer12, 0, 12);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 12:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer13 = (p0.p_2) obj;
                    m0.G0_2.a(B.p_2.B(), strings.localize("إرسال صور أو فيديوهات", "Send images or videos"), null, 0L, composer13, 0, 12);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 20:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer21 = (p0.p_2) obj;
                    // Only this case draws a label taken directly from a field, without a pair of
                    // localized texts. Whatever the field holds is shown as it is.
                    m0.a3_2.b(strings.defaultTitle, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer21, 0, 0, 131070);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            default:
                return unit;
        }
    }
}
