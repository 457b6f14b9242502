package app.voice2;

import app.assistant.ui.AssistantUtils;
import app.chat.handler.Language;
import p0.X1_2;

/**
 * Icon content of the preview button, with three states: spinner, active icon or default icon.
 */
public final class PreviewControl implements q5.n_2 {

    public final boolean previewing;

    public final boolean loading;

    public final Language language;

    public PreviewControl(boolean previewing, boolean loading, Language language) {
        this.previewing = previewing;
        this.loading = loading;
        this.language = language;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s0.o_2 composer = (s0.o_2) obj;
        // The body is skipped when the change flags report nothing new and the composer allows
        // skipping.
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.P();
        } else {
            boolean previewing = this.previewing;
            // The spinner shows only while this voice is previewing and loading. Previewing
            // without loading shows the active icon, and anything else shows the default icon.
            if (previewing && this.loading) {
                composer.U(549344976);
                // This is a 20 dp progress indicator. The distinct group keys on each branch make
                // switching branches replace the content.
                X1_2.a(androidx.compose.foundation.layout.c_2.m(E0.n_2.a, 20), 0L, 2, 0L, 0, composer, 390, 26);
                composer.p(false);
            } else {
                composer.U(549488785);
                p0.F0_2.a(previewing ? AssistantUtils.activeIcon() : t5.a_2.t(),
                        this.language.pick("تجربة الصوت", "Preview voice"), null, 0L,
                        composer, 0, 12);
                composer.p(false);
            }
        }
        return c5.u_2.a;
    }
}
