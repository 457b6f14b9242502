/*
 * Stores the arguments of one of two composable calls and replays them when invoked: mode 0 calls
 * androidx.work.A_2.c, and every other mode calls L0_2.a, both with title, message, language and
 * onClick.
 */
package app.voice2;

import app.chat.handler.Language;

// Restart lambda that re-invokes a composable with its arguments and updated change flags.
public final class ScreenContentCall implements q5.n_2 {
    public final int mode;
    public final String title;
    public final String message;
    public final Language language;
    public final q5.a_2 onClick;
    /**
     * The stored mask is forwarded with bit 0 forced on through s0.d_2.W; for example 6 becomes 7
     * before that call.
     */
    public final int changed;

    public ScreenContentCall(String title, String message, Language language, q5.a_2 onClick, int changed, int mode) {
        this.mode = mode;
        this.title = title;
        this.message = message;
        this.language = language;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.mode) {
            case 0:
                {
                    s0.o_2 composer = (s0.o_2) composerObject;
                    ((Integer) changedObject).intValue();
                    int updatedChanged = s0.d_2.W(this.changed | 1);
                    androidx.work.A_2.c(this.title, this.message, this.language, this.onClick, composer, updatedChanged);
                    return c5.u_2.a;
                }
            default:
                {
                    s0.o_2 composer = (s0.o_2) composerObject;
                    ((Integer) changedObject).intValue();
                    int updatedChanged = s0.d_2.W(this.changed | 1);
                    com.google.android.gms.internal.play_billing.L0_2.a(this.title, this.message, this.language, this.onClick, composer, updatedChanged);
                    return c5.u_2.a;
                }
        }
    }
}
