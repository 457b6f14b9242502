/*
 * Acts as the resumable frame for ChatViewModel's restoreLastProject. It keeps the entry list,
 * source session, query and flag alive across a suspension. invokeSuspend records the resume
 * value, raises the sign bit of state, and calls restoreLastProject again with this frame in place
 * of real arguments.
 */
package app.chat;

import app.model.ChatSession;

import java.util.List;

public final class LoadEntriesContinuation extends d5.c_2 {
    public AppCandidate holder;
    public List entries;
    public ChatSession source;
    public String query;
    public boolean flag;
    public Object value;
    public int state;
    public final ChatViewModel owner;

    public LoadEntriesContinuation(ChatViewModel viewModel, d5.c_2 continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit is set with OR, so lower bits of state survive this step.
        this.state |= Integer.MIN_VALUE;
        return this.owner.restoreLastProject(null, false, this);
    }
}
