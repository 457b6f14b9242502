package apk.editor;

import android.content.Context;

import app.bridge.AppBuilderStore;
import app.bridge.AppListing;

import app.voice.GeneratedApp;

import java.util.concurrent.CancellationException;

/**
 * Saves content.files for projectRef through AppBuilderStore.saveApp and returns TRUE once the
 * write succeeds.
 */
public final class StorePageCoroutine extends i5.i_2 implements q5.n_2 {
    public final Context context;
    public final AppListing projectRef;
    public final GeneratedApp content;

    public StorePageCoroutine(Context context, AppListing projectRef, GeneratedApp content, g5.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.projectRef = projectRef;
        this.content = content;
    }

    @Override
    public final g5.c_2 create(Object obj, g5.c_2 continuation) {
        AppListing projectRef = this.projectRef;
        GeneratedApp content = this.content;
        return new StorePageCoroutine(this.context, projectRef, content, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StorePageCoroutine) create((M6.u_2) obj, (g5.c_2) obj2)).invokeSuspend(c5.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h5.a_2 coroutineState = h5.a_2.COROUTINE_SUSPENDED;
        y.c_2.H(obj);
        try {
            L6.j_2 patternMatcher = AppBuilderStore.idPattern;
            AppBuilderStore.saveApp(this.context, this.projectRef, this.content.files);
            return Boolean.TRUE;
        } catch (CancellationException e) {
            throw e;
        } catch (Throwable unused) {
            return Boolean.FALSE;
        }
    }
}
