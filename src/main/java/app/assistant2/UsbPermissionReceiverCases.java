package app.assistant2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.esp.flash.c_2;

/*
 * UsbPermissionReceiver's kind 1 (its holder constructor and its branch), moved here unchanged: nothing in the tree
 * builds it (the only UsbPermissionReceiver built is kind 0, UsbPermissionHelper's), and it names a class the build
 * lacks (app.esp.flash.c_2). Not built.
 */
final class UsbPermissionReceiverCases {
    public Object owner;
    public final Object continuation;

    UsbPermissionReceiverCases(c_2 holder) {
        this.continuation = holder;
    }

    public final void onReceive(Context c, Intent i) {
        switch (1) {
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
}
