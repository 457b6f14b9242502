/*
 * Carries the in-flight locals of ChatViewModel.translate, including two AppCandidate holders,
 * strings, a flag and a count, between suspensions. When it is resumed, the value goes into
 * result, the sign bit of state is set, and translate is re-entered with this frame and null
 * arguments.
 */
package app.chat;

public final class ProcessContinuation extends d5.c_2 {
    public AppCandidate holder;
    public String key;
    public String title;
    public AppCandidate holderSecond;
    public String text;
    public boolean flag;
    public int count;
    public Object result;
    public int state;
    public final ChatViewModel owner;

    public ProcessContinuation(ChatViewModel viewModel, d5.c_2 continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE turns on the top bit and keeps whatever the lower bits held.
        this.state |= Integer.MIN_VALUE;
        return ChatViewModel.translate(this.owner, null, null, null, false, this);
    }
}
