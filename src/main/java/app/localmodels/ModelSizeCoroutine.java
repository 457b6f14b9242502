/*
 * Looks up the remote file size of one model through LocalModelsActivity.fetchRemoteFileSize. The
 * coroutine completes with that size as a Long, or with -1 when the lookup throws an Exception.
 */
package app.localmodels;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ModelSizeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocalModelsActivity $activity;
    public final ModelInfo $model;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates an instance for the continuation and runs the body at once; the scope argument
        // is only cast.
        return ((ModelSizeCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        long l3 = -1L;
        try {
            l3 = LocalModelsActivity.fetchRemoteFileSize(this.$activity, this.$model);
        } catch (Exception unused) {
            // the size stays -1 when the lookup fails
        }
        // Only Exception and its subclasses are caught, so an Error still propagates. The size is
        // boxed because invokeSuspend returns Object.
        return new Long(l3);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance keeps the same activity and model, so it repeats the same lookup.
        return new ModelSizeCoroutine(this.$activity, this.$model, continuation);
    }

    public ModelSizeCoroutine(LocalModelsActivity localModelsActivity, ModelInfo modelInfo, Continuation continuation) {
        super(2, continuation);
        this.$activity = localModelsActivity;
        this.$model = modelInfo;
    }
}
