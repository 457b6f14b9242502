/*
 * Coroutine body that reports one AiResult to the page in a WebAppBridge's WebView. It calls
 * window.onAiResult with the captured text, a success flag, and either the reply text or an error
 * message.
 */
package app.assistant3;

import org.json.JSONObject;

import app.assistant.AiErrorType;
import app.assistant.AiResult;
import app.assistant.ErrorResult;
import app.assistant.SuccessResult;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AiResultSender extends SuspendLambda implements Function2<Object, Object, Object> {
    final /* synthetic */ AiResult $result;
    final /* synthetic */ String $text;
    final /* synthetic */ WebAppBridge this$0;

    public AiResultSender(String text, AiResult aiResult, WebAppBridge webAppBridge, Continuation continuation) {
        // The arity of 2 matches the two parameters that invoke takes: the coroutine scope and the
        // continuation.
        super(2, continuation);
        this.$text = text;
        this.$result = aiResult;
        this.this$0 = webAppBridge;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each start gets a new instance that carries the same text, result and bridge, so the
        // lambda can be launched more than once.
        return new AiResultSender(this.$text, this.$result, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AiResultSender) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception inside result when the coroutine is resumed with a failure. The
        // body has no suspension point, so otherwise it runs straight to the end.
        ResultKt.throwOnFailure(result);
        // JSONObject.quote wraps the text in double quotes and escapes quotes, backslashes and
        // control characters. This lets it be spliced into the script as a string literal. For
        // example, say "hi" becomes "say \"hi\"".
        String jsonEscaped = JSONObject.quote(this.$text);
        AiResult aiResult = this.$result;
        if (aiResult instanceof SuccessResult) {
            String response = ((SuccessResult) aiResult).text;
            String jsonSuccess = JSONObject.quote(response);
            // The null callback means the script's return value is discarded.
            this.this$0.webView.evaluateJavascript("window.onAiResult(" + jsonEscaped + ", true, " + jsonSuccess + ");", null);
        } else if (aiResult instanceof ErrorResult) {
            AiErrorType kind = ((ErrorResult) aiResult).kind;
            String detail = ((ErrorResult) aiResult).detail;
            // String concatenation prints a null detail as the word null, giving Error: <kind>
            // null.
            String errorMsg = "Error: " + kind + " " + detail;
            String jsonError = JSONObject.quote(errorMsg);
            this.this$0.webView.evaluateJavascript("window.onAiResult(" + jsonEscaped + ", false, " + jsonError + ");", null);
        } else {
            // Reached only for an AiResult that is neither a SuccessResult nor an ErrorResult. In
            // that case the page gets no callback.
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
