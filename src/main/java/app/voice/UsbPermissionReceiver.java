/*
 * BroadcastReceiver whose constructor picks one of two modes. In mode 0 it serves
 * UsbPermissionHelper: on the permission broadcast it unregisters itself from the helper's
 * application context, reads the boolean permission extra and resumes the stored continuation.
 * Mode 1 only reacts to a broadcast whose data URI names the com.google.android.gms package.
 */
package app.voice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class UsbPermissionReceiver extends BroadcastReceiver {
    public final int mode;
    /**
     * Its type depends on mode and is cast back in onReceive.
     */
    public final Object continuation;
    /**
     * Set only in mode 0, to the helper whose application context holds the registration.
     */
    public Object owner;

    public UsbPermissionReceiver(A2.e_2 continuation) {
        this.mode = 1;
        this.continuation = continuation;
    }

    public UsbPermissionReceiver(UsbPermissionHelper usbPermissionHelper, M6.g_2 cancellableContinuation) {
        this.mode = 0;
        this.owner = usbPermissionHelper;
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.mode) {
            case 0:
                // Intents with other actions are ignored and leave the receiver registered.
                if (r5.j_2.a(intent.getAction(), "com.sample.assistant.MCU_USB_PERMISSION")) {
                    try {
                        ((UsbPermissionHelper) this.owner).appContext.unregisterReceiver(this);
                    } catch (Exception unused) {
                    }
                    // A missing extra counts as denied.
                    boolean booleanExtra = intent.getBooleanExtra("permission", false);
                    M6.g_2 cancellableContinuation = (M6.g_2) this.continuation;
                    if (cancellableContinuation.v()) {
                        cancellableContinuation.resumeWith(Boolean.valueOf(booleanExtra));
                    }
                }
                return;
            default:
                Uri data = intent.getData();
                // Null data gives null, which never equals the package name, so such intents are
                // ignored.
                if ("com.google.android.gms".equals(data != null ? data.getSchemeSpecificPart() : null)) {
                    Object target = ((A2.e_2) this.continuation).d;
                    throw null;
                }
                return;
        }
    }
}
