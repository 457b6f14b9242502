/*
 * Keeps the suspended locals of ChatViewModel.handleCommand, including two view model references,
 * a flag and a holder. On resume it saves the value, sets the sign bit of state, and calls
 * handleCommand again with this frame.
 */
package app.chat;

public final class SaveContinuation extends d5.c_2 {
    public ChatViewModel first;
    public ChatViewModel second;
    public boolean flag;
    public Object value;
    public AppCandidate holder;
    public int state;
    public final ChatViewModel owner;

    public SaveContinuation(ChatViewModel chatViewModel, d5.c_2 continuation) {
        super(continuation);
        this.owner = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // OR with Integer.MIN_VALUE marks the top bit of state and keeps the rest.
        this.state |= Integer.MIN_VALUE;
        return this.owner.handleCommand(null, null, null, false, null, this);
    }
}
