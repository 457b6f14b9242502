package app.chat;

import app.assistant2.RecordingState;

/**
 * Yields true only for RecordingState.RECORDING; every other state, including null, yields false.
 */
public final class RecordingStateSuspend extends d5.i_2 implements l5.n_2 {
    public Object value;

    public RecordingStateSuspend(int arity, b5.c_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final b5.c_2 create(Object obj, b5.c_2 continuation) {
        RecordingStateSuspend suspendLambda = new RecordingStateSuspend(2, continuation);
        // The state comes in through create, not the constructor, so each invocation checks its
        // own value.
        suspendLambda.value = obj;
        return suspendLambda;
    }

    @Override
    public final Object invoke(Object state, Object continuation) {
        return ((RecordingStateSuspend) create((RecordingState) state, (b5.c_2) continuation)).invokeSuspend(X4.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object state = this.value;
        c5.a_2 coroutineSingletons = c5.a_2.COROUTINE_SUSPENDED;
        o2.r_2.V(obj);
        return Boolean.valueOf(state == RecordingState.RECORDING);
    }
}
