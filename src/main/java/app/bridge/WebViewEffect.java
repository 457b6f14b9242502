/*
 * Hands one WebView to two Compose hooks chosen by kind. Kind 0 returns a DisposeAction for the
 * view when a DisposableEffect starts, and every other kind ignores the Context and returns the
 * stored view.
 */
package app.bridge;

import android.content.Context;
import android.webkit.WebView;

public final class WebViewEffect implements q5.k_2 {

    public final int kind;

    public final WebView view;

    public WebViewEffect(WebView webView, int i) {
        this.kind = i;
        this.view = webView;
    }

    @Override
    public final Object h(Object obj) {
        switch (this.kind) {
            case 0:
                r5.j_2.e("$this$DisposableEffect", (s0.E_2) obj);
                return new DisposeAction(0, this.view);
            // Returning the stored view means the factory never builds a new WebView per call.
            default:
                r5.j_2.e("it", (Context) obj);
                return this.view;
        }
    }
}
