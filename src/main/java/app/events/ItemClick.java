package app.events;

import app.network.BtDevice;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A list row's click: hands the row's item to the list's callback. Kind 12 is a Wi-Fi network row (the callback is a
 * Function1 of the WifiNet); kind 13 a Bluetooth device row (a Function2 of the BtDevice and whether it is bonded).
 */
public final class ItemClick implements Function0 {
    public final Object callback;
    public final int kind;
    public final Object item;

    public ItemClick(Object callback, int kind, Object item) {
        this.callback = callback;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 13:
                ((Function2) this.callback).invoke(this.item, Boolean.valueOf(((BtDevice) this.item).bonded));
                return Unit.INSTANCE;
            default:
                ((Function1) this.callback).invoke(this.item);
                return Unit.INSTANCE;
        }
    }
}
