/*
 * Holds the suspended locals of ChatViewModel's scanInstalledApps. invokeSuspend stores the resume
 * value, sets the sign bit of state, and calls that method again with this frame and placeholder
 * arguments.
 */
package app.chat;

public final class IsRecordingContinuation extends d5.c_2 {
    public AppCandidate holder;
    public boolean flag;
    public Object value;
    public int state;
    public final ChatViewModel owner;

    public IsRecordingContinuation(ChatViewModel viewModel, d5.c_2 continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets only the top bit; any lower bits already in state are kept.
        this.state |= Integer.MIN_VALUE;
        return this.owner.scanInstalledApps(null, false, this);
    }
}
