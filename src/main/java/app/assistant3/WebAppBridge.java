package app.assistant3;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.assistant.AiService;

public final class WebAppBridge {
    public final AiService aiService;
    public final M6.c_2 scope;
    public final WebView webView;

    public WebAppBridge(WebView webView, AiService aiService, M6.c_2 scope) {
        m5.j_2.e("aiService", aiService);
        m5.j_2.e("scope", scope);
        this.webView = webView;
        this.aiService = aiService;
        this.scope = scope;
    }

    /**
     * WebView calls this from page JavaScript off the main thread, so the work goes to scope as a
     * DetectLanguageJob and is not done inline.
     */
    @JavascriptInterface
    public final void askAi(String id, String prompt) {
        m5.j_2.e("id", id);
        m5.j_2.e("prompt", prompt);
        H6.x_2.r(this.scope, null, new DetectLanguageJob(prompt, this, id, null), 3);
    }
}
