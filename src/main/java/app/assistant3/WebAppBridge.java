/*
 * Object exposed to page script in a WebView. askAi launches a coroutine in the bridge's scope
 * that runs detectLanguageJob with the prompt, this bridge and the request id. AiResultSender uses
 * the public webView field to call back into the page.
 */
package app.assistant3;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.assistant.AiChatClient;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class WebAppBridge {
    public final AiChatClient aiService;
    public final CoroutineScope scope;
    public final WebView webView;

    public WebAppBridge(WebView webView, AiChatClient aiService, CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(aiService, "aiService");
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.webView = webView;
        this.aiService = aiService;
        this.scope = scope;
    }

    @JavascriptInterface
    public final void askAi(String id, String prompt) {
        // A null id or prompt from the page throws here, before any coroutine starts.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(prompt, "prompt");
        // launch returns at once and its Job is not kept, so the work can only be stopped by
        // cancelling scope.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (s, c) -> DetectLanguageJobKt.detectLanguageJob(prompt, this, id, (Continuation) c));
    }
}
