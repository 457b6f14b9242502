// Out of the build. Kinds of CallbackRunnable.run that nothing in the tree constructs (the only `new CallbackRunnable(`
// / `CallbackRunnable(` in the tree is WifiCollector's kind 8, the default branch), moved here unchanged with the
// constructor that makes kind 1. Their bodies need classes no built code uses: ScreenCaptureService.handleStartCommand,
// TtsPlayer, and library internals copied into the tree (Firestore/protobuf streams, the activity-result registry,
// camera2 session callbacks: N3/U3/f/c/c2/r/s).
package app.assistant2;

import android.content.Intent;

import com.google.android.gms.internal.play_billing.M0_2;
import com.elraro.assistant.service.ScreenCaptureService;

import app.voice.TtsPlayer;

/**
 * Runs one posted action chosen by kind; each kind casts target and extra to its own types, so a
 * payload of the wrong type fails with ClassCastException when run.
 */
final class CallbackRunnableCases {
    public final Object target;
    public final int value;
    public final Object extra;
    public final int kind;

    /**
     * Always makes kind 1: the playback token goes in value, the player in target and the action
     * to run in extra.
     */
    CallbackRunnableCases(int i, TtsPlayer ttsPlayer, l5.a_2 action) {
        this.kind = 1;
        this.value = i;
        this.target = ttsPlayer;
        this.extra = action;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                ScreenCaptureService.handleStartCommand((ScreenCaptureService) this.target, this.value, (Intent) this.extra);
                return;
            case 1:
                TtsPlayer ttsPlayer = (TtsPlayer) this.target;
                l5.a_2 action = (l5.a_2) this.extra;
                // value holds the generation seen when this was posted; if it was posted at 3 and
                // the player is now at 4, the action is dropped silently.
                int token = this.value;
                // Only run if no newer playback has started since this was posted
                if (token == ttsPlayer.generation) {
                    action.b();
                    return;
                }
                return;
            case 2:
                // Builds the three log arguments: the stream's identity hash (printed with %x),
                // the value as the stream number, and the message.
                Object[] objArr = new Object[3];
                U3.b_2 stream = (U3.b_2) ((N3.C_2) this.target).f;
                String simpleName = stream.getClass().getSimpleName();
                objArr[0] = Integer.valueOf(System.identityHashCode(stream));
                int streamKind = this.value;
                objArr[1] = Integer.valueOf(streamKind);
                com.google.protobuf.u0_2 message = (com.google.protobuf.u0_2) this.extra;
                objArr[2] = message;
                M0_2.f(1, simpleName, "(%x) Stream received (%s): %s", objArr);
                // A value of 1 sends the message to e; any other value sends it to f.
                if (streamKind == 1) {
                    stream.e(message);
                    return;
                } else {
                    stream.f(message);
                    return;
                }
            case 3:
                f.i_2 registry = (c.l_2) this.target;
                m5.j_2.e("this$0", registry);
                f4.g_2 result = (f4.g_2) this.extra;
                java.io.Serializable serializable = (java.io.Serializable) result.a;
                // value is the request code, looked up to its key; an unknown code ends with
                // nothing delivered.
                String str = (String) registry.a.get(this.value);
                if (str == null) {
                    return;
                }
                f.e_2 e = (f.e_2) registry.e.get(str);
                // With no callback for the key, the result is stored under the key in f_3, after
                // the key is removed from g.
                if ((e != null ? e.a : null) == null) {
                    registry.g.remove(str);
                    registry.f_3.put(str, serializable);
                    return;
                }
                f.b_2 callback = e.a;
                // The callback fires only while the key is still in d; removing it means a second
                // delivery for the same key does nothing.
                if (registry.d.remove(str)) {
                    callback.onActivityResult(serializable);
                    return;
                }
                return;
            case 4:
                f.i_2 resultRegistry = (c.l_2) this.target;
                m5.j_2.e("this$0", resultRegistry);
                android.content.IntentSender.SendIntentException sendIntentException = (android.content.IntentSender.SendIntentException) this.extra;
                m5.j_2.e("$e", sendIntentException);
                // The exception is delivered as a result: value as the request code, 0 as the
                // result code, and an intent carrying the exception under the
                // send-intent-exception extra.
                Intent putExtra = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException);
                resultRegistry.a(this.value, 0, putExtra);
                return;
            case 5:
                ((c2.d_2) ((c2.a_2) this.target).c).f(this.value, (java.io.Serializable) this.extra);
                return;
            // Forwards value as the sequence id to the capture callback's
            // onCaptureSequenceAborted.
            case 6:
                ((android.hardware.camera2.CameraCaptureSession.CaptureCallback) ((r.i_2) this.target).b).onCaptureSequenceAborted((android.hardware.camera2.CameraCaptureSession) this.extra, this.value);
                return;
            // Forwards value as the error code with the camera device in extra.
            case 7:
                ((s.p_2) this.target).a.onError((android.hardware.camera2.CameraDevice) this.extra, this.value);
                return;
            // Kinds other than 0 to 7 do nothing.
            default:
                return;
        }
    }
}
