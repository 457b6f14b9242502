package app.localmodels;

import com.elraro.assistant.localmodels.LocalModelsActivity;

/**
 * Looks up the remote file size of one model and returns it boxed as a Long.
 */
public final class ModelSizeCoroutine extends d5.i_2 implements l5.n_2 {
    public final LocalModelsActivity $activity;
    public final ModelInfo $model;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ModelSizeCoroutine) create((H6.u_2) obj, (b5.c_2) obj2)).invokeSuspend(X4.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c5.a_2 coroutineSingletons = c5.a_2.COROUTINE_SUSPENDED;
        o2.r_2.V(obj);
        // -1 is the sentinel for an unknown size; callers must check for it before using the value
        // as a byte count.
        long l3 = -1L;
        try {
            // Any Exception here is swallowed, so a failed lookup and a lookup that itself returns
            // -1 look the same.
            l3 = LocalModelsActivity.fetchRemoteFileSize(this.$activity, this.$model);
        } catch (Exception unused) {
            // the size stays -1 when the lookup fails
        }
        return new Long(l3);
    }

    @Override
    public final b5.c_2 create(Object obj, b5.c_2 continuation) {
        return new ModelSizeCoroutine(this.$activity, this.$model, continuation);
    }

    public ModelSizeCoroutine(LocalModelsActivity localModelsActivity, ModelInfo modelInfo, b5.c_2 continuation) {
        super(2, continuation);
        this.$activity = localModelsActivity;
        this.$model = modelInfo;
    }
}
