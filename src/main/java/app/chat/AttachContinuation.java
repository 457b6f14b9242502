/*
 * Holds the suspended state of ChatViewModel.answerLocally: its fields keep that method's locals
 * (application, settings, text, language, flag) across a suspension, and invokeSuspend stores the
 * resumed value, sets the top bit of label so answerLocally treats the call as a resumption and
 * not a fresh call, and re-enters it with null arguments that it then ignores.
 */
package app.chat;

import android.app.Application;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AttachContinuation extends ContinuationImpl {
    public Application application;
    public boolean flag;
    public Object result;
    public final ChatViewModel owner;
    public m5.q_2 settings;
    public String text;
    public int label;
    public Language language;

    public AttachContinuation(ChatViewModel chatViewModel, ContinuationImpl continuation) {
        super(continuation);
        owner=chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.answerLocally(null,null,false,this);
    }
}
