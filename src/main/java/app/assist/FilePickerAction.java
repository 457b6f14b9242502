package app.assist;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.MessageFormatter;
import app.bluetooth.BluetoothHelper;
import app.files.FilePatterns;

public final class FilePickerAction implements l5.a_2 {
    public final int variant;
    public final d.i_2 launcher;

    public FilePickerAction(d.i_2 launcher, int variant) {
        this.variant = variant;
        this.launcher = launcher;
    }

    @Override
    public final Object b() {
        X4.u_2 unit = X4.u_2.a;
        d.i_2 launcher = this.launcher;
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
            case 3:
                launcher.a(new String[]{"video/*"});
                return unit;
            case 4:
                launcher.a(new String[]{"image/*"});
                return unit;
            case 5:
                launcher.a(new String[]{"audio/*"});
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
            default:
                launcher.a("*/*");
                return unit;
        }
    }
}
