/*
 * Holds the resume state for AiService.process; invokeSuspend stores the resumed result, sets the
 * sign bit of label, and re-enters process with this same object.
 */
package app.ai;

/** Continuation for AiService.process. */
public final class FetchContinuation extends i5.c_2 {
    public int label;
    public Object result;
    public final AiService owner;
    public ProcessState state;

    public FetchContinuation(AiService owner, i5.c_2 cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.process(null, null, this);
    }
}
