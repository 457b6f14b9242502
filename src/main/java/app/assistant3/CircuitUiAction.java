/*
 * Posts fixed results back to the circuit page on the UI thread, chosen by kind. Kind 0 ends a
 * voice request and kind 6 closes the activity. Kinds 3, 4 and 5 report an empty cloud load, and
 * 1, 2 and every other kind report a failed cloud save with a reason string. CircuitTask and
 * CircuitJsBridge choose the kind that matches each outcome.
 */
package app.assistant3;

import android.webkit.WebView;

import com.elraro.assistant.CircuitSimulatorActivity;

import org.json.JSONObject;

public final class CircuitUiAction implements Runnable {

    public final CircuitSimulatorActivity activity;
    public final int kind;

    public CircuitUiAction(CircuitSimulatorActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        CircuitSimulatorActivity a = activity;
        switch (kind) {
            case 0: {
                // Stop and release the recognizer, then report the pending
                // voice request as cancelled.
                if (a.speechRecognizer != null) {
                    // Each call checks the field again, so a missing recognizer is skipped and the
                    // field still ends up null.
                    a.speechRecognizer.cancelListening();
                }
                if (a.speechRecognizer != null) {
                    a.speechRecognizer.destroyRecognizer();
                }
                a.speechRecognizer = null;
                // pendingPrompt holds the request id, and it is cleared before the callback so
                // that a later voice start is not refused as busy.
                String cbS = a.pendingPrompt;
                if (cbS != null) {
                    a.pendingPrompt = null;
                    WebView wv = a.webView;
                    // quote turns the id into a JavaScript string literal, so quotes inside it
                    // cannot break the call.
                    if (wv != null) wv.evaluateJavascript("window.onVoiceResult(" + JSONObject.quote(cbS) + ", false, \"cancelled\")", null);
                }
                return;
            }
            case 1: {
                WebView wv = a.webView;
                if (wv != null) wv.evaluateJavascript("onCloudSaved('', 'no_license')", null);
                return;
            }
            case 2: {
                WebView wv2 = a.webView;
                if (wv2 != null) wv2.evaluateJavascript("onCloudSaved('', 'network_error')", null);
                return;
            }
            case 3: {
                WebView wv3 = a.webView;
                if (wv3 != null) wv3.evaluateJavascript("onCloudLoaded('')", null);
                return;
            }
            case 4: {
                WebView wv4 = a.webView;
                if (wv4 != null) wv4.evaluateJavascript("onCloudLoaded('')", null);
                return;
            }
            case 5: {
                WebView wv5 = a.webView;
                if (wv5 != null) wv5.evaluateJavascript("onCloudLoaded('')", null);
                return;
            }
            case 6: a.finish(); return;
            default: {
                WebView wv6 = a.webView;
                if (wv6 != null) wv6.evaluateJavascript("onCloudSaved('', 'no_server')", null);
                return;
            }
        }
    }
}
