/*
 * Holds the suspended state of ChatViewModel.editImage, keeping its text and language across a
 * suspension; invokeSuspend stores the resumed value, sets label's top bit to mark a resumption,
 * and re-enters editImage with placeholder null arguments.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EditImageContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChatViewModel owning;
    public Language language;
    public String text;

    public EditImageContinuation(ChatViewModel chatViewModel, ContinuationImpl continuation) {
        super(continuation);
        owning=chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return ChatViewModel.editImage(owning,null,
                                       null,null,null,this);
    }
}
