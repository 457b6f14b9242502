/*
 * Reports a finished AI request to page script by calling window.onAiResult through the exporter's
 * webView. The first argument is the stored result string. A TextChatResult adds true and its
 * text, a ChatResult adds false and an error line, and any other ChatOutcome throws F3.m_2.
 */
package app.bridge;

import app.ai.ChatErrorCode;
import app.ai.ChatOutcome;
import app.ai.ChatResult;
import app.ai.TextChatResult;
import org.json.JSONObject;

public final class DeliverAiResultCoroutine extends i5.i_2 implements q5.n_2 {
    public final BlueprintExporter bridge;
    public final ChatOutcome outcome;
    public final String result;

    public DeliverAiResultCoroutine(String str, ChatOutcome chatOutcome, BlueprintExporter blueprintExporter, g5.c_2 continuation) {
        super(2, continuation);
        this.result = str;
        this.outcome = chatOutcome;
        this.bridge = blueprintExporter;
    }

    @Override
    public final g5.c_2 create(Object obj, g5.c_2 continuation) {
        ChatOutcome chatOutcome = this.outcome;
        BlueprintExporter blueprintExporter = this.bridge;
        return new DeliverAiResultCoroutine(this.result, chatOutcome, blueprintExporter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DeliverAiResultCoroutine deliverAiResultCoroutine = (DeliverAiResultCoroutine) create((M6.u_2) obj, (g5.c_2) obj2);
        c5.u_2 unitResult = c5.u_2.a;
        deliverAiResultCoroutine.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        y.c_2.H(obj);
        // JSONObject.quote wraps the value in double quotes and escapes quotes, backslashes and
        // control characters, so each value lands in the script as a string literal; for example,
        // say "hi" becomes "say \"hi\"".
        String strQuote = JSONObject.quote(this.result);
        ChatOutcome chatOutcome = this.outcome;
        boolean z6 = chatOutcome instanceof TextChatResult;
        BlueprintExporter blueprintExporter = this.bridge;
        if (z6) {
            String strConcat = r.t_2.f("window.onAiResult(", strQuote, ", true, ", JSONObject.quote(((TextChatResult) chatOutcome).text), ");");
            blueprintExporter.webView.evaluateJavascript(strConcat, null);
        } else {
            if (!(chatOutcome instanceof ChatResult)) {
                throw new F3.m_2();
            }
            ChatErrorCode code = ((ChatResult) chatOutcome).code;
            String message = ((ChatResult) chatOutcome).message;
            // A null message shows up as the word null, since Java string concatenation prints
            // null references that way.
            String str = "Error: " + code + " " + message;
            String strConcat2 = r.t_2.f("window.onAiResult(", strQuote, ", false, ", JSONObject.quote(str), ");");
            // evaluateJavascript gets a null callback, so whatever the page function returns is
            // dropped.
            blueprintExporter.webView.evaluateJavascript(strConcat2, null);
        }
        return c5.u_2.a;
    }
}
