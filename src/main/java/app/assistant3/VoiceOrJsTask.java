/*
 * UI-thread task for the mech simulator with two modes. Any non-zero mode evaluates the stored
 * script in the activity's WebView and skips it while the WebView is null. Mode 0 treats the
 * stored string as a voice request id.
 */
package app.assistant3;

import android.content.pm.PackageManager;
import android.util.Base64;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.elraro.assistant.MechSimulatorActivity;

public final class VoiceOrJsTask implements Runnable {
    public final int mode;
    public final MechSimulatorActivity activity;
    public final String script;

    public VoiceOrJsTask(MechSimulatorActivity mechSimulatorActivity, String string, int n) {
        this.mode = n;
        this.activity = mechSimulatorActivity;
        this.script = string;
    }

    @Override
    public final void run() {
        int n = mode;
        if (n != 0) {
            WebView webView = activity.webView;
            if (webView == null) return;
            webView.evaluateJavascript(script, null);
            return;
        }
        MechSimulatorActivity mechSimulatorActivity = activity;
        // Only one voice request may be pending; a second one is answered at once with its id and
        // the word busy, both Base64 encoded, and false, run inline because this already runs on
        // the UI thread.
        if (mechSimulatorActivity.pendingCommand != null) {
            // NO_WRAP keeps the Base64 on one line, and the Base64 alphabet has no quote
            // character, so each value fits inside a single-quoted script literal.
            new VoiceOrJsTask(mechSimulatorActivity, "window.onVoiceListenResult('" + Base64.encodeToString(script.getBytes(), Base64.NO_WRAP)
                    + "', '" + Base64.encodeToString("busy".getBytes(), Base64.NO_WRAP) + "', false);", 1).run();
            return;
        }
        mechSimulatorActivity.pendingCommand = script;
        // If the microphone permission is already granted, the recogniser starts now; otherwise
        // the permission request is launched and pendingCommand stays set.
        if (ContextCompat.checkSelfPermission(mechSimulatorActivity, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
            mechSimulatorActivity.initSpeechRecognizer();
            return;
        }
        mechSimulatorActivity.getRecordAudioPermissionLauncher().launch("android.permission.RECORD_AUDIO");
    }
}
