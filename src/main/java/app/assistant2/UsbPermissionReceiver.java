package app.assistant2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.esp.flash.c_2;
import H6.g_2;
import m5.j_2;

/**
 * kind 0 is built with a TranslateWorker and a continuation for the USB permission result. kind 1
 * is built with a holder and leaves owner null.
 */
public final class UsbPermissionReceiver extends BroadcastReceiver {
    public final int kind;
    public Object owner;

    public final Object continuation;

    public UsbPermissionReceiver(TranslateWorker translateWorker, g_2 pendingContinuation) {
        this.kind = 0;
        this.owner = translateWorker;
        this.continuation = pendingContinuation;
    }

    public final void onReceive(Context c, Intent i) {
        switch (this.kind) {
            case 0:
                j_2.e("c", c);
                j_2.e("intent", i);
                // Broadcasts with any other action are ignored.
                if (j_2.a(i.getAction(), "com.elraro.assistant.MCU_USB_PERMISSION")) {
                    try {
                        ((TranslateWorker) this.owner).appContext.unregisterReceiver(this);
                    } catch (Exception e) {
                    }
                    // A missing "permission" extra counts as denied.
                    boolean booleanExtra = i.getBooleanExtra("permission", false);
                    g_2 pendingContinuation = (g_2) this.continuation;
                    // The continuation is resumed only when v() returns true. Otherwise the result
                    // is dropped.
                    if (pendingContinuation.v()) {
                        pendingContinuation.resumeWith(Boolean.valueOf(booleanExtra));
                        return;
                    }
                    return;
                }
                return;
            default:
                Uri data = i.getData();
                // Null intent data is treated as no match.
                if ("com.google.android.gms".equals(data != null ? data.getSchemeSpecificPart() : null)) {
                    Object target = ((c_2) this.continuation).d;
                    throw null;
                }
                return;
        }
    }

    public UsbPermissionReceiver(c_2 holder) {
        this.kind = 1;
        this.continuation = holder;
    }
}
