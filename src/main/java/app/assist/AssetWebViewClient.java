/*
 * Limits in-WebView navigation according to kind; returning true from shouldOverrideUrlLoading
 * stops the WebView from loading the URL, and false lets the load go ahead. Kind 0 blocks every
 * URL, kind 1 allows only one fixed preview prefix, and any other kind allows only bundled asset
 * URLs.
 */
package app.assist;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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
                return true;
            case 1: {
                Uri url;
                String string;
                if (webResourceRequest != null && (url = webResourceRequest.getUrl()) != null) {
                    string = url.toString();
                } else {
                    string = null;
                }
                // A null request or URL becomes "", which cannot match the prefix, so it is
                // blocked. The prefix match is case-sensitive.
                return !StringsKt.startsWith(string != null ? string : "", "https://preview.local/#", false);
            }
            default: {
                // Unlike kind 1, this path throws on a null view or request instead of blocking
                // the load.
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(webResourceRequest, "request");
                String string2 = webResourceRequest.getUrl().toString();
                Intrinsics.checkNotNullExpressionValue(string2, "toString(...)");
                return !StringsKt.startsWith(string2, "file:///android_asset/", false);
            }
        }
    }
}
