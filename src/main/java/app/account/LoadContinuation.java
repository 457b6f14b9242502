/*
 * Continuation object for VoiceSelector.load that keeps its saved locals, last result and resume
 * label between suspensions.
 */
package app.account;

public final class LoadContinuation extends i5.c_2 {
    public String savedText;
    public String savedOtherText;
    public long savedLong;
    public Object result;
    public int label;
    public final VoiceSelector owner;

    public LoadContinuation(VoiceSelector voiceSelector, i5.c_2 continuation) {
        super(continuation);
        owner = voiceSelector;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering load with this object, passing null and 0L
        // as its other arguments.
        label |= Integer.MIN_VALUE;
        return owner.load(null, 0L, this);
    }
}
