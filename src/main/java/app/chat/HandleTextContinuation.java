/*
 * Holds the suspended state of ShareHandler.handleText, keeping its key string across a
 * suspension; invokeSuspend saves the resumed value, sets label's top bit to mark a resumption,
 * and re-enters handleText.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandleTextContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ShareHandler owner;
    public String key;
    public HandleTextContinuation(ShareHandler shareHandler, Continuation continuation) {
        super(continuation);
        owner=shareHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.handleText(null,this);
    }
}
