/*
 * Coroutine body that hands its stored string to a one-argument function and finishes with Unit,
 * without suspending. invoke first calls create to build a fresh instance bound to the given
 * completion, then runs invokeSuspend on that instance with Unit. Each run therefore gets its own
 * continuation but reuses the same consumer and input.
 */
package app.assistant;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/** Корутина, передающая строку в обработчик. */
public final class ConsumerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function1 consumer;

    public final String input;

    /**
     * Arity 2 is passed to SuspendLambda to match the scope and continuation arguments of
     * Function2.
     */
    public ConsumerCoroutine(Function1 consumer, String input, Continuation continuation) {
        super(2, continuation);
        this.consumer = consumer;
        this.input = input;
    }

    @Override
    public final Continuation create(java.lang.Object obj, Continuation continuation) {
        return new ConsumerCoroutine(this.consumer, this.input, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object completion) {
        return ((ConsumerCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the consumer runs, and a null input then
        // throws at the check.
        ResultKt.throwOnFailure(obj);
        Intrinsics.checkNotNull(this.input);
        this.consumer.invoke(this.input);
        return Unit.INSTANCE;
    }

}
