package app.assistant3;

/**
 * Clears the app caches through AssistantHelpers with the bridge's context. Copies made by create
 * keep the same bridge.
 */
public final class ClearCacheTask extends d5.i_2 implements l5.n_2 {
    public final JsBridge bridge;

    public ClearCacheTask(JsBridge bridge, b5.c_2 continuation) {
        super(2, continuation);
        this.bridge = bridge;
    }

    @Override
    public final b5.c_2 create(Object value, b5.c_2 continuation) {
        return new ClearCacheTask(bridge, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The body runs at once on a fresh copy. Only Exception subclasses are swallowed; an Error
        // still propagates.
        ClearCacheTask task = (ClearCacheTask) create((H6.u_2) scope, (b5.c_2) continuation);
        X4.u_2 unit = X4.u_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        c5.a_2 suspended = c5.a_2.COROUTINE_SUSPENDED;
        o2.r_2.V(result);
        // Clearing the caches is best-effort; failures are ignored.
        try {
            AssistantHelpers.clearAppCaches(bridge.context);
        } catch (Exception e) {}
        return X4.u_2.a;
    }
}
