/*
 * Saved state for UsbSerialManager.disconnect across suspensions, holding a port value and the
 * resumed result.
 */
package app.voice;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import U6.c_2;

public final class UsbSerialContinuation
extends ContinuationImpl {
    public c_2 port;
    public Object result;
    public int labelBits;
    public final UsbSerialManager manager;

    public UsbSerialContinuation(UsbSerialManager usbSerialManager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = usbSerialManager;
    }

    /**
     * Stores the resumed value, sets the sign bit of labelBits and re-enters disconnect with this
     * object.
     */
    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelBits |= 0x80000000;
        return this.manager.disconnect(this);
    }
}
