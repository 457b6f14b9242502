package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A settings button's click: hands the system settings screen it opens to the callback. Kind 1 is the Wi-Fi card's
 * System Wi-Fi settings, kind 2 the Bluetooth card's System Bluetooth settings.
 */
public final class ButtonClick implements Function0 {
    public final Function1 select;
    public final int kind;

    public ButtonClick(Function1 select, int kind) {
        this.select = select;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                this.select.invoke("android.settings.WIFI_SETTINGS");
                return Unit.INSTANCE;
            default:
                this.select.invoke("android.settings.BLUETOOTH_SETTINGS");
                return Unit.INSTANCE;
        }
    }
}
