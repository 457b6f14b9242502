/*
 * Holds the suspended state of ShareHandler.handleShare, keeping the MessageContent source across
 * a suspension; invokeSuspend saves the resumed value, sets label's top bit to mark a resumption,
 * and re-enters handleShare.
 */
package app.chat;

import app.assistant2.MessageContent;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandleShareContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ShareHandler owner;
    public MessageContent source;
    public HandleShareContinuation(ShareHandler shareHandler, Continuation continuation) {
        super(continuation);
        owner=shareHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.handleShare(null,this);
    }
}
