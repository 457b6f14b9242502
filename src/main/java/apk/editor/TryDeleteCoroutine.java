/*
 * Deletes the stored app identified by name through AppBuilderStore.deleteApp. It returns TRUE
 * when the call completes and FALSE when it throws anything other than cancellation, which is
 * rethrown. create builds a new instance with the same context and name, and invoke runs the body
 * immediately with Unit.
 */
package apk.editor;

import android.content.Context;

import app.bridge.AppBuilderStore;

import java.util.concurrent.CancellationException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.Regex;
import kotlinx.coroutines.CoroutineScope;

public final class TryDeleteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String name;

    public TryDeleteCoroutine(Context context, String str, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.name = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TryDeleteCoroutine(this.context, this.name, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TryDeleteCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            Regex patternMatcher = AppBuilderStore.idPattern;
            // name is handed to deleteApp unchanged, without any pattern check in this class.
            AppBuilderStore.deleteApp(this.context, this.name);
            return Boolean.TRUE;
        } catch (CancellationException e) {
            throw e;
        } catch (Throwable unused) {
            // FALSE stands for any other failure, so the caller only learns that the delete did
            // not complete.
            return Boolean.FALSE;
        }
    }
}
