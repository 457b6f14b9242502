/*
 * Maps a RecordingState value to a Boolean that is true only for RECORDING, as a two-argument
 * coroutine body. invoke passes the state to create, which makes a fresh instance holding it in
 * value, and then runs invokeSuspend.
 */
package app.chat;

import app.assistant2.RecordingState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RecordingStateSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    /**
     * arity is handed straight to SuspendLambda; create itself always passes 2.
     */
    public RecordingStateSuspend(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RecordingStateSuspend suspendLambda = new RecordingStateSuspend(2, continuation);
        // The state is stored on the new instance so that invokeSuspend can read it.
        suspendLambda.value = obj;
        return suspendLambda;
    }

    @Override
    public final Object invoke(Object state, Object continuation) {
        return ((RecordingStateSuspend) create((RecordingState) state, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object state = this.value;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Compares by reference: any other state, including null, yields false.
        return Boolean.valueOf(state == RecordingState.RECORDING);
    }
}
