/*
 * Calls one of three text composables with the stored text and language, chosen by variant: 0 and
 * 1 both call TextScreen, 2 calls TextPanel, and any other value calls TextCard.
 */
package app.assist;

import app.chat.Language;
import app.util.AppUtils;

public final class ViewerWrapper implements l5.n_2 {
    public final int variant;
    public final String text;
    public final Language language;
    /**
     * Changed flags from the original call; each branch ORs in 1 and passes the result through
     * p0.d_2.T before forwarding it.
     */
    public final int changedFlags;

    /**
     * Stores the arguments as given; variant only selects which composable is called.
     */
    public ViewerWrapper(String text, Language language, int changedFlags, int variant) {
        this.variant = variant;
        this.text = text;
        this.language = language;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        p0.p_2 composer = (p0.p_2) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                {
                    int changed = p0.d_2.T(changedFlags | 1);
                    AppUtils.TextScreen(text, language, composer, changed);
                    return X4.u_2.a;
                }
            case 1:
                {
                    int changed = p0.d_2.T(changedFlags | 1);
                    AppUtils.TextScreen(text, language, composer, changed);
                    return X4.u_2.a;
                }
            case 2:
                {
                    int changed = p0.d_2.T(changedFlags | 1);
                    AppUtils.TextPanel(text, language, composer, changed);
                    return X4.u_2.a;
                }
            default:
                {
                    int changed = p0.d_2.T(changedFlags | 1);
                    AppUtils.TextCard(text, language, composer, changed);
                    return X4.u_2.a;
                }
        }
    }
}
