/*
 * Starts a reload of the model catalogue. The coroutine marks loading as TRUE, clears the model
 * list, and then launches LoadCatalogueAction on the activity's lifecycle scope to do the work. It
 * returns Unit at once and does not await that launched job, so this coroutine finishes before the
 * load does.
 */
package app.localmodels;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwnerKt;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ModelLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocalModelsActivity $activity;
    public final MutableState $error$delegate;
    public final MutableState $loading$delegate;
    public final MutableState $models$delegate;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Makes a fresh instance bound to the given continuation and runs its body straight away;
        // the scope argument is only cast.
        return ((ModelLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any state is touched.
        ResultKt.throwOnFailure(obj);
        this.$loading$delegate.setValue(Boolean.TRUE);
        // While models is null the list shows no rows, until a new list is stored.
        this.$models$delegate.setValue(null);
        // The job is launched on the activity's lifecycle scope rather than in this coroutine's
        // scope, so it is not a child of this coroutine and is cancelled with the activity's
        // lifecycle.
        LocalModelsActivity localModelsActivity = this.$activity;
        // LoadCatalogueAction takes models, error and loading in that order, which differs from
        // this constructor's loading, models, error.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(localModelsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadCatalogueAction(localModelsActivity, this.$models$delegate, this.$error$delegate, this.$loading$delegate).invoke(continuation));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the captured activity and states into a new instance. The argument order must
        // match the constructor: activity, loading, models, error.
        return new ModelLoadCoroutine(this.$activity, this.$loading$delegate, this.$models$delegate, this.$error$delegate, continuation);
    }

    public ModelLoadCoroutine(LocalModelsActivity localModelsActivity, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke takes.
        super(2, continuation);
        this.$activity = localModelsActivity;
        this.$loading$delegate = mutableState;
        this.$models$delegate = mutableState2;
        this.$error$delegate = mutableState3;
    }
}
