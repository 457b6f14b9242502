/*
 * Loads the stored messages of one saved session, chosen by its numeric id, as a coroutine body.
 * invoke copies the view model and the id into a new instance through create and then runs
 * invokeSuspend. That step rethrows a failed resume value, then returns whatever the view model's
 * history store gives from loadMessages for that id, without suspending.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class GetByIdSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long id;
    public final AssistantViewModel repository;

    public GetByIdSuspend(AssistantViewModel viewModel, long id, Continuation continuation) {
        super(2, continuation);
        this.repository = viewModel;
        this.id = id;
    }

    @Override
    public final Continuation create(Object thiz, Continuation continuation) {
        return new GetByIdSuspend(this.repository, this.id, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GetByIdSuspend) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The list is returned untouched; nothing is filtered or copied here.
        return this.repository.getHistoryStore().loadMessages(this.id);
    }
}
