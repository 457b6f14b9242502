/*
 * Releases the WebView held in webViewState when a() runs, and a null value means there is nothing
 * to release. Mode 0 only destroys the view; any other mode first stops a load in progress and
 * then destroys the view.
 */
package app.voice2;

import android.webkit.WebView;

public final class WebViewDisposer implements s0.D_2 {
    public final int mode;
    public final s0.U_2 webViewState;

    public WebViewDisposer(s0.U_2 webViewState, int mode) {
        this.mode = mode;
        this.webViewState = webViewState;
    }

    @Override
    public final void a() {
        switch (this.mode) {
            case 0:
                WebView webView = (WebView) this.webViewState.getValue();
                if (webView == null) {
                    return;
                }
                webView.destroy();
                break;
            default:
                WebView loadingView = (WebView) this.webViewState.getValue();
                if (loadingView == null) {
                    return;
                }
                loadingView.stopLoading();
                loadingView.destroy();
                break;
        }
    }
}
