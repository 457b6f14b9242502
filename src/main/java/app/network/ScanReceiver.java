/*
 * Applies system broadcasts to the shared state in NetScanner. A found device or a bond change
 * rebuilds that address's BtDevice entry in NetScanner.devices, keeping the earlier name and RSSI
 * where the broadcast lacks them, then republishes the list. Discovery finishing clears
 * discovering. Wi-Fi results cancel scanTimeout, clear wifiScanning and publish the results. Bond
 * changes can also post a pairing notice; NetScanner.registerReceiver registers the receiver,
 * which runs on the main thread.
 */
package app.network;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.util.LinkedHashMap;

/** Receives the system broadcasts we care about: BT device found,
 *  BT scan finished, BT bond state changed, and Wi-Fi scan results available.
 */
public final class ScanReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context ctx, Intent intent) {
        if (intent == null) return;
        String action = intent.getAction();
        if (action == null) return;
        switch (action) {
            case BluetoothDevice.ACTION_FOUND -> {
                Context context = NetScanner.context;
                // From API 33 the device extra is read through CompatUtils; older versions use the
                // untyped getParcelableExtra.
                BluetoothDevice device = Build.VERSION.SDK_INT >= 33
                        ? (BluetoothDevice) CompatUtils.getBluetoothDevice(intent)
                        : (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device == null) return;
                int rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                BtDevice prev;
                LinkedHashMap devices = NetScanner.devices;
                prev = (BtDevice) devices.get(device.getAddress());
                int bond;
                try {
                    // Without permission the bond state is taken as BOND_NONE, so the entry is
                    // marked neither bonded nor bonding.
                    bond = device.getBondState();
                } catch (SecurityException e) {
                    bond = BluetoothDevice.BOND_NONE;
                }
                String address = device.getAddress();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
                String name = null;
                try {
                    // Without permission getName throws, and the name falls back to the stored
                    // entry, or null for a new device.
                    name = device.getName();
                } catch (SecurityException e) {
                }
                if (name == null) {
                    if (prev != null) {
                        name = prev.name;
                    } else {
                        name = null;
                    }
                }
                Integer lastRssi = null;
                boolean bonded = bond == BluetoothDevice.BOND_BONDED;
                boolean bonding = bond == BluetoothDevice.BOND_BONDING;
                // Short.MIN_VALUE means the broadcast carried no RSSI; keep the previous one
                if (rssi == Short.MIN_VALUE) {
                    if (prev != null) {
                        lastRssi = prev.rssi;
                    }
                } else {
                    lastRssi = rssi;
                }
                // The entry is replaced whole, so it stays marked bonded only if getBondState
                // still reports BOND_BONDED.
                devices.put(device.getAddress(), new BtDevice(address, name, bonded, bonding, lastRssi));
                NetScanner.publishDevices();
            }
            // Resets only the flag. Found devices stay in the map until the next startDiscovery
            // prunes them.
            case BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> NetScanner.discovering.setValue(Boolean.FALSE);
            case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION -> {
                // Removing scanTimeout first keeps it from firing after these results have already
                // ended the scan.
                NetScanner.handler.removeCallbacks(NetScanner.scanTimeout);
                NetScanner.wifiScanning.setValue(Boolean.FALSE);
                NetScanner.publishScanResults();
            }
            case BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                Context context = NetScanner.context;
                BluetoothDevice device = Build.VERSION.SDK_INT >= 33
                        ? (BluetoothDevice) CompatUtils.getBluetoothDevice(intent)
                        : (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device == null) return;
                // Takes the new state from the broadcast extra rather than from the device, with
                // BOND_NONE when the extra is missing.
                int s = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                LinkedHashMap devices = NetScanner.devices;
                BtDevice prev = (BtDevice) devices.get(device.getAddress());
                String address = device.getAddress();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
                String name = null;
                try {
                    name = device.getName();
                } catch (SecurityException e) {
                }
                if (name == null) {
                    if (prev != null) {
                        name = prev.name;
                    } else {
                        name = null;
                    }
                }
                devices.put(device.getAddress(), new BtDevice(address, name, s == BluetoothDevice.BOND_BONDED,
                        s == BluetoothDevice.BOND_BONDING, prev != null ? prev.rssi : null));
                NetScanner.publishDevices();
                // prev still holds the state from before this update. Reaching BOND_BONDED posts
                // PAIR_DONE. Dropping to BOND_NONE posts PAIR_FAILED only when the stored entry
                // was bonding, so unpairing a bonded device, or a device with no entry, posts
                // nothing.
                if (s == BluetoothDevice.BOND_BONDED) {
                    NetScanner.postNotice(ConnectionState.PAIR_DONE);
                } else if (s == BluetoothDevice.BOND_NONE && prev != null && prev.bonding) {
                    NetScanner.postNotice(ConnectionState.PAIR_FAILED);
                }
            }
        }
    }
}
