/*
 * Runs a given action once, when launched in a coroutine scope, but only if its key is above zero;
 * a key of zero or less makes the launch do nothing. invoke builds a fresh instance holding the
 * same key and action and runs its body at once, so the action finishes within that same call,
 * before invoke returns.
 */
package app.assistant.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DeferredActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int launchKey;
    public final Function0 action;

    public DeferredActionCoroutine(int launchKey, Function0 action, Continuation continuation) {
        super(2, continuation);
        this.launchKey = launchKey;
        this.action = action;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DeferredActionCoroutine(this.launchKey, this.action, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        DeferredActionCoroutine deferredActionCoroutine = (DeferredActionCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        deferredActionCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // For example, a key of 1 runs the action and a key of 0 skips it.
        if (this.launchKey > 0) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
