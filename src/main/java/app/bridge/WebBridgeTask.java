/*
 * Carries out background work for the mechanics simulator's JavaScript bridge and reports back to
 * the page. The three-argument constructor always makes kind 0, which decodes a base64 data URL
 * and saves it as a PNG. The four-argument constructor takes any kind: 1 runs the local AI model
 * on a prompt and calls window.onAiResult, 2 calls a named JavaScript function with true, and any
 * other value calls it with false. Results from the worker thread are posted to the UI thread or
 * passed to evaluateJavascript.
 */
package app.bridge;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;

import com.elraro.assistant.MechSimulatorActivity;

import java.io.File;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class WebBridgeTask implements Runnable {
    public final int kind;
    public final MechSimulatorActivity activity;
    /**
     * The meaning depends on kind: a data URL for 0, a prompt for 1, and a JavaScript function
     * name for the callback kinds.
     */
    public final String payload;
    /**
     * Holds the file name for kind 0, the request id for kind 1, and the text passed to the
     * callback for the others.
     */
    public final String label;

    public WebBridgeTask(MechSimulatorActivity mechSimulatorActivity, String payload, String label, int kind) {
        this.kind = kind;
        this.activity = mechSimulatorActivity;
        this.payload = payload;
        this.label = label;
    }

    public WebBridgeTask(String payload, String label, MechSimulatorActivity mechSimulatorActivity) {
        this.kind = 0;
        this.payload = payload;
        this.label = label;
        this.activity = mechSimulatorActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String savedPath;
        String reply;
        String payload = this.payload;
        String label = this.label;
        MechSimulatorActivity mechSimulatorActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Saves a base64 data URL as a PNG; through MediaStore from Android 10 on
                try {
                    // Base64.decode with flag 0 uses default decoding. Malformed input throws and
                    // ends in the failure report below.
                    byte[] imageBytes = Base64.decode(L6.l_2.O0(payload, "base64,", payload), 0);
                    // Every character except letters, digits and underscore becomes "_", so
                    // "shot.1" is saved as "shot_1.png".
                    Pattern pattern = Pattern.compile("[^A-Za-z0-9_]");
                    String safeName = pattern.matcher(label).replaceAll("_");
                    String fileName = safeName.concat(".png");
                    if (Build.VERSION.SDK_INT < 29) {
                        File externalFilesDir = mechSimulatorActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                        // When external storage is unavailable, getExternalFilesDir returns null
                        // and the image goes to internal files instead. The reported path is
                        // absolute.
                        File directory = externalFilesDir == null ? mechSimulatorActivity.getFilesDir() : externalFilesDir;
                        File file = new File(directory, fileName);
                        n5.c_2.e0(file, imageBytes);
                        savedPath = file.getAbsolutePath();
                    } else {
                        android.content.ContentValues contentValues = new android.content.ContentValues();
                        contentValues.put("_display_name", fileName);
                        contentValues.put("mime_type", "image/png");
                        // From Android 10 the image goes into the shared Pictures/MechLab folder
                        // through MediaStore, with no direct file path.
                        contentValues.put("relative_path", "Pictures/MechLab");
                        android.content.ContentResolver contentResolver = mechSimulatorActivity.getContentResolver();
                        android.net.Uri uri = contentResolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        // A null URI becomes an IOException, so the caller sees "MediaStore insert
                        // failed" through the failure branch.
                        if (uri == null) {
                            throw new java.io.IOException("MediaStore insert failed");
                        }
                        java.io.OutputStream outputStream = contentResolver.openOutputStream(uri);
                        if (outputStream != null) {
                            try {
                                outputStream.write(imageBytes);
                            } catch (Throwable error) {
                                A2.f_2.j(outputStream, error);
                                throw error;
                            }
                            outputStream.close();
                        }
                        // Only a relative path is reported here, unlike the absolute path on older
                        // versions.
                        savedPath = "Pictures/MechLab/" + fileName;
                    }
                    mechSimulatorActivity.runOnUiThread(new app.bridge.BackgroundTask(0, mechSimulatorActivity, savedPath, true));
                    return;
                } catch (Exception e) {
                    java.lang.String message = e.getMessage();
                    if (message == null) {
                        // An exception with no message is reported as "error".
                        message = "error";
                    }
                    mechSimulatorActivity.runOnUiThread(new app.bridge.BackgroundTask(0, mechSimulatorActivity, message, false));
                    return;
                }
            case 1:
                // Stays true unless the model step throws.
                boolean success = true;
                try {
                    app.bridge.LocalAiEngine localAiEngine = app.bridge.LocalAiEngine.INSTANCE;
                    Context applicationContext = mechSimulatorActivity.getApplicationContext();
                    r5.j_2.d("getApplicationContext(...)", applicationContext);
                    // The application context is stored only once. Loading runs only when the
                    // engine says it is not ready, so later calls reuse the loaded model.
                    if (app.bridge.LocalAiEngine.appContext == null) {
                        app.bridge.LocalAiEngine.appContext = applicationContext.getApplicationContext();
                    }
                    if (!app.bridge.LocalAiEngine.isReady()) {
                        app.bridge.LocalAiEngine.load();
                    }
                    reply = localAiEngine.generate(payload);
                } catch (Throwable error) {
                    java.lang.String message = error.getMessage();
                    reply = "Local AI error: " + (message == null ? error.getClass().getSimpleName() : message);
                    success = false;
                }
                // JSON quoting escapes quotes and newlines, so both values become valid JavaScript
                // string literals inside the script.
                java.lang.String quotedId = JSONObject.quote(label);
                java.lang.String quotedReply = JSONObject.quote(reply);
                // The builder holds window.onAiResult(, the quoted id, the success flag and a
                // comma. V0.a_2.k also receives the quoted reply and the closing parenthesis, and
                // the resulting script is run on the UI thread.
                app.bridge.ScriptOrRecordRunnable scriptOrRecordRunnable = new app.bridge.ScriptOrRecordRunnable(mechSimulatorActivity, V0.a_2.k(new java.lang.StringBuilder("window.onAiResult(").append(quotedId).append(",").append(success).append(","), quotedReply, ")"), 0);
                mechSimulatorActivity.runOnUiThread(scriptOrRecordRunnable);
                return;
            case 2:
                android.webkit.WebView webView = mechSimulatorActivity.webView;
                if (webView != null) {
                    // The payload is used as a function name. For example, "window.onJsonSaved"
                    // with label "plan.json" runs window.onJsonSaved(true, "plan.json"). With no
                    // web view the callback is skipped.
                    webView.evaluateJavascript(payload + "(true, " + JSONObject.quote(label) + ")", null);
                    return;
                }
                return;
            default:
                android.webkit.WebView targetView = mechSimulatorActivity.webView;
                if (targetView != null) {
                    // Same as kind 2 but reports false, for a failed operation.
                    targetView.evaluateJavascript(payload + "(false, " + JSONObject.quote(label) + ")", null);
                    return;
                }
                return;
        }
    }
}
