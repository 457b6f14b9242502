package apk.editor;

import android.content.Context;

import app.bridge.AppBuilderStore;

import java.util.concurrent.CancellationException;

/**
 * Deletes the app named name and reports the outcome as a Boolean, TRUE for success.
 */
public final class TryDeleteCoroutine extends i5.i_2 implements q5.n_2 {
    public final Context context;
    public final String name;

    public TryDeleteCoroutine(Context context, String str, g5.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.name = str;
    }

    @Override
    public final g5.c_2 create(Object obj, g5.c_2 continuation) {
        return new TryDeleteCoroutine(this.context, this.name, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TryDeleteCoroutine) create((M6.u_2) obj, (g5.c_2) obj2)).invokeSuspend(c5.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h5.a_2 coroutineState = h5.a_2.COROUTINE_SUSPENDED;
        y.c_2.H(obj);
        try {
            L6.j_2 patternMatcher = AppBuilderStore.idPattern;
            AppBuilderStore.deleteApp(this.context, this.name);
            return Boolean.TRUE;
        } catch (CancellationException e) {
            throw e;
        } catch (Throwable unused) {
            return Boolean.FALSE;
        }
    }
}
