/*
 * Coroutine body that hands the byte array of a BytesResult to AssistantViewModel.saveImage and
 * returns whatever that call returns. create rebinds the same view model and payload to a new
 * continuation, and invoke runs the body at once, as it has no suspension point.
 */
package app.chat;

import app.assistant.BytesResult;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class ProcessBytesTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BytesResult payload;
    public final AssistantViewModel owner;
    public ProcessBytesTask(AssistantViewModel chatViewModel, BytesResult bytesResult,
                     Continuation obj) {
        super(2, obj);
        owner=chatViewModel;
        payload=bytesResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons=CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The data field is read only when the body runs, so payload must be non-null by then.
        byte[] bArr=payload.data;
        return owner.saveImage(bArr);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call yields a new task sharing the same view model and payload.
        return new ProcessBytesTask(owner, payload, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProcessBytesTask) create((CoroutineScope) obj,
                                          (Continuation) obj2)).
        invokeSuspend(Unit.INSTANCE);
    }
}
