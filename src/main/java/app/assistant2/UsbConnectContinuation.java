/*
 * Keeps the locals of UsbSerialManager.connect across suspensions: a USB manager, a serial driver,
 * a chip buffer, an int and the step label. On resume it stores the result, flags label with the
 * sign bit and calls connect again with a null first argument.
 */
package app.assistant2;

import android.hardware.usb.UsbManager;

import app.chip.ChipBuffer;
import app.coroutines.internal.ContinuationBase;

import com.hoho.android.usbserial.driver.UsbSerialDriver;

public final class UsbConnectContinuation extends ContinuationBase {
    public int I$0;
    public Object L$0;
    public UsbManager L$1;
    public UsbSerialDriver L$2;
    public ChipBuffer L$3;
    public int label;
    public final UsbSerialManager this$0;

    public UsbConnectContinuation(UsbSerialManager usbSerialManager, ContinuationBase continuationBase) {
        super(continuationBase);
        this.this$0 = usbSerialManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.connect(null, this);
    }
}
