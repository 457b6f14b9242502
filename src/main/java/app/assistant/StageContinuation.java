/*
 * Keeps the suspended state of AiChatClient.stage. On resume it stores the result, sets label's
 * top bit and calls stage again with null arguments and this object as its continuation.
 */
package app.assistant;

import app.coroutine.ContinuationBase;

public final class StageContinuation extends ContinuationBase {
    public StageState state;
    public Object result;
    public int label;
    public final AiChatClient client;

    public StageContinuation(AiChatClient aiChatClient, ContinuationBase continuation) {
        super(continuation);
        this.client = aiChatClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.client.stage(null, null, this);
    }
}
