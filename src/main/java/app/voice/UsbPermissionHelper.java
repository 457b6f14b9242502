/*
 * Lets a coroutine wait for the user's answer to a USB permission request. requestUsbPermission
 * returns TRUE at once if permission is already held. Otherwise it registers a
 * UsbPermissionReceiver for an app-specific broadcast action, wraps that action in a PendingIntent
 * for UsbManager.requestPermission, and returns the continuation's result so the caller can
 * suspend. The receiver resumes the continuation with the granted flag, and a
 * PermissionCancelHandler holding the receiver is attached in case the wait is cancelled.
 */
package app.voice;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;

public final class UsbPermissionHelper {
    public final Context appContext;

    public UsbPermissionHelper(Context context) {
        // The application context is kept so that the receiver registration and the PendingIntent
        // do not depend on the caller's context.
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext;
    }

    public static final Object requestUsbPermission(UsbPermissionHelper usbPermissionHelper, UsbManager usbManager, UsbDevice usbDevice, UsbPermissionContinuation continuation) {
        if (usbManager.hasPermission(usbDevice)) {
            return Boolean.TRUE;
        }
        M6.g_2 cancellableContinuation = new M6.g_2(1, x5.E_2.y(continuation));
        cancellableContinuation.r();
        final UsbPermissionReceiver usbPermissionReceiver = new UsbPermissionReceiver(usbPermissionHelper, cancellableContinuation);
        IntentFilter intentFilter = new IntentFilter("com.sample.assistant.MCU_USB_PERMISSION");
        Context context = usbPermissionHelper.appContext;
        G1.b_2.c(context, usbPermissionReceiver, intentFilter);
        Intent intent = new Intent("com.sample.assistant.MCU_USB_PERMISSION");
        int flags = 134217728;
        if (Build.VERSION.SDK_INT >= 31) {
            flags = 167772160;
        }
        // setPackage limits the broadcast to this app, so it reaches the receiver registered
        // above.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent.setPackage(context.getPackageName()), flags);
        cancellableContinuation.t(new PermissionCancelHandler(usbPermissionHelper, 0, usbPermissionReceiver));
        // The request is sent only after the receiver and the cancel handler are in place, so a
        // fast reply cannot arrive before anything is listening.
        usbManager.requestPermission(usbDevice, broadcast);
        return cancellableContinuation.q();
    }
}
