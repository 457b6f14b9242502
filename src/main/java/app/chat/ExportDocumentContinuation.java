/*
 * Holds the suspended state of ChatViewModel.exportDocument; invokeSuspend saves the resumed
 * value, flags label's top bit so the call is treated as a resumption, and re-enters it.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExportDocumentContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChatViewModel owner;
    public ExportDocumentContinuation(ChatViewModel chatViewModel, ContinuationImpl continuation) {
        super(continuation);
        owner=chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.exportDocument(null, this);
    }
}
