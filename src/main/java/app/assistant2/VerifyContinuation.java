package app.assistant2;

import chip.ChipBuffer;
import coroutine.ContinuationBase;

public final class VerifyContinuation extends ContinuationBase {

    public Object result;

    public int label;

    public ChipBuffer buffer;

    public int count;

    public final FlashStateMachine owner;

    public VerifyContinuation(FlashStateMachine owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.verify(this);
    }
}
