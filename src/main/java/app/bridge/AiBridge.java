/*
 * Exposes askAi to JavaScript running in the WebView. Each call launches an AskAiCoroutine on the
 * stored scope, handing it the prompt, this bridge and the caller's id. The WebView and aiService
 * stay reachable as public fields for the coroutine.
 */
package app.bridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public final class AiBridge {
    public final WebView webView;
    public final app.ai.AiService aiService;
    public final dispatch.AppScope scope;

    public AiBridge(WebView webView, app.ai.AiService aiService, dispatch.AppScope appScope) {
        // Only aiService is null-checked here; the WebView and scope are stored as given.
        internal.Intrinsics.checkNotNullParameter("aiService", aiService);
        this.webView = webView;
        this.aiService = aiService;
        this.scope = appScope;
    }

    @JavascriptInterface
    public final void askAi(String str, String str2) {
        internal.Intrinsics.checkNotNullParameter("id", str);
        internal.Intrinsics.checkNotNullParameter("prompt", str2);
        // askAi returns once launch has been handed the scope and the new coroutine, so the
        // JavaScript caller does not wait for the answer.
        async.CoroutineLauncher.launch(this.scope, null, new AskAiCoroutine(str2, this, str, null), 3);
    }
}
