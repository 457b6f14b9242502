package app.assistant.ui;

import app.chat.ChatUiState;

/**
 * Runs once per launch and acts on the pendingPermission present at that moment.
 */
public final class ApplyPendingMessageCoroutine extends d5.i_2 implements l5.n_2 {
    public final p0.V_2 uiState;
    public final d.i_2 launcher;
    public final p0.V_2 pendingValue;

    public ApplyPendingMessageCoroutine(p0.V_2 uiState, d.i_2 launcher, p0.V_2 pendingValue, b5.c_2 continuation) {
        super(2, continuation);
        this.uiState = uiState;
        this.launcher = launcher;
        this.pendingValue = pendingValue;
    }

    @Override
    public final b5.c_2 create(Object value, b5.c_2 continuation) {
        return new ApplyPendingMessageCoroutine(this.uiState, this.launcher, this.pendingValue, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ApplyPendingMessageCoroutine applyPendingMessageCoroutine = (ApplyPendingMessageCoroutine) create((H6.u_2) scope, (b5.c_2) continuation);
        X4.u_2 unit = X4.u_2.a;
        applyPendingMessageCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        c5.a_2 suspended = c5.a_2.COROUTINE_SUSPENDED;
        o2.r_2.V(result);
        String str = ((ChatUiState) this.uiState.getValue()).pendingPermission;
        // A null pendingPermission does nothing.
        if (str != null) {
            // A non-null result from a.a_2.x stores the value in pendingValue; otherwise the
            // launcher is started with it.
            if (a.a_2.x(str) != null) {
                this.pendingValue.setValue(str);
            } else {
                this.launcher.a(str);
            }
        }
        return X4.u_2.a;
    }
}
