/*
 * Implements several one-argument callbacks that write into two MutableStates, with caseIndex
 * choosing the body. Cases 0, 2 and the default store the argument in primaryState and reset
 * secondaryState. Case 1 uses a Boolean to pick and run one of two Function0 values held in the
 * states. Case 3 routes a scanned Wi-Fi network by its security type.
 */
package app.assistant.ui;

import android.content.Context;

import app.assistant.AccountInfo;
import app.network.ConnectionState;
import androidx.compose.runtime.MutableState;
import app.network.NetScanner;
import app.network.WifiNet;
import app.network.WifiSecurity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/* Several state-updating callbacks in one class; caseIndex selects which one runs. */
public final class StateUpdateLambda implements Function1 {
    public final int caseIndex;
    public final MutableState primaryState;
    public final MutableState secondaryState;

    /**
     * caseIndex comes last here, but the first two arguments still decide which state each case
     * writes first.
     */
    public StateUpdateLambda(MutableState primaryState, MutableState secondaryState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override
    public final Object invoke(Object value) {
        final Unit unit = Unit.INSTANCE;
        final MutableState secondary = this.secondaryState;
        final MutableState primary = this.primaryState;
        switch (this.caseIndex) {
            case 0:
                primary.setValue((AccountInfo) value);
                // The AccountInfo is stored first, then the flag is cleared.
                secondary.setValue(Boolean.FALSE);
                return unit;
            case 1:
                boolean booleanValue = ((Boolean) value).booleanValue();
                ((Function0) (booleanValue ? primary.getValue() : secondary.getValue())).invoke();
                return unit;
            case 2:
                String str = (String) value;
                // checkNotNullParameter throws if the callback gets null.
                Intrinsics.checkNotNullParameter(str, "it");
                primary.setValue(str);
                secondary.setValue(false);
                return unit;
            case 3:
                WifiNet wifiNet = (WifiNet) value;
                Intrinsics.checkNotNullParameter(wifiNet, "net");
                WifiSecurity open = WifiSecurity.OPEN;
                WifiSecurity security = wifiNet.security;
                // Open networks connect at once with an empty key, and no state changes.
                if (security == open) {
                    NetScanner.connect(wifiNet, "");
                } else if (security == WifiSecurity.OTHER) {
                    Context context = NetScanner.context;
                    // A network with security OTHER only posts the WIFI_UNSUPPORTED notice, and
                    // both states stay as they were.
                    NetScanner.postNotice(ConnectionState.WIFI_UNSUPPORTED);
                } else {
                    // For every other security type, the text state is reset to empty and the
                    // network is stored in secondaryState.
                    primary.setValue("");
                    secondary.setValue(wifiNet);
                }
                return unit;
            default:
                String text = (String) value;
                Intrinsics.checkNotNullParameter(text, "it");
                primary.setValue(text);
                // Unlike case 2, which sets secondaryState to false, this path sets it to null.
                secondary.setValue(null);
                return unit;
        }
    }
}
