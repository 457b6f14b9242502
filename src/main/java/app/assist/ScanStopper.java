/*
 * Disposal handler that, for kind 0, tears down a scan session kept in NetScanner's shared static
 * state. It drops the pending timeout, unregisters the broadcast receiver, cancels Bluetooth
 * discovery and resets both scanning flags. Any other kind does nothing on dispose.
 */
package app.assist;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import app.network.NetScanner;

public final class ScanStopper implements androidx.compose.runtime.DisposableEffectResult {
    public final int kind;

    private final void noop() {
    }

    public ScanStopper(int kind) {
        this.kind = kind;
    }

    // Stops pending scans, unregisters the receiver and resets the scanning flags.
    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                // Removed first, so a pending timeout is not run after the session is torn down.
                NetScanner.handler.removeCallbacks(NetScanner.scanTimeout);
                Context context = NetScanner.context;
                // Unregistering happens only when the flag says a receiver is registered and a
                // context is stored; otherwise the flag is left as it is.
                if (NetScanner.receiverRegistered && context != null) {
                    try {
                        context.unregisterReceiver(NetScanner.receiver);
                    } catch (IllegalArgumentException ignored) {
                    }
                    NetScanner.receiverRegistered = false;
                }
                // cancelDiscovery can throw SecurityException without Bluetooth permission; that
                // is ignored, so the flags below are reset either way.
                try {
                    BluetoothAdapter bluetoothAdapter = NetScanner.getBluetoothAdapter();
                    if (bluetoothAdapter != null) {
                        bluetoothAdapter.cancelDiscovery();
                    }
                } catch (SecurityException ignored) {
                }
                NetScanner.discovering.setValue(Boolean.FALSE);
                NetScanner.wifiScanning.setValue(Boolean.FALSE);
                return;
            default:
                return;
        }
    }
}
