/*
 * Dialog button listener whose behaviour depends on mode: 0 asks for the microphone permission, 1
 * turns the microphone off and moves on to the notification permission step, and any other mode
 * treats the stored object as a pending JavaScript prompt and cancels it. The stored object's type
 * must match the mode, or the cast throws.
 */
package app.assistant3;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import com.elraro.assistant.ScreenRecordActivity;

public final class DialogClickListener
implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object activity;

    public DialogClickListener(int n, Object object) {
        this.mode = n;
        this.activity = object;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.mode) {
            case 0: {
                ((ScreenRecordActivity)this.activity).audioPermissionLauncher.launch("android.permission.RECORD_AUDIO");
                return;
            }
            case 1: {
                ((ScreenRecordActivity)this.activity).micEnabled = false;
                ((ScreenRecordActivity)this.activity).ensureNotificationPermission();
                return;
            }
            default: 
        }
        JsResult jsResult = (JsPromptResult)this.activity;
        if (jsResult != null) {
            jsResult.cancel();
        }
    }
}
