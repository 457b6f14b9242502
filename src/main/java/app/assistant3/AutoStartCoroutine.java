/*
 * Coroutine body that calls the captured action only if the captured Boolean state is false at the
 * moment the body runs, not when the coroutine is created. create copies both captured values
 * under a new continuation. invoke builds that copy and runs its body directly, always returning
 * Unit whatever the body yields.
 */
package app.assistant3;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AutoStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 action;
    public final MutableState state;

    public AutoStartCoroutine(Function0 action, MutableState state, Continuation continuation) {
        super(2, continuation);
        this.action = action;
        this.state = state;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        return new AutoStartCoroutine(this.action, this.state, p2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AutoStartCoroutine coroutine = (AutoStartCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit instance = Unit.INSTANCE;
        coroutine.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        // A failure result passed on resumption is rethrown here before the state is read.
        ResultKt.throwOnFailure(p1);
        // The state must hold a Boolean; if it holds true the action is skipped, and the check
        // happens once with no retry.
        if (!(Boolean) this.state.getValue()) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
