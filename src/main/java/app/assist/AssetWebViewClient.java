package app.assist;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Navigation policy chosen by kind. Returning true stops the WebView from loading the URL itself.
 */
public final class AssetWebViewClient extends WebViewClient {
    public final int kind;

    public AssetWebViewClient(int i) {
        super();
        this.kind = i;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
        switch (this.kind) {
            case 0:
                // Kind 0 blocks every navigation, including links inside pages it has loaded.
                return true;
            case 1: {
                Uri url;
                String string;
                if (webResourceRequest != null && (url = webResourceRequest.getUrl()) != null) {
                    string = url.toString();
                } else {
                    string = null;
                }
                // A missing request or URL becomes "", which is then checked against the preview
                // prefix.
                return !G6.t_2.i0(string != null ? string : "", "https://preview.local/#", false);
            }
            default: {
                // This kind requires both view and request to be non-null.
                m5.j_2.e("view", view);
                m5.j_2.e("request", webResourceRequest);
                String string2 = webResourceRequest.getUrl().toString();
                m5.j_2.d("toString(...)", string2);
                return !G6.t_2.i0(string2, "file:///android_asset/", false);
            }
        }
    }
}
