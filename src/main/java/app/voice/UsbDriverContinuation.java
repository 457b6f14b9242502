/*
 * Saved state for UsbSerialManager.connect across suspensions: the USB manager, the chosen driver,
 * the candidates and an attempt count.
 */
package app.voice;

import android.hardware.usb.UsbManager;

import com.hoho.android.usbserial.driver.UsbSerialDriver;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import U6.a_2;

public final class UsbDriverContinuation
extends ContinuationImpl {
    public UsbManager usbManager;
    public UsbSerialDriver driver;
    public a_2 candidates;
    public int attempt;
    public Object result;
    public int labelBits;
    public final UsbSerialManager owner;

    public UsbDriverContinuation(UsbSerialManager usbSerialManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = usbSerialManager;
    }

    /**
     * Stores the resumed value, sets the sign bit of labelBits and calls connect again with null
     * and this object.
     */
    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelBits |= 0x80000000;
        return this.owner.connect(null, this);
    }
}
