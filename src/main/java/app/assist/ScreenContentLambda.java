/*
 * Stores the arguments for a single AppUtils.MessageBubble call and makes that call each time it
 * is invoked, so the bubble can be passed around as a two-argument function.
 */
package app.assist;

import app.chat.Language;
import app.history.HistoryItem;
import app.util.AppUtils;

public final class ScreenContentLambda implements l5.n_2 {
    public final HistoryItem state;
    public final B0.o_2 modifier;
    public final Language strings;
    public final l5.o_2 header;
    public final l5.o_2 body;
    public final l5.k_2 onClick;
    public final boolean enabled;

    public ScreenContentLambda(HistoryItem historyItem,
                               B0.o_2 modifier,
                               Language strings,
                               l5.o_2 header,
                               l5.o_2 body,
                               l5.k_2 onClick,
                               boolean z,
                               int n) {
        this.state = historyItem;
        this.modifier = modifier;
        this.strings = strings;
        this.header = header;
        this.body = body;
        this.onClick = onClick;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        int i = p0.d_2.T(1);
        // Fields go in declaration order, the first invoke argument is cast to p0.p_2, and the
        // last argument is p0.d_2.T(1). The integer argument is unboxed and ignored.
        AppUtils.MessageBubble(this.state, this.modifier, this.strings, this.header, this.body, this.onClick, this.enabled, (p0.p_2) obj, i);
        return X4.u_2.a;
    }
}
