/*
 * Runs once, from a coroutine scope, to act on the permission that the chat UI state marks as
 * pending. If none is pending it does nothing. If PermissionFeature has an entry for it, the
 * permission string is stored in pendingValue; otherwise the system permission request is started
 * through the launcher. create copies the three captured fields into a new instance for each
 * continuation, and invoke runs the body straight through because it has no suspension point.
 */
package app.assistant.ui;

import app.chat.ChatUiState;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ApplyPendingMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState uiState;
    public final ActivityResultLauncher launcher;
    public final MutableState pendingValue;

    public ApplyPendingMessageCoroutine(MutableState uiState, ActivityResultLauncher launcher, MutableState pendingValue, Continuation continuation) {
        super(2, continuation);
        this.uiState = uiState;
        this.launcher = launcher;
        this.pendingValue = pendingValue;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ApplyPendingMessageCoroutine(this.uiState, this.launcher, this.pendingValue, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ApplyPendingMessageCoroutine applyPendingMessageCoroutine = (ApplyPendingMessageCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        applyPendingMessageCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Read at the moment the coroutine runs, so a permission set after that is not seen by
        // this run.
        String str = ((ChatUiState) this.uiState.getValue()).pendingPermission;
        if (str != null) {
            // A non-null result from a.a_2.x stores the value in pendingValue; otherwise the
            // launcher is started with it.
            // (a.a_2.x is the rationale lookup PermissionFeature.forPermission.)
            if (PermissionFeature.forPermission(str) != null) {
                this.pendingValue.setValue(str);
            } else {
                // Starts the platform permission request; its result arrives through the
                // launcher's callback, not here.
                this.launcher.launch(str);
            }
        }
        return Unit.INSTANCE;
    }
}
