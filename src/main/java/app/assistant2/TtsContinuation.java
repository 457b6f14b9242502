/*
 * Keeps the suspended state of UsbSerialManager.disconnect (a ChipSource and a step label) and
 * calls disconnect again when resumed. The sign bit set on label marks that call as a resume.
 */
package app.assistant2;

import app.chip.ChipSource;
import app.coroutines.internal.ContinuationBase;

public final class TtsContinuation extends ContinuationBase {
    public ChipSource L$1;
    public Object L$0;
    public int label;
    public final UsbSerialManager this$0;

    public TtsContinuation(UsbSerialManager usbSerialManager, ContinuationBase continuationBase) {
        super(continuationBase);
        this.this$0 = usbSerialManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.disconnect(this);
    }
}
