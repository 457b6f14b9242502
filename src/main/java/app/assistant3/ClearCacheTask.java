/*
 * Coroutine body that clears the app caches through AssistantHelpers, using the context of the
 * JsBridge it was built with. It completes with Unit and never suspends.
 */
package app.assistant3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearCacheTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JsBridge bridge;

    public ClearCacheTask(JsBridge bridge, Continuation continuation) {
        super(2, continuation);
        this.bridge = bridge;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each launch gets a fresh instance bound to the same bridge and the new continuation.
        return new ClearCacheTask(bridge, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body directly on the caller and returns Unit; the body's own return value is
        // not used.
        ClearCacheTask task = (ClearCacheTask) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any cache work starts.
        ResultKt.throwOnFailure(result);
        // Clearing the caches is best-effort; failures are ignored.
        try {
            AssistantHelpers.clearAppCaches(bridge.context);
        } catch (Exception e) {}
        return Unit.INSTANCE;
    }
}
