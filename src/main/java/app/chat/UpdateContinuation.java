/*
 * Holds the suspended state of ChatViewModel.tryResolveAiCommand, keeping its model, progress,
 * text, language, flag and value across suspensions; invokeSuspend saves the resumed value, sets
 * label's top bit so the call is treated as a resumption, and re-enters tryResolveAiCommand with
 * null arguments.
 */
package app.chat;

import app.assistant4.LaunchApp;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChatViewModel owner;
    public boolean flag;
    public LaunchApp model;
    public float progress;
    public String text;
    public Language language;
    public Object value;
    public UpdateContinuation(ChatViewModel chatViewModel, ContinuationImpl continuation) {
        super(continuation);
        owner=chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return ChatViewModel.tryResolveAiCommand(owner,null,null,
                                         false,null,this);
    }
}
