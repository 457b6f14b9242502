package app.assistant.ui;

/**
 * Coroutine body that runs action at most once per launch.
 */
public final class DeferredActionCoroutine extends d5.i_2 implements l5.n_2 {
    public final int launchKey;
    public final l5.a_2 action;

    public DeferredActionCoroutine(int launchKey, l5.a_2 action, b5.c_2 continuation) {
        super(2, continuation);
        this.launchKey = launchKey;
        this.action = action;
    }

    @Override
    public final b5.c_2 create(Object value, b5.c_2 continuation) {
        return new DeferredActionCoroutine(this.launchKey, this.action, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        DeferredActionCoroutine deferredActionCoroutine = (DeferredActionCoroutine) create((H6.u_2) scope, (b5.c_2) continuation);
        X4.u_2 unit = X4.u_2.a;
        // Runs the body immediately with Unit and returns Unit, not the body's result.
        deferredActionCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        c5.a_2 suspended = c5.a_2.COROUTINE_SUSPENDED;
        o2.r_2.V(result);
        // Only a positive launchKey runs the action; zero or negative does nothing.
        if (this.launchKey > 0) {
            this.action.b();
        }
        return X4.u_2.a;
    }
}
