/*
 * Coroutine body that reports one AI result back to the page. It turns a success or error result
 * into a call to window.onAiResult with the quoted request id, a success flag, and either the
 * reply text or an error line. create binds the captured id, result and bridge to a fresh
 * continuation, and invoke runs that copy straight through invokeSuspend, which never suspends.
 */
package app.assistant3;

import app.assistant.AiErrorType;
import app.assistant.AiResult;
import app.assistant.ErrorResult;
import app.assistant.SuccessResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.json.JSONObject;

public final class AiResultDispatch
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final String requestId;
    public final AiResult result;
    public final ArchitectureBridge bridge;

    public AiResultDispatch(String string, AiResult aiResult, ArchitectureBridge architectureBridge, Continuation continuation) {
        super(2, continuation);
        this.requestId = string;
        this.result = aiResult;
        this.bridge = architectureBridge;
    }

    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any script is built.
        ResultKt.throwOnFailure(object);
        // JSONObject.quote wraps the value in double quotes and escapes quotes, backslashes and
        // control characters, so the id becomes a JavaScript string literal; for id r1 and text hi
        // the script is window.onAiResult("r1", true, "hi");.
        String string = JSONObject.quote(this.requestId);
        AiResult aiResult = this.result;
        if (aiResult instanceof SuccessResult) {
            // evaluateJavascript must run on the WebView's thread, so this body only works under a
            // main-thread dispatcher; the null callback discards the script's return value.
            this.bridge.webView.evaluateJavascript("window.onAiResult(" + string + ", true, "
                    + JSONObject.quote(((SuccessResult) aiResult).text) + ");", null);
        } else if (aiResult instanceof ErrorResult) {
            AiErrorType kind = ((ErrorResult) aiResult).kind;
            String detail = ((ErrorResult) aiResult).detail;
            // The error line joins the kind's string form and the detail with single spaces; a
            // result that is neither success nor error sends nothing.
            String message = "Error: " + kind + " " + detail;
            this.bridge.webView.evaluateJavascript("window.onAiResult(" + string + ", false, "
                    + JSONObject.quote(message) + ");", null);
        }
        return Unit.INSTANCE;
    }

    public final Continuation create(Object object, Continuation continuation) {
        return new AiResultDispatch(this.requestId, this.result, this.bridge, continuation);
    }

    public final Object invoke(Object object, Object object2) {
        return ((AiResultDispatch)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }
}
