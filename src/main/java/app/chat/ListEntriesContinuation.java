/*
 * Serves as the saved frame for ChatViewModel.runRoutine. Fields such as the iterator and the
 * current Routine entry keep the caller's state across a suspension. On resume it stores the
 * value, sets the sign bit of state, and re-enters runRoutine with this frame and null or false
 * arguments.
 */
package app.chat;

import app.assistant.Routine;

import java.util.Iterator;

public final class ListEntriesContinuation extends d5.c_2 {
    public AppCandidate holder;
    public boolean flag;
    public boolean flagSecond;
    public Object value;
    public int state;
    public Routine entry;
    public Iterator iterator;
    public final ChatViewModel owner;

    public ListEntriesContinuation(ChatViewModel viewModel, d5.c_2 continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // OR with Integer.MIN_VALUE sets the sign bit and leaves the other bits of state as they
        // were.
        this.state |= Integer.MIN_VALUE;
        return ChatViewModel.runRoutine(this.owner, null, null, false, this);
    }
}
