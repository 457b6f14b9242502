/*
 * Returns activity results to CircuitSimulatorActivity: with data 0 the result is a picked Uri
 * passed to the activity's pending WebView file-chooser callback, and any other data value treats
 * it as a permission answer that starts or ends listening.
 */
package app.bridge;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.elraro.assistant.CircuitSimulatorActivity;

/**
 * Activity result callback for {@link CircuitSimulatorActivity}: delivers a picked file
 * to the pending file chooser, or handles the result of a permission request.
 */
public final class FileChooserCallback implements f.b_2 {

    public final int data;
    public final CircuitSimulatorActivity activity;

    public FileChooserCallback(CircuitSimulatorActivity activity, int data) {
        this.data = data;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        CircuitSimulatorActivity circuitSimulatorActivity = this.activity;
        switch (this.data) {
            case 0:
                Uri uri = (Uri) obj;
                ValueCallback valueCallback = circuitSimulatorActivity.filePathCallback;
                // The field is cleared before the callback runs, so each chooser request is
                // answered once; with no pending callback the Uri is dropped.
                circuitSimulatorActivity.filePathCallback = null;
                if (valueCallback != null) {
                    // A cancelled pick arrives as null and is sent as an empty array, so the
                    // chooser still gets an answer.
                    valueCallback.onReceiveValue(uri != null ? new Uri[]{uri} : new Uri[0]);
                    break;
                }
                break;
            default:
                boolean granted = ((Boolean) obj).booleanValue();
                int defaultValue = CircuitSimulatorActivity.DEFAULT_VALUE;
                if (granted) {
                    circuitSimulatorActivity.startListening();
                    break;
                } else {
                    circuitSimulatorActivity.finishListening("permission_denied", false);
                    break;
                }
        }
    }
}
