/*
 * Limits what a WebView page may load. Main-frame and null requests return null, so the WebView
 * handles them itself. Sub-resources on the app's own host are served locally: paths under libs/
 * come from LibraryDownloader files as JavaScript, and other paths come from the assets map as
 * UTF-8 bytes. Everything else, including misses and exceptions, gets an empty text/plain body.
 * Link navigations are always cancelled.
 */
package app.bridge;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LocalAssetWebViewClient extends WebViewClient {
    public final String appId;
    public final Context context;
    public final Map assets;

    public LocalAssetWebViewClient(String str, Context context, Map map) {
        this.appId = str;
        this.context = context;
        this.assets = map;
    }

    @Override // android.webkit.WebViewClient
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        if (webResourceRequest == null || webResourceRequest.isForMainFrame()) {
            return null;
        }
        // Blocked sub-resources get an empty response.
        WebResourceResponse webResourceResponse = new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
        try {
            // The host must match the one built from appId. Any other host falls through to the
            // empty response.
            if (text.StringMatch.sameText(webResourceRequest.getUrl().getHost(), "app-" + this.appId + ".apps.example")) {
                String path = webResourceRequest.getUrl().getPath();
                // A null path becomes empty before the leading slash is stripped. For example,
                // "/libs/x.js" becomes "libs/x.js" and then the library name "x.js".
                String strTrimLeading = text.StringUtils.trimLeading(path == null ? "" : path, '/');
                if (text.StringMatch.startsWith(strTrimLeading, "libs/", false)) {
                    LinkedHashMap linkedHashMap = LibraryDownloader.libraries;
                    File file = LibraryDownloader.libraryFile(this.context, text.StringUtils.removePrefix(strTrimLeading, "libs/"));
                    // A null file is not an error; the request falls through to the empty
                    // response.
                    if (file != null) {
                        return new WebResourceResponse("application/javascript", "utf-8", new FileInputStream(file));
                    }
                } else {
                    // Assets are looked up by the stripped path, so keys must not begin with a
                    // slash.
                    String str = (String) this.assets.get(strTrimLeading);
                    if (str != null) {
                        String mimeType = AssistantKt.guessMimeType(strTrimLeading);
                        byte[] bytes = str.getBytes(text.Charsets.UTF_8);
                        internal.Intrinsics.checkNotNullExpressionValue("getBytes(...)", bytes);
                        return new WebResourceResponse(mimeType, "utf-8", new ByteArrayInputStream(bytes));
                    }
                }
            }
        } catch (Throwable unused) {
        }
        return webResourceResponse;
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Returning true makes the WebView drop every navigation request it is asked about.
        return true;
    }
}
