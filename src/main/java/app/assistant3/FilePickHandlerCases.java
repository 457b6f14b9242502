package app.assistant3;

import android.content.Context;
import android.net.Uri;

/*
 * FilePickHandler's mode 0 (save the firmware to the picked file), moved here unchanged: nothing in the tree builds
 * it (the MCU flash screen builds mode 1, the copy onto the Pico's drive), and its job, SaveFirmwareSuspend, is not
 * in the tree. Not built.
 */
final class FilePickHandlerCases {
    public final int mode;
    public final H6.u_2 scope;
    public final p0.V_2 firmware;
    public final boolean isArabic;
    public final p0.V_2 status;
    public final p0.V_2 busy;
    public final Context context;
    public final p0.Z_2 progress;

    FilePickHandlerCases(H6.u_2 scope, p0.V_2 firmware, boolean isArabic, p0.V_2 status, p0.V_2 busy, Context context,
            p0.Z_2 progress, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.firmware = firmware;
        this.isArabic = isArabic;
        this.status = status;
        this.busy = busy;
        this.context = context;
        this.progress = progress;
    }

    public final Object i(Object picked) {
        switch (mode) {
            case 0:
                {
                    Uri uri = (Uri) picked;
                    // The bytes are read once here, and the task gets the array held when the pick
                    // returned.
                    byte[] value = (byte[]) this.firmware.getValue();
                    boolean isArabic = this.isArabic;
                    p0.V_2 status = this.status;
                    // Both a picked Uri and firmware are needed. A null Uri from a dismissed
                    // picker, or no firmware, only sets the cancelled status text.
                    if (uri != null && value != null) {
                        Context context = this.context;
                        p0.Z_2 progress = this.progress;
                        p0.V_2 busy = this.busy;
                        SaveFirmwareSuspend task = new SaveFirmwareSuspend(busy, isArabic, status, context, uri, value,
                                progress, null);
                        H6.x_2.r(scope, null, task, 3);
                    } else {
                        status.setValue(isArabic ? "\u062a\u0645 \u0627\u0644\u0625\u0644\u063a\u0627\u0621" : "Cancelled");
                    }
                    return X4.u_2.a;
                }
        }
        return X4.u_2.a;
    }
}
