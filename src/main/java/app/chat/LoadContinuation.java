/*
 * Holds the suspended state of ChatViewModel.waitWhileBusy, keeping its two long locals start and
 * end; invokeSuspend saves the resumed value, sets label's top bit, and re-enters waitWhileBusy.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public int label;
    public long end;
    public long start;
    public Object result;
    public final ChatViewModel owner;
    public LoadContinuation(ChatViewModel chatViewModel, ContinuationImpl continuation) {
        super(continuation);
        owner=chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.waitWhileBusy(0L,this);
    }
}
