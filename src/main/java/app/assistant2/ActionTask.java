package app.assistant2;

import android.content.Context;

import app.network.BluetoothStatus;
import app.network.BtDevice;
import app.network.NetScanner;
import app.assistant.ProviderSettings;
import app.assistant.AiProvider;
import app.voice.TextToSpeechManager;

import com.elraro.assistant.LiveVisionActivity;
import com.elraro.assistant.service.WakeWordService;

/**
 * Each kind picks one action on target. Target's runtime type must match what that kind casts to,
 * or b() throws ClassCastException. Kinds 2, 8 and 9 return a value; the rest return X4.u_2.a.
 */
public final class ActionTask implements l5.a_2 {
    public final Object target;
    public final int kind;
    public ActionTask(int kind, Object target) { this.kind = kind; this.target = target; }

    @Override public Object b() { X4.u_2 u = X4.u_2.a;
        switch (kind) { case 0: H6.x_2.h(((H6.u_2) target).n()); return u;
            // handsFreeSession is cleared before startListening, so listening restarts with no
            // hands-free session set.
            case 1: { WakeWordService s = (WakeWordService) target; s.handsFreeSession = null; s.startListening(); return u; }
            case 2: return target; case 3: { l5.k_2 c = ((TextToSpeechManager) target).completion; if (c != null) c.i(Boolean.TRUE); return u; }
            case 4: { ProviderSettings instance = ProviderSettings.instance; AiProvider provider = (AiProvider) target;
                ProviderSettings.putString("selected_provider", provider.name()); ProviderSettings.notifyChanged(); return u; }
            case 5: ((l5.n_2) target).invoke(false, new B2.d_2(10)); return u;
            case 6: { Context ctx = (Context) target; try {
                // Asks the user to make the device discoverable for 300 seconds. Any exception,
                // including no activity to handle the request, is reported as NO_BLUETOOTH.
                ctx.startActivity(new android.content.Intent("android.bluetooth.adapter.action.REQUEST_DISCOVERABLE")
                    .putExtra("android.bluetooth.adapter.extra.DISCOVERABLE_DURATION", 300));
            } catch (Exception e) { NetScanner.postStatus(BluetoothStatus.NO_BLUETOOTH); } return u; }
            case 7: { Context ctx = NetScanner.context; String addr = ((BtDevice) target).address;
                android.bluetooth.BluetoothAdapter adapter = NetScanner.getBluetoothAdapter();
                if (adapter == null) { NetScanner.postStatus(BluetoothStatus.NO_BLUETOOTH); return u; }
                // A malformed address makes getRemoteDevice throw IllegalArgumentException, which
                // is reported as PAIR_FAILED.
                try { android.bluetooth.BluetoothDevice device = adapter.getRemoteDevice(addr);
                    // Discovery is cancelled before bonding because an active scan slows or
                    // disrupts pairing.
                    if (adapter.isDiscovering()) adapter.cancelDiscovery();
                    // 12 is BluetoothDevice.BOND_BONDED
                    if (device.getBondState() == 12) NetScanner.postStatus(BluetoothStatus.ALREADY_PAIRED);
                    else if (device.createBond()) NetScanner.postStatus(BluetoothStatus.PAIR_STARTED);
                    else NetScanner.postStatus(BluetoothStatus.PAIR_FAILED);
                } catch (SecurityException e) { NetScanner.postStatus(BluetoothStatus.PERMISSION_DENIED); }
                catch (IllegalArgumentException e) { NetScanner.postStatus(BluetoothStatus.PAIR_FAILED); } return u; }
            case 8: return m5.i_2.a((Object[]) target);
            case 9: return ((java.util.List) target).iterator();
            // Every kind outside 0 to 9 lands here.
            default: int i = LiveVisionActivity.initialValue; ((LiveVisionActivity) target).finish(); return u; } }
}
