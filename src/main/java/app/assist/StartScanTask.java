package app.assist;

import android.content.Context;

import app.network.NetScanner;

public final class StartScanTask extends d5.i_2 implements l5.n_2 {
    public final Context context;

    public StartScanTask(Context context, b5.c_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final b5.c_2 create(Object value, b5.c_2 completion) {
        return new StartScanTask(this.context, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Unlike the load tasks, this discards invokeSuspend's return and always returns unit.
        StartScanTask startScanTask = (StartScanTask) create((H6.u_2) scope, (b5.c_2) continuation);
        X4.u_2 unit = X4.u_2.a;
        startScanTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        c5.a_2 coroutineSingletons = c5.a_2.COROUTINE_SUSPENDED;
        o2.r_2.V(result);
        Context context = this.context;
        m5.j_2.e("context", context);
        // Only the first caller sets appContext, and it stores the application context rather than
        // the given one.
        if (NetScanner.appContext == null) {
            NetScanner.appContext = context.getApplicationContext();
        }
        NetScanner.notice.j(null);
        // prepareScan and startScan run, in that order, only when canScan(context, false) returns
        // true. Otherwise nothing is started.
        if (NetScanner.canScan(context, false)) {
            NetScanner.prepareScan();
            NetScanner.startScan();
        }
        return X4.u_2.a;
    }
}
