/*
 * Continuation state for GemmaManager.chat: each resume stores the result and calls chat again
 * with this object.
 */
package app.assistant;

/** Продолжение suspend-вызова GemmaManager.chat. */
public final class ResultContinuation extends d5.c_2 {

    public int label;

    public Object result;

    public final GemmaManager owner;

    public ResultContinuation(GemmaManager gemmaManager, d5.c_2 continuation) {
        super(continuation);
        this.owner = gemmaManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before calling chat again; the suspension marker is passed
        // back as is, and any other result is wrapped in X4.l_2.
        this.label |= Integer.MIN_VALUE;
        Object chat = this.owner.chat(null, null, 0.0f, this);
        if (chat == c5.a_2.COROUTINE_SUSPENDED) {
            return chat;
        }
        return new X4.l_2(chat);
    }

}
