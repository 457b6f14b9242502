package app.assistant2;

/*
 * ActionTask's kinds 1, 2 and 5-9, moved here unchanged: no code in the tree builds an ActionTask of these kinds
 * (the built kinds are 0, 3, 4 and the default), and their bodies name classes the build lacks (NetScanner,
 * BluetoothStatus, BtDevice, B2.d_2, WakeWordService.handsFreeSession). Not built.
 */
final class ActionTaskCases {
    Object b(int kind, Object target) { X4.u_2 u = X4.u_2.a;
        switch (kind) {
            // handsFreeSession is cleared before startListening, so listening restarts with no
            // hands-free session set.
            case 1: { WakeWordService s = (WakeWordService) target; s.handsFreeSession = null; s.startListening(); return u; }
            case 2: return target;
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
        }
        return u;
    }
}
