/*
 * Composable content that explains a permission request for one resource and purpose. Mode 1
 * renders the explanation text itself, passing both the Arabic and the English sentence to
 * language.pick. Mode 0 hands resource, purpose and language to androidx.work.A_2.g along with its
 * own computed changed value.
 */
package app.voice2;

import app.chat.handler.Language;
import p0.a3_2;

public final class PermissionRationaleContent implements q5.n_2 {
    public final int mode;
    public final Language language;
    public final String resource;
    public final String purpose;

    public PermissionRationaleContent(Language language, String resource, String purpose) {
        mode = 1;
        this.language = language;
        this.resource = resource;
        this.purpose = purpose;
    }

    /**
     * Sets mode 0; the trailing int is not stored.
     */
    public PermissionRationaleContent(String resource, String purpose, Language language, int i) {
        mode = 0;
        this.resource = resource;
        this.purpose = purpose;
        this.language = language;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (mode) {
            case 0:
                {
                    s0.o_2 composer = (s0.o_2) composerObj;
                    ((Integer) changedObj).getClass();
                    int changed = s0.d_2.W(1);
                    androidx.work.A_2.g(this.resource, this.purpose, language, composer, changed);
                    return c5.u_2.a;
                }
            default:
                {
                    s0.o_2 composer = (s0.o_2) composerObj;
                    if ((((Integer) changedObj).intValue() & 3) == 2 && composer.B()) {
                        composer.P();
                    } else {
                        // Both sentences insert resource first and purpose second. In English the
                        // purpose follows "to", so it must read as the end of a "needs access to X
                        // to ..." clause.
                        String arabic = "يحتاج Velmora إلى " + this.resource + " من أجل " + this.purpose + ". يمكنك الرفض وستظل بقية الميزات تعمل.";
                        String english = "Velmora needs access to " + this.resource + " to " + this.purpose + ". You can decline and the rest of the features will keep working.";
                        a3_2.b(language.pick(arabic, english), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                composer, 0, 0, 131070);
                    }
                    return c5.u_2.a;
                }
        }
    }
}
