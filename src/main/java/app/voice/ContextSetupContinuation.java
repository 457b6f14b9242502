/*
 * Holds the saved state of UsbSerialManager.requestUsbPermission between suspensions and re-enters
 * that method when resumed.
 */
package app.voice;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextSetupContinuation
extends ContinuationImpl {
    public Context context;
    public SetupConfig config;
    public Object result;
    public int labelBits;
    public final UsbSerialManager owner;

    public ContextSetupContinuation(UsbSerialManager usbSerialManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = usbSerialManager;
    }

    /**
     * Records the resumed value and sets the sign bit of labelBits, then calls
     * requestUsbPermission again with nulls and this object as its continuation.
     */
    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelBits |= 0x80000000;
        return this.owner.requestUsbPermission(null, null, null, this);
    }
}
