/*
 * Holds the suspended state of ChatViewModel.processInput, keeping its language and flag across a
 * suspension; invokeSuspend saves the resumed value, sets label's top bit to mark a resumption,
 * and re-enters processInput with null arguments.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LanguageContinuation extends ContinuationImpl {
    public boolean flag;
    public int label;
    public Object result;
    public final ChatViewModel owner;
    public Language language;
    public LanguageContinuation(ChatViewModel chatViewModel, ContinuationImpl continuation) {
        super(continuation);
        owner=chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.processInput(null,null,
                                  false,null,this);
    }
}
