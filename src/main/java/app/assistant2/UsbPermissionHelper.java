/*
 * Turns the broadcast-based USB permission request into a suspending call. requestPermission
 * returns true at once if permission is already held. Otherwise it registers a private receiver
 * holding the continuation, sends the request with a PendingIntent aimed at that receiver's
 * action, and suspends the caller until the continuation is resumed or cancelled.
 */
package app.assistant2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class UsbPermissionHelper {
    public final Context appContext;
    public UsbPermissionHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        appContext = applicationContext;
    }

    public static final Object requestPermission(UsbPermissionHelper helper, UsbManager usbManager, UsbDevice usbDevice, Continuation continuation) {
        // getClass throws NullPointerException on a null helper before anything is registered.
        helper.getClass();
        if (usbManager.hasPermission(usbDevice)) {
            return Boolean.TRUE;
        }
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        // The receiver is given this continuation, so a result broadcast can resume the waiting
        // caller.
        UsbPermissionReceiver usbPermissionReceiver = new UsbPermissionReceiver(helper, cancellable);
        IntentFilter intentFilter = new IntentFilter("com.elraro.assistant.MCU_USB_PERMISSION");
        Context context = helper.appContext;
        // The receiver is registered before the request is sent, so the reply cannot arrive with
        // no listener; it is not exported, so other apps cannot deliver to it.
        ContextCompat.registerReceiver(context, usbPermissionReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // FLAG_UPDATE_CURRENT, plus FLAG_MUTABLE on API 31+ so the system can add the permission result extras
        int n = 134217728;
        if (Build.VERSION.SDK_INT >= 31) {
            n = 33554432 | 134217728;
        }
        // setPackage makes the broadcast explicit to this app.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, new Intent("com.elraro.assistant.MCU_USB_PERMISSION").setPackage(context.getPackageName()), n);
        cancellable.invokeOnCancellation(new PermissionCancelHandler(helper, 0, usbPermissionReceiver));
        usbManager.requestPermission(usbDevice, broadcast);
        // getResult returns the value if the continuation was already resumed, or the suspended
        // marker that makes the coroutine wait.
        Object p = cancellable.getResult();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return p;
    }
}
