/*
 * Runs one fixed action on a stored target, picked by kind, so one Function0 class serves as
 * several unrelated callbacks. The target is cast inside invoke, so callers must pair each kind
 * with an object of the matching type. The Bluetooth kinds report problems through NetScanner
 * notices instead of throwing.
 */
package app.assistant2;

import app.network.BtDevice;
import app.network.ConnectionState;
import app.network.NetScanner;

import android.content.Context;

import app.assistant.ProviderSettings;
import app.assistant.AiProvider;
import app.voice.TextToSpeechManager;

import com.elraro.assistant.LiveVisionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;
import com.elraro.assistant.service.WakeWordService;

/**
 * Each kind picks one action on target. Target's runtime type must match what that kind casts to,
 * or b() throws ClassCastException. Kinds 2, 8 and 9 return a value; the rest return X4.u_2.a.
 * Kinds 2, 8 and 9 are in ActionTaskCases.
 */
public final class ActionTask implements Function0 {
    public final Object target;
    public final int kind;
    public ActionTask(int kind, Object target) { this.kind = kind; this.target = target; }

    @Override public Object invoke() { Unit u = Unit.INSTANCE;
        // ensureActive throws CancellationException once the scope's job is cancelled, so kind 0
        // is a cancellation checkpoint that otherwise does nothing.
        switch (kind) { case 0: JobKt.ensureActive(((CoroutineScope) target).getCoroutineContext()); return u;
            // Signals true to the speech manager's completion callback; nothing happens while no
            // callback is set.
            case 3: { Function1 c = ((TextToSpeechManager) target).completionCallback; if (c != null) c.invoke(Boolean.TRUE); return u; }
            case 4: { ProviderSettings instance = ProviderSettings.INSTANCE; AiProvider provider = (AiProvider) target;
                ProviderSettings.putPref("selected_provider", provider.name()); ProviderSettings.refreshState(); return u; }
            case 6: { Context ctx = (Context) target; try {
                // Asks the user to make the device discoverable for 300 seconds; any failure to
                // start that request is reported as NO_BLUETOOTH.
                ctx.startActivity(new android.content.Intent("android.bluetooth.adapter.action.REQUEST_DISCOVERABLE")
                    .putExtra("android.bluetooth.adapter.extra.DISCOVERABLE_DURATION", 300));
            } catch (Exception e) { NetScanner.postNotice(ConnectionState.NO_BLUETOOTH); } return u; }
            case 7: { Context ctx = NetScanner.context; String addr = ((BtDevice) target).address;
                android.bluetooth.BluetoothAdapter adapter = NetScanner.getBluetoothAdapter();
                if (adapter == null) { NetScanner.postNotice(ConnectionState.NO_BLUETOOTH); return u; }
                // A malformed address makes getRemoteDevice throw IllegalArgumentException,
                // reported as a pairing failure; a SecurityException means a Bluetooth permission
                // is missing.
                try { android.bluetooth.BluetoothDevice device = adapter.getRemoteDevice(addr);
                    // Discovery is cancelled first because an active scan slows down bonding.
                    if (adapter.isDiscovering()) adapter.cancelDiscovery();
                    // 12 is BluetoothDevice.BOND_BONDED
                    if (device.getBondState() == 12) NetScanner.postNotice(ConnectionState.ALREADY_PAIRED);
                    else if (device.createBond()) NetScanner.postNotice(ConnectionState.PAIR_STARTED);
                    else NetScanner.postNotice(ConnectionState.PAIR_FAILED);
                } catch (SecurityException e) { NetScanner.postNotice(ConnectionState.PERMISSION_DENIED); }
                catch (IllegalArgumentException e) { NetScanner.postNotice(ConnectionState.PAIR_FAILED); } return u; }
            default: int i = LiveVisionActivity.initialValue; ((LiveVisionActivity) target).finish(); return u; } }
}
