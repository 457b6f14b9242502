/*
 * Packs a deferred call into a Runnable so it can be posted and run later. Kind picks the branch,
 * target is the receiver, arg is an integer passed along (such as a request code, result code or
 * id), and payload is the extra value. The two general constructors differ only in argument order,
 * while the third fixes kind 2 for speech requests. run casts target and payload to the types its
 * branch expects, so pairing a kind with the wrong objects fails with ClassCastException at run
 * time.
 */
package app.bridge;

import android.content.Intent;
import android.content.IntentSender;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import com.elraro.assistant.service.ScreenCaptureService;

import java.io.Serializable;

import app.speech.SpeechRequest;

public final class DispatchRunnable implements Runnable {

    public final int kind;

    public final int arg;

    public final Object target;
    public final Object payload;

    /**
     * Argument order here is target, arg, payload, kind.
     */
    public DispatchRunnable(Object obj, int i, Object obj2, int i2) {
        this.kind = i2;
        this.target = obj;
        this.arg = i;
        this.payload = obj2;
    }

    /**
     * Holds the same fields as the constructor above, but payload comes before arg; callers must
     * match this order.
     */
    public DispatchRunnable(Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.payload = obj2;
        this.arg = i;
    }

    /**
     * Fixed to kind 2. Arg is the request id captured when posting, and run compares it against
     * the request's id at that later time.
     */
    public DispatchRunnable(int i, SpeechRequest speechRequest, q5.a_2 composeFunction0) {
        this.kind = 2;
        this.arg = i;
        this.target = speechRequest;
        this.payload = composeFunction0;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.payload;
        int i2 = this.arg;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                SecurityBridge securityBridge = (SecurityBridge) obj2;
                String[] strArr = {(String) obj};
                int i3 = i2;
                // Requests a single permission, using arg as the request code; any exception from
                // the request is swallowed.
                try {
                    securityBridge.context.requestPermissions(strArr, i3);
                } catch (Exception unused) {
                }
                return;
            case 1:
                // Forwards arg as the result code and payload as the result Intent.
                ScreenCaptureService.handleResult((ScreenCaptureService) obj2, i2, (Intent) obj);
                return;
            case 2:
                int i4 = i2;
                SpeechRequest speechRequest = (SpeechRequest) obj2;
                q5.a_2 composeFunction0 = (q5.a_2) obj;
                // The callback runs only if the request's id still equals the captured one, so a
                // callback posted for a request whose id has since changed does nothing.
                if (i4 == speechRequest.requestId) {
                    composeFunction0.b();
                }
                return;
            case 3:
                Object[] objArr = new Object[3];
                Y3.c_2 streamListener = (Y3.c_2) ((C0.z_2) obj2).f;
                String simpleName = streamListener.getClass().getSimpleName();
                objArr[0] = Integer.valueOf(System.identityHashCode(streamListener));
                objArr[1] = Integer.valueOf(i2);
                objArr[2] = (com.google.protobuf.u0_2) obj;
                A2.f_2.m(1, simpleName, "(%x) Stream received (%s): %s", objArr);
                int i5 = i2;
                com.google.protobuf.u0_2 message = (com.google.protobuf.u0_2) obj;
                // When arg equals 1 the message goes to the first handler; every other value goes
                // to the second.
                if (i5 == 1) {
                    streamListener.e(message);
                    return;
                } else {
                    streamListener.f(message);
                    return;
                }
            case 4:
                f.i_2 resultRegistry = (c.l_2) obj2;
                r5.j_2.e("this$0", resultRegistry);
                Serializable result = (Serializable) ((S4.I0_2) obj).b;
                String str = (String) resultRegistry.a.get(i2);
                // When nothing is stored under arg, the result is dropped.
                if (str != null) {
                    f.e_2 launchEntry = (f.e_2) resultRegistry.e.get(str);
                    // When there is no entry or no callback for the key, the result is stored
                    // under the key instead of being delivered.
                    if ((launchEntry != null ? launchEntry.a : null) == null) {
                        resultRegistry.g.remove(str);
                        resultRegistry.f_3.put(str, result);
                        return;
                    }
                    f.b_2 activityResultCallback = launchEntry.a;
                    // The callback fires only if removing the key succeeds, so a second result for
                    // the same key is not delivered.
                    if (resultRegistry.d.remove(str)) {
                        activityResultCallback.onActivityResult(result);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                f.i_2 resultRegistry2 = (c.l_2) obj2;
                r5.j_2.e("this$0", resultRegistry2);
                IntentSender.SendIntentException exception = (IntentSender.SendIntentException) obj;
                r5.j_2.e("$e", exception);
                // Wraps the send failure in an Intent with the intent-sender request action and
                // the exception as an extra, then reports it for request code arg with result code
                // 0, which Android defines as RESULT_CANCELED.
                Intent putExtra = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception);
                resultRegistry2.a(i2, 0, putExtra);
                return;
            case 6:
                ((g2.d_2) ((g2.a_2) obj2).c).h(i2, (Serializable) obj);
                return;
            case 7:
                V2.i_2 result2 = (V2.i_2) obj;
                ((A.l_2) obj2).c(i2, result2);
                return;
            case 8:
                A.r_2 sessionInfo = (A.r_2) obj;
                ((A.l_2) obj2).b(i2, sessionInfo);
                return;
            // Passes arg as the sequence id to the wrapped capture callback's aborted
            // notification.
            case 9:
                ((CameraCaptureSession.CaptureCallback) ((r.i_2) obj2).b).onCaptureSequenceAborted((CameraCaptureSession) obj, i2);
                return;
            // Every other kind reports arg as the error code to the wrapped camera device state
            // callback.
            default:
                ((CameraDevice.StateCallback) ((r.p_2) obj2).b).onError((CameraDevice) obj, i2);
                return;
        }
    }
}
