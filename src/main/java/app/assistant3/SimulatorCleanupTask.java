/*
 * Runs one of two cleanup steps on a MechSimulatorActivity, chosen by variant. Variant 0 finishes
 * the activity. Any other variant cancels and destroys the speech recognizer, clears the field,
 * and, if a command was pending, clears it and tells the page through window.onVoiceResult that it
 * was cancelled.
 */
package app.assistant3;

import android.webkit.WebView;

import app.voice.SpeechInputController;

import com.elraro.assistant.MechSimulatorActivity;

import org.json.JSONObject;

public final class SimulatorCleanupTask implements Runnable {
    public final int variant;
    public final MechSimulatorActivity content;

    public SimulatorCleanupTask(MechSimulatorActivity mechSimulatorActivity, int v) {
        this.variant = v;
        this.content = mechSimulatorActivity;
    }

    @Override
    public final void run() {
        switch (this.variant){
            case 0:
                this.content.finish();
                return;
            default:
                MechSimulatorActivity mbl = this.content;
                SpeechInputController controller = mbl.speechRecognizer;
                if(controller!=null){
                    controller.cancelListening();
                }
                // The field is read again after cancelListening, so the destroy call uses whatever
                // the field holds at that point.
                controller = mbl.speechRecognizer;
                if(controller!=null){
                    controller.destroyRecognizer();
                }
                // The field is cleared even when it was already null.
                mbl.speechRecognizer = null;
                String pendingCommand = mbl.pendingCommand;
                if(pendingCommand!=null){
                    // The pending command is cleared before the JavaScript call, so a second run
                    // sends no further notice.
                    mbl.pendingCommand = null;
                    WebView webView = mbl.webView;
                    if(webView!=null){
                        // Example: a pending command go yields window.onVoiceResult("go", false,
                        // "cancelled"); JSONObject.quote escapes quotes and backslashes so the
                        // command stays one string literal.
                        String sb2 = "window.onVoiceResult("+JSONObject.quote(pendingCommand)+", false, \"cancelled\")";
                        webView.evaluateJavascript(sb2, null);
                    }
                }
                return;
        }
    }
}
