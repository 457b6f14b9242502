/*
 * Delivers a text, a success flag and an extra string to JavaScript in an activity's WebView, with
 * the variant choosing the target. Variant 0 calls window.onVoiceResult and variant 1 calls
 * window.onAiResult, both on a MechSimulatorActivity, while any other variant calls
 * window.onVoiceResult on a CircuitSimulatorActivity. Nothing is sent when the activity's WebView
 * is null.
 */
package app.assistant3;

import android.webkit.WebView;

import androidx.activity.ComponentActivity;

import com.elraro.assistant.CircuitSimulatorActivity;
import com.elraro.assistant.MechSimulatorActivity;

import org.json.JSONObject;

/**
 * The activity must be of the class the variant casts to; otherwise run() throws
 * ClassCastException.
 */
public final class WebViewCallbackTask implements Runnable {
    public final int variant;
    public final ComponentActivity activity;
    public final String text;
    public final boolean success;
    public final String extra;

    public WebViewCallbackTask(ComponentActivity activity, String str, boolean z, String str2, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.text = str;
        this.success = z;
        this.extra = str2;
    }

    @Override
    public final void run() {
        switch(this.variant) {
            case 0: {
                WebView webView = ((MechSimulatorActivity)this.activity).webView;
                if (webView != null) {
                    String str = text;
                    boolean v2 = success;
                    String str1 = extra;
                    // JSONObject.quote wraps the text in double quotes and escapes quotes and
                    // backslashes, so the values reach the script as JavaScript string literals.
                    str = JSONObject.quote(str);
                    String str2 = JSONObject.quote(str1);
                    StringBuilder sb = new StringBuilder("window.onVoiceResult(");
                    sb.append(str);
                    sb.append(", ");
                    // The boolean is appended bare, so the script receives the literal true or
                    // false.
                    sb.append(v2);
                    sb.append(", ");
                    sb.append(str2);
                    sb.append(")");
                    String str3 = sb.toString();
                    // Example: text hi, success true and extra en produce
                    // window.onVoiceResult("hi", true, "en"); WebView calls must run on the view's
                    // own thread, which is why this is a Runnable.
                    webView.evaluateJavascript(str3, null);
                }
                return;
            }
            case 1: {
                WebView webView = ((MechSimulatorActivity)this.activity).webView;
                if (webView != null) {
                    String str = text;
                    boolean val = success;
                    String str1 = extra;
                    str = JSONObject.quote(str);
                    String str2 = JSONObject.quote(str1);
                    // Same argument layout as the voice callback; only the function name differs.
                    StringBuilder sb = new StringBuilder("window.onAiResult(");
                    String str3 = ", ";
                    sb.append(str);
                    sb.append(str3);
                    sb.append(val);
                    sb.append(str3);
                    sb.append(str2);
                    sb.append(")");
                    String str4 = sb.toString();
                    webView.evaluateJavascript(str4, null);
                }
                return;
            }
            default: {
                // The third variant reads the WebView field of the circuit activity, not the
                // mechanical one.
                WebView webView = ((CircuitSimulatorActivity)this.activity).webView;
                if (webView != null) {
                    String str = text;
                    boolean val = success;
                    String str1 = extra;
                    str = JSONObject.quote(str);
                    String str2 = JSONObject.quote(str1);
                    StringBuilder sb = new StringBuilder("window.onVoiceResult(");
                    sb.append(str);
                    sb.append(", ");
                    sb.append(val);
                    sb.append(", ");
                    sb.append(str2);
                    sb.append(")");
                    String str4 = sb.toString();
                    webView.evaluateJavascript(str4, null);
                }
            }
        }
    }
}
