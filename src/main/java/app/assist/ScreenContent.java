/*
 * Composable content that shows message through AppUtils.ThinkingMessage, using strings and color.
 */
package app.assist;

import app.chat.Language;
import app.util.AppUtils;

public final class ScreenContent implements l5.n_2 {
    public final String message;
    public final Language strings;
    public final long color;

    public ScreenContent(String message, Language strings, long color, int flags) {
        this.message = message;
        this.strings = strings;
        this.color = color;
    }

    @Override
    public final Object invoke(Object composerObj, Object obj) {
        p0.p_2 composer = (p0.p_2) composerObj;
        ((Number) obj).intValue();
        // The incoming int is read and dropped, and ThinkingMessage is always given p0.d_2.T(1)
        // instead.
        AppUtils.ThinkingMessage(this.message, this.strings, this.color, composer, p0.d_2.T(1));
        return X4.u_2.a;
    }
}
