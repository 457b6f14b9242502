package app.assistant2;

import coroutine.ContinuationBase;

public final class FlashContinuation extends ContinuationBase {

    public Object result;

    public int label;

    public String text;

    public Throwable error;

    public FlashState state;

    public final FlashStateMachine owner;

    public FlashContinuation(FlashStateMachine owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadSketch(null, null, this);
    }
}
