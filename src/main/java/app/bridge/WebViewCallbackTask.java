/*
 * Sends a fixed result or cleanup to the circuit simulator screen, one action per kind.
 * CircuitActionTask posts kinds 1 to 5 and 7 from its server paths. Kinds 1, 2 and 7 report a
 * failed cloud save as no_license, network_error and no_server. Kinds 3, 4 and 5 all report an
 * empty cloud load, so the page cannot tell a missing server, an empty code and a failed request
 * apart. Each script call is dropped when the activity has no WebView.
 */
package app.bridge;

import android.webkit.WebView;

import com.elraro.assistant.CircuitSimulatorActivity;

import org.json.JSONObject;

import app.speech.VoiceRecognizer;

/** Reports a result back to the simulator page, chosen by {@code kind}; 0 cancels voice input, 6 closes the screen. */
public final class WebViewCallbackTask implements Runnable {
    public final int kind;
    public final CircuitSimulatorActivity activity;

    public WebViewCallbackTask(CircuitSimulatorActivity circuitSimulatorActivity, int kind) {
        this.kind = kind;
        this.activity = circuitSimulatorActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CircuitSimulatorActivity circuitSimulatorActivity = this.activity;
                VoiceRecognizer voiceRecognizer = circuitSimulatorActivity.speechRecognizer;
                if (voiceRecognizer != null) {
                    // Listening stops before the recognizer is destroyed. The field is then
                    // cleared, so no later call reaches the destroyed recognizer through it.
                    voiceRecognizer.stopListening();
                }
                VoiceRecognizer currentRecognizer = circuitSimulatorActivity.speechRecognizer;
                if (currentRecognizer != null) {
                    currentRecognizer.destroy();
                }
                circuitSimulatorActivity.speechRecognizer = null;
                String pendingText = circuitSimulatorActivity.pendingText;
                if (pendingText != null) {
                    // Clearing pendingText ends the busy state, so CircuitActionTask kind 4
                    // accepts the next voice request.
                    circuitSimulatorActivity.pendingText = null;
                    WebView webView = circuitSimulatorActivity.webView;
                    if (webView != null) {
                        // The pending text is quoted into a string literal and returned with false
                        // and "cancelled", for example window.onVoiceResult("hello", false,
                        // "cancelled").
                        webView.evaluateJavascript("window.onVoiceResult(" + JSONObject.quote(pendingText) + ", false, \"cancelled\")", null);
                        return;
                    }
                    return;
                }
                // With no pending text, the recognizer is still torn down but the page is not
                // called.
                return;
            }
            case 1: {
                WebView webView = this.activity.webView;
                if (webView != null) {
                    webView.evaluateJavascript("onCloudSaved('', 'no_license')", null);
                    return;
                }
                return;
            }
            case 2: {
                WebView webView = this.activity.webView;
                if (webView != null) {
                    webView.evaluateJavascript("onCloudSaved('', 'network_error')", null);
                    return;
                }
                return;
            }
            case 3: {
                WebView webView = this.activity.webView;
                if (webView != null) {
                    // Kind 3 answers a load attempted with no server configured.
                    webView.evaluateJavascript("onCloudLoaded('')", null);
                    return;
                }
                return;
            }
            case 4: {
                WebView webView = this.activity.webView;
                if (webView != null) {
                    webView.evaluateJavascript("onCloudLoaded('')", null);
                    return;
                }
                return;
            }
            case 5: {
                WebView webView = this.activity.webView;
                if (webView != null) {
                    webView.evaluateJavascript("onCloudLoaded('')", null);
                    return;
                }
                return;
            }
            case 6:
                this.activity.finish();
                return;
            default: {
                WebView webView = this.activity.webView;
                if (webView != null) {
                    webView.evaluateJavascript("onCloudSaved('', 'no_server')", null);
                    return;
                }
                return;
            }
        }
    }
}
