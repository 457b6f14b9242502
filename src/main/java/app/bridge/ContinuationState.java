/*
 * Resume frame for the suspending AssistantKt.compileWithAiRetry: its fields keep values across
 * suspension, and resuming re-enters that function with this frame.
 */
package app.bridge;

public final class ContinuationState extends i5.c_2 {
    public s0.U_2 toggleState;
    public s0.U_2 dialogState;
    public Object result;
    public int index;
    public int count;
    public String label;
    public String key;
    public String value;
    public s0.U_2 promptState;
    public s0.U_2 inputState;
    public s0.U_2 draftState;
    public s0.Z_2 resultState;
    public s0.U_2 historyState;
    public boolean busy;
    public int stateBits;
    public s0.U_2 textState;
    public ContinuationState(g5.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets the sign bit of stateBits, then re-enters with this
        // frame as the last argument and null, false and 0 for the others.
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return AssistantKt.compileWithAiRetry(null, null, null, false, null, null, null, null, null, null, null, null, 0, this);
    }
}
