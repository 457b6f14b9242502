/*
 * Delivers one AiResult back to the page by evaluating a window.onAiResult call in the bridge's
 * WebView. The first argument is the stored string, the second is true or false, and the third is
 * the answer text or an error line. create builds a fresh copy of the three fields for a new
 * continuation. invoke runs invokeSuspend at once and returns Unit.
 */
package app.bridge;

import org.json.JSONObject;

public final class AiResultJsSender extends coroutineimpl.SuspendLambda implements functions.ComposeFunction2 {
    public final String result;
    public final ai.AiResult answer;
    public final AiBridge bridge;

    public AiResultJsSender(String str, ai.AiResult aiResult, AiBridge aiBridge, coroutine.Continuation continuation) {
        super(2, continuation);
        this.result = str;
        this.answer = aiResult;
        this.bridge = aiBridge;
    }

    @Override // coroutineimpl.SuspendLambda
    public final coroutine.Continuation create(Object obj, coroutine.Continuation continuation) {
        ai.AiResult aiResult = this.answer;
        AiBridge aiBridge = this.bridge;
        return new AiResultJsSender(this.result, aiResult, aiBridge, continuation);
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast; create ignores it and keeps only the continuation.
        AiResultJsSender aiResultJsSender = (AiResultJsSender) create((async.CoroutineScope) obj, (coroutine.Continuation) obj2);
        core.UnitResult unitResult = core.UnitResult.UNIT;
        aiResultJsSender.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override // coroutineimpl.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        coroutineintrinsics.CoroutineSingletons coroutineSingletons = coroutineintrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed value carries a failure, it is rethrown before any script is built.
        outcome.ResultChecks.throwOnFailure(obj);
        // JSONObject.quote yields a quoted, escaped JavaScript string literal, so a"b becomes
        // "a\"b" and cannot end the literal early.
        String stringQuote = JSONObject.quote(this.result);
        ai.AiResult aiResult = this.answer;
        boolean z = aiResult instanceof ai.AiSuccess;
        AiBridge aiBridge = this.bridge;
        if (z) {
            // For example, this runs window.onAiResult("7", true, "Hi"); for id 7 and text Hi.
            aiBridge.webView.evaluateJavascript(strings.StringConcat.concat("window.onAiResult(", stringQuote, ", true, ", JSONObject.quote(((ai.AiSuccess) aiResult).text), ");"), null);
        } else {
            if (!(aiResult instanceof ai.AiFailure)) {
                // AiSuccess and AiFailure are the only cases handled; any other AiResult throws.
                throw new errors.UnmatchedBranchException();
            }
            ai.AiErrorKind kind = ((ai.AiFailure) aiResult).kind;
            String message = ((ai.AiFailure) aiResult).message;
            // kind is printed through string concatenation, giving for example "Error: <kind>
            // <message>".
            String errorText = "Error: " + kind + " " + message;
            aiBridge.webView.evaluateJavascript(strings.StringConcat.concat("window.onAiResult(", stringQuote, ", false, ", JSONObject.quote(errorText), ");"), null);
        }
        return core.UnitResult.UNIT;
    }
}
