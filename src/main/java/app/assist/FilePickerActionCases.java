// Out of the build. Variants 0 to 2 and 6 of FilePickerAction.b() (a "save as" name, a picture name, any file and
// the Bluetooth adapter) that nothing in the tree constructs (ComposerBar constructs 3, 4 and 5), moved here unchanged;
// 0 and 6 need app.files.FilePatterns and app.bluetooth.BluetoothHelper, which the tree lacks.
package app.assist;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.MessageFormatter;
import app.bluetooth.BluetoothHelper;
import app.files.FilePatterns;

final class FilePickerActionCases {
    final Object b(d.i_2 launcher, X4.u_2 unit) {
        switch (this.variant) {
            case 0:
                {
                    G6.k_2 pattern = FilePatterns.PATH_WITH_EXTENSION;
                    // Locale.US keeps the timestamp digits ASCII under any device locale. Names
                    // differ only from one second to the next.
                    launcher.a(MessageFormatter.concat("Quorvane_",
                            new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()), ".zip"));
                    return unit;
                }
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
