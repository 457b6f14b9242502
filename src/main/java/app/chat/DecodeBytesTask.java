/*
 * Coroutine body that reads an attached file's bytes and returns the text that
 * AssistantViewModel.decodeUtf8 makes of them. create binds the same view model and file to a new
 * continuation, and invoke runs the body to completion at once, as it has no suspension point.
 */
package app.chat;

import app.assistant.AttachedFile;
import java.util.Objects;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class DecodeBytesTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AttachedFile payload;
    public final AssistantViewModel viewModel;

    public DecodeBytesTask(AssistantViewModel chatViewModel, AttachedFile attachedFile,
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
        // The payload's bytes are taken at run time, so the task sees the file's byte array as it
        // is then.
        byte[] bArr=payload.bytes;
        // Throws a NullPointerException here if no view model was supplied.
        Objects.requireNonNull(chatViewModel);
        return chatViewModel.decodeUtf8(bArr);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DecodeBytesTask(viewModel, payload, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecodeBytesTask) create((CoroutineScope) obj,
                                         (Continuation) obj2)).
        invokeSuspend(Unit.INSTANCE);
    }
}
