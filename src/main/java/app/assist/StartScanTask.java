/*
 * Coroutine body that starts a scan through NetScanner's shared static state. It stores an
 * application context the first time it runs and clears any notice. Only when
 * NetScanner.hasPermissions approves does it register the receiver and then start scanning. invoke
 * creates a fresh copy bound to the given continuation, runs it and returns Unit whatever the body
 * yields.
 */
package app.assist;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.network.NetScanner;

public final class StartScanTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public StartScanTask(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StartScanTask(this.context, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        StartScanTask startScanTask = (StartScanTask) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        startScanTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Context context = this.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Only the first caller's context is kept. The application context is stored rather than
        // the one passed in, so the static does not hold on to a single Activity or Service.
        if (NetScanner.context == null) {
            NetScanner.context = context.getApplicationContext();
        }
        // Cleared before the permission check, so an old notice is gone even when no scan starts.
        NetScanner.notice.setValue(null);
        if (NetScanner.hasPermissions(context, false)) {
            // Registration comes before startScan, and neither happens when permissions are
            // missing.
            NetScanner.registerReceiver();
            NetScanner.startScan();
        }
        return Unit.INSTANCE;
    }
}
