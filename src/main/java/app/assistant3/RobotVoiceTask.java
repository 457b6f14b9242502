/*
 * UI-thread task for the robot studio: mode 1 records the request id as the pending command and
 * opens the system speech recogniser, and every other mode evaluates the stored string as script
 * in the activity's WebView.
 */
package app.assistant3;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Toast;

import com.elraro.assistant.RobotStudioActivity;

public final class RobotVoiceTask implements Runnable {
    public final int mode;
    public final RobotStudioActivity activity;
    public final String script;

    public RobotVoiceTask(RobotStudioActivity robotStudioActivity, String string, int n) {
        this.mode = n;
        this.activity = robotStudioActivity;
        this.script = string;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                WebView webView = this.activity.web;
                webView.evaluateJavascript(this.script, null);
                return;
            }
            case 1: {
                RobotStudioActivity robotStudioActivity = this.activity;
                // pendingCommand is set before the intent is sent; the recogniser's answer comes
                // back through onActivityResult with request code 7001.
                String requestId = robotStudioActivity.pendingCommand = this.script;
                try {
                    Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                    intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                    intent.putExtra("android.speech.extra.LANGUAGE", "ar-SA");
                    intent.putExtra("android.speech.extra.PROMPT", "\u062a\u062d\u062f\u0651\u062b \u0627\u0644\u0622\u0646");
                    robotStudioActivity.startActivityForResult(intent, 7001);
                }
                catch (Exception exception) {
                    Toast.makeText(robotStudioActivity, "\u0627\u0644\u062a\u0639\u0631\u0641 \u0639\u0644\u0649 \u0627\u0644\u0635\u0648\u062a \u063a\u064a\u0631 \u0645\u062a\u0627\u062d", 0).show();
                    robotStudioActivity.finishListening(requestId, "", false);
                }
                return;
            }
            case 0: 
        }
        // Mode 0 leaves the switch and runs the same script evaluation as the default branch.
        WebView webView = this.activity.web;
        webView.evaluateJavascript(this.script, null);
    }
}
