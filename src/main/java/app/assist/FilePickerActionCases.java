// Out of the build. Variants 1, 2 and 6 of FilePickerAction.b() (a picture name, any file and the Bluetooth adapter)
// that nothing in the tree constructs (ComposerBar constructs 3, 4 and 5, the code export button 0), moved here
// unchanged; 6 needs app.bluetooth.BluetoothHelper, which the tree lacks.
package app.assist;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import app.bluetooth.BluetoothHelper;

final class FilePickerActionCases {
    final Object b(d.i_2 launcher, X4.u_2 unit) {
        switch (this.variant) {
            case 1:
                // The millisecond clock keeps names from successive calls apart.
                launcher.a("image_" + System.currentTimeMillis() + ".png");
                return unit;
            case 2:
                launcher.a("*/*");
                return unit;
            case 6:
                {
                    BluetoothAdapter adapter = BluetoothHelper.getBluetoothAdapter();
                    // With no adapter, or when isEnabled throws SecurityException, isDisabled
                    // stays false and discovery starts directly.
                    boolean isDisabled = false;
                    if (adapter != null) {
                        try {
                            isDisabled = !adapter.isEnabled();
                        } catch (SecurityException ignored) {
                        }
                    }
                    if (isDisabled) {
                        launcher.a(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
                    } else {
                        BluetoothHelper.startDiscovery();
                    }
                    return unit;
                }
        }
    }
}
