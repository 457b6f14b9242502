/*
 * Broadcast receiver that finishes a suspended wait for USB permission by resuming a coroutine
 * continuation with the granted flag. It acts only in kind 0, and only on the permission action.
 * It then unregisters itself through its helper's application context, so each registration
 * handles at most one result. Any other kind ignores every broadcast.
 */
package app.assistant2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * kind 0 is built with a UsbPermissionHelper and a continuation for the USB permission result. kind 1
 * is built with a holder and leaves owner null.
 * (Kind 1 is in UsbPermissionReceiverCases.)
 */
public final class UsbPermissionReceiver extends BroadcastReceiver {
    public final int kind;
    public Object owner;

    public final Object continuation;

    /**
     * This constructor always sets kind 0, the only kind that onReceive handles.
     */
    public UsbPermissionReceiver(UsbPermissionHelper translateWorker, CancellableContinuationImpl pendingContinuation) {
        this.kind = 0;
        this.owner = translateWorker;
        this.continuation = pendingContinuation;
    }

    public final void onReceive(Context c, Intent i) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(c, "c");
                Intrinsics.checkNotNullParameter(i, "intent");
                // Broadcasts with other actions are ignored, and the receiver stays registered.
                if (Intrinsics.areEqual(i.getAction(), "com.elraro.assistant.MCU_USB_PERMISSION")) {
                    // A failed unregister is swallowed so the permission result is still
                    // delivered.
                    try {
                        ((UsbPermissionHelper) this.owner).appContext.unregisterReceiver(this);
                    } catch (Exception e) {
                    }
                    // A missing extra counts as permission denied.
                    boolean booleanExtra = i.getBooleanExtra("permission", false);
                    CancellableContinuationImpl pendingContinuation = (CancellableContinuationImpl) this.continuation;
                    // Resumes only while the continuation is active, so one that is cancelled or
                    // already resumed is left untouched.
                    if (pendingContinuation.isActive()) {
                        pendingContinuation.resumeWith(Boolean.valueOf(booleanExtra));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
