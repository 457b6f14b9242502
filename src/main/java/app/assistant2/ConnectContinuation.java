package app.assistant2;

import chip.ChipBuffer;
import coroutine.ContinuationBase;

public final class ConnectContinuation extends ContinuationBase {

    public Object result;

    public int label;

    public ChipBuffer buffer;

    public byte[] bytes;

    public int position;

    public final FlashStateMachine owner;

    public ConnectContinuation(FlashStateMachine owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.connect(null, this);
    }
}
