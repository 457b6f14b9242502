/*
 * Holds the suspended state of AiChatClient.fetch, namely its text, language, time value and step
 * label, and resumes that call when a result is delivered.
 */
package app.assistant;

import app.chat.Language;
import app.coroutine.ContinuationBase;

public final class FetchContinuation extends ContinuationBase {
    public String text;
    public Language language;
    public long millis;
    public Object result;
    public int label;
    public final AiChatClient client;

    public FetchContinuation(AiChatClient aiChatClient, ContinuationBase continuation) {
        super(continuation);
        this.client = aiChatClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label, then re-enters fetch with null and false arguments and this
        // object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.client.fetch(null, null, null, false, null, this);
    }
}
