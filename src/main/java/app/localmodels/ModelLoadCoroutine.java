package app.localmodels;

import androidx.lifecycle.W_2;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import p0.V_2;

/**
 * Resets the catalogue states and starts LoadCatalogueAction; this coroutine does not wait for
 * that load.
 */
public final class ModelLoadCoroutine extends d5.i_2 implements l5.n_2 {
    public final LocalModelsActivity $activity;
    public final V_2 $error$delegate;
    public final V_2 $loading$delegate;
    public final V_2 $models$delegate;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ModelLoadCoroutine) create((H6.u_2) obj, (b5.c_2) obj2)).invokeSuspend(X4.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c5.a_2 coroutineSingletons = c5.a_2.COROUTINE_SUSPENDED;
        o2.r_2.V(obj);
        // The states are reset before the load is launched, so readers see loading with a null
        // list until LoadCatalogueAction writes its result.
        this.$loading$delegate.setValue(Boolean.TRUE);
        this.$models$delegate.setValue(null);
        LocalModelsActivity localModelsActivity = this.$activity;
        // LoadCatalogueAction takes error, models and loading in that order, which differs from
        // this constructor's loading, models, error.
        H6.x_2.r(W_2.f(localModelsActivity), null, new LoadCatalogueAction(localModelsActivity, this.$error$delegate, this.$models$delegate, this.$loading$delegate, null), 3);
        return X4.u_2.a;
    }

    @Override
    public final b5.c_2 create(Object obj, b5.c_2 continuation) {
        // Arguments follow the constructor order: loading, models, error.
        return new ModelLoadCoroutine(this.$activity, this.$loading$delegate, this.$models$delegate, this.$error$delegate, continuation);
    }

    public ModelLoadCoroutine(LocalModelsActivity localModelsActivity, V_2 mutableState, V_2 mutableState2, V_2 mutableState3, b5.c_2 continuation) {
        super(2, continuation);
        this.$activity = localModelsActivity;
        this.$loading$delegate = mutableState;
        this.$models$delegate = mutableState2;
        this.$error$delegate = mutableState3;
    }
}
