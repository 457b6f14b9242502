/*
 * Dialog button handler whose mode picks one of three actions on the target; the index of the
 * clicked button is ignored.
 */
package app.bridge;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import com.elraro.assistant.ScreenRecordActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public final Object target;


    public DialogClickListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            // Mode 0 needs a ScreenRecordActivity target and asks its launcher for the microphone
            // permission.
            case 0:
                ((ScreenRecordActivity) target).recordAudioPermissionLauncher.a("android.permission.RECORD_AUDIO");

                return;
            // Mode 1 first marks the microphone as off, then moves on to the notification
            // permission check.
            case 1:
                ((ScreenRecordActivity) target).micEnabled = false;
                ((ScreenRecordActivity) target).checkNotificationPermission();
                return;
            // Any other mode needs a JsPromptResult or null target, and cancels the pending
            // JavaScript prompt when there is one.
            default:
                JsResult result = (JsPromptResult) this.target;
                if (result != null) {
                    result.cancel();
                }
                return;
        }
    }
}
