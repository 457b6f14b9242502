package app.assistant3;

import org.json.JSONObject;

import app.assistant.AiErrorType;
import app.assistant.AiResult;
import app.assistant.ErrorResult;
import app.assistant.SuccessResult;

/**
 * Sends an AI result to the page as window.onAiResult(text, ok, payload), with ok true for success
 * and false for error.
 */
public final class AiResultSender extends d5.i_2 implements l5.n_2 {
    final /* synthetic */ AiResult $result;
    final /* synthetic */ String $text;
    final /* synthetic */ WebAppBridge this$0;

    public AiResultSender(String text, AiResult aiResult, WebAppBridge webAppBridge, b5.c_2 continuation) {
        super(2, continuation);
        this.$text = text;
        this.$result = aiResult;
        this.this$0 = webAppBridge;
    }

    @Override
    public final b5.c_2 create(Object value, b5.c_2 continuation) {
        return new AiResultSender(this.$text, this.$result, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AiResultSender) create((H6.u_2) scope, (b5.c_2) continuation)).invokeSuspend(X4.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        c5.a_2 coroutineSingletons = c5.a_2.COROUTINE_SUSPENDED;
        o2.r_2.V(result);
        // JSONObject.quote makes each string a quoted, escaped JavaScript literal, so quotes or
        // newlines in it cannot break the script.
        String jsonEscaped = JSONObject.quote(this.$text);
        AiResult aiResult = this.$result;
        if (aiResult instanceof SuccessResult) {
            String response = ((SuccessResult) aiResult).text;
            String jsonSuccess = JSONObject.quote(response);
            // The null callback means the script's return value is ignored.
            this.this$0.webView.evaluateJavascript(r.q_2.f("window.onAiResult(", jsonEscaped, ", true, ", jsonSuccess, ");"), null);
        } else if (aiResult instanceof ErrorResult) {
            AiErrorType kind = ((ErrorResult) aiResult).kind;
            String detail = ((ErrorResult) aiResult).detail;
            // The page receives the error kind and detail joined into one string.
            String errorMsg = "Error: " + kind + " " + detail;
            String jsonError = JSONObject.quote(errorMsg);
            this.this$0.webView.evaluateJavascript(r.q_2.f("window.onAiResult(", jsonEscaped, ", false, ", jsonError, ");"), null);
        } else {
            // A result that is neither success nor error is not sent; an exception is thrown
            // instead.
            throw new B3.n_2();
        }
        return X4.u_2.a;
    }
}
