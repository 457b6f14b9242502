/*
 * Coroutine body that passes an attached file's bytes to AssistantViewModel.saveImage and returns
 * that call's result. create builds a new task over the same view model and file for the given
 * continuation, and invoke runs it straight through without suspending.
 */
package app.chat;

import app.assistant.AttachedFile;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class ReadBytesTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AttachedFile payload;
    public final AssistantViewModel viewModel;

    public ReadBytesTask(AssistantViewModel chatViewModel, AttachedFile attachedFile,
                  Continuation obj) {
        super(2, obj);
        viewModel=chatViewModel;
        payload=attachedFile;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons=CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AssistantViewModel chatViewModel=viewModel;
        // The bytes are taken from the file when the body runs, not when the task is created.
        byte[] bArr=payload.bytes;
        return chatViewModel.saveImage(bArr);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The returned task shares the view model and file with this one; only the continuation
        // differs.
        return new ReadBytesTask(viewModel, payload, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadBytesTask) create((CoroutineScope) obj,
                                       (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
