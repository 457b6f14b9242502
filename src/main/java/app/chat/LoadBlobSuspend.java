package app.chat;

import app.assistant.BytesResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Passes the bytes of the given BytesResult to ChatViewModel.saveImage and returns whatever that
 * call returns.
 */
public final class LoadBlobSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BytesResult blob;
    public final AssistantViewModel repository;

    public LoadBlobSuspend(AssistantViewModel viewModel, BytesResult blob, Continuation continuation) {
        super(2, continuation);
        this.repository = viewModel;
        this.blob = blob;
    }

    @Override
    public final Continuation create(Object thiz, Continuation continuation) {
        // Each call builds a new instance with its own continuation; the view model and blob are
        // shared.
        return new LoadBlobSuspend(this.repository, this.blob, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadBlobSuspend) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        byte[] data = this.blob.data;
        return this.repository.saveImage(data);
    }
}
