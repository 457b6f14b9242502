/*
 * Returns AppBuilderStore.loadIndex for the given context unchanged. Unlike the save and delete
 * coroutines in this package, it catches nothing, so an exception from loadIndex propagates to the
 * code awaiting this coroutine.
 */
package apk.editor;

import android.content.Context;

import app.bridge.AppBuilderStore;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.Regex;
import kotlinx.coroutines.CoroutineScope;

public final class ServerPingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public ServerPingCoroutine(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ServerPingCoroutine(this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ServerPingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume before the index is read. The body never suspends, so the load
        // runs in one pass.
        ResultKt.throwOnFailure(obj);
        Regex patternMatcher = AppBuilderStore.idPattern;
        return AppBuilderStore.loadIndex(this.context);
    }
}
