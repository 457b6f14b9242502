package apk.editor;

import android.content.Context;

import app.bridge.AppBuilderStore;

/**
 * Loads the app index for context through AppBuilderStore.loadIndex and returns it. Nothing is
 * caught, so any failure reaches the caller.
 */
public final class ServerPingCoroutine extends i5.i_2 implements q5.n_2 {
    public final Context context;

    public ServerPingCoroutine(Context context, g5.c_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final g5.c_2 create(Object obj, g5.c_2 continuation) {
        return new ServerPingCoroutine(this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ServerPingCoroutine) create((M6.u_2) obj, (g5.c_2) obj2)).invokeSuspend(c5.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h5.a_2 coroutineState = h5.a_2.COROUTINE_SUSPENDED;
        y.c_2.H(obj);
        L6.j_2 patternMatcher = AppBuilderStore.idPattern;
        return AppBuilderStore.loadIndex(this.context);
    }
}
