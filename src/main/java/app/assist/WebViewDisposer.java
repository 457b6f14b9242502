/*
 * Cleanup for a disposable effect: it destroys the WebView held in the given state and does
 * nothing if the state holds null. Kind 0 calls destroy directly; any other kind calls stopLoading
 * first.
 */
package app.assist;

import android.webkit.WebView;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

public final class WebViewDisposer implements DisposableEffectResult {
    public final int kind;
    public final MutableState $webViewState;

    public WebViewDisposer(MutableState mutableState, int i) {
        this.kind = i;
        this.$webViewState = mutableState;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                // The state is read when dispose runs, so the WebView stored last is the one
                // destroyed.
                WebView webView2 = (WebView) this.$webViewState.getValue();
                if (webView2 != null) {
                    webView2.destroy();
                    break;
                }
                break;
            default:
                WebView webView3 = (WebView) this.$webViewState.getValue();
                if (webView3 != null) {
                    webView3.stopLoading();
                    webView3.destroy();
                    break;
                }
                break;
        }
    }
}
