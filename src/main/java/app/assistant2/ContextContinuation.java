/*
 * Keeps the suspended state of UsbSerialManager.requestPermission (a Context, a PermissionRequest
 * and a step label) and calls that method again when resumed.
 */
package app.assistant2;

import android.content.Context;

import app.coroutines.internal.ContinuationBase;

public final class ContextContinuation extends ContinuationBase {
    public Object L$0;
    public Context L$1;
    public PermissionRequest L$2;
    public int label;
    public final UsbSerialManager this$0;

    public ContextContinuation(UsbSerialManager usbSerialManager, ContinuationBase continuationBase) {
        super(continuationBase);
        this.this$0 = usbSerialManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // The sign bit of label marks this call as a resume of this same continuation, not a fresh
        // start.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestPermission(null, null, null, this);
    }
}
