/*
 * Runs one circuit-page job chosen by kind. Kinds 0 to 3 call into the WebView and are posted to
 * the UI thread. Kind 4 starts voice input. Kinds 5 and 6 load or save a circuit through the
 * server on a background thread, then post either a kind 2 or 1 task with the quoted result or a
 * CircuitUiAction error kind. Any other kind decodes a base64 PNG data URL into the shared
 * Pictures store and reports success through TaskDispatcher.
 */
package app.assistant3;

import androidx.core.content.ContextCompat;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.WebView;

import app.assistant.CreditsStore;
import app.assistant.LicenseManager2;
import app.messaging.TaskDispatcher;

import com.elraro.assistant.CircuitSimulatorActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONObject;

public final class CircuitTask implements Runnable {

    public final CircuitSimulatorActivity activity;
    /**
     * This selects the branch in run: 0 and 3 run the payload as script, 1 and 2 pass it to the
     * page's save and load callbacks, 4 starts voice, 5 and 6 load and save, and anything else
     * saves a PNG.
     */
    public final int kind;
    public final String payload;

    public CircuitTask(CircuitSimulatorActivity activity, String payload, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
    }

    /**
     * This is the image-saving constructor; kind 7 falls to the default branch.
     */
    public CircuitTask(String imageDataUrl, CircuitSimulatorActivity activity) {
        this.kind = 7;
        this.payload = imageDataUrl;
        this.activity = activity;
    }

    @Override
    public void run() {
        final CircuitSimulatorActivity a = activity;
        final String code = payload;
        switch (kind) {
            case 0:
                WebView wv = a.webView;
                if (wv != null) wv.evaluateJavascript(code, null);
                return;
            case 1:
                WebView wv2 = a.webView;
                // The payload must already be a JavaScript literal: kinds 5 and 6 pass a
                // JSONObject.quote result, so abc arrives as "abc".
                if (wv2 != null) wv2.evaluateJavascript("onCloudSaved(" + code + ")", null);
                return;
            case 2:
                WebView wv3 = a.webView;
                if (wv3 != null) wv3.evaluateJavascript("onCloudLoaded(" + code + ")", null);
                return;
            case 3:
                WebView wv4 = a.webView;
                if (wv4 != null) wv4.evaluateJavascript(code, null);
                return;
            case 4:
                // A non-null pendingPrompt means a voice request is still open, so this one is
                // refused as busy and the open one keeps its slot.
                if (a.pendingPrompt != null) {
                    a.runOnUiThread(new WebViewCallbackTask(a, code, false, "busy", 2));
                    return;
                }
                // The slot is claimed before the permission request, so a second start while the
                // permission dialog is showing is also refused.
                a.pendingPrompt = code;
                if (ContextCompat.checkSelfPermission(a, android.Manifest.permission.RECORD_AUDIO)
                        != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    a.speechLauncher.launch(android.Manifest.permission.RECORD_AUDIO);
                } else {
                    a.startSpeechRecognition();
                }
                return;
            case 5: {
                try {
                    String base = CircuitSimulatorActivity.getServerUrl();
                    if (base.isEmpty()) {
                        a.runOnUiThread(new CircuitUiAction(a, 3));
                        return;
                    }
                    StringBuilder sb = new StringBuilder();
                    // Only letters and digits are kept, at most 16 of them, so "ab-12 cd" becomes
                    // "ab12cd"; nothing else can reach the URL path.
                    for (int i = 0, n = code.length(); i < n; i++) {
                        char ch = code.charAt(i);
                        if (Character.isLetterOrDigit(ch)) sb.append(ch);
                    }
                    String c = StringsKt.take(sb.toString(), 16);
                    // A code with no letters or digits is reported as an empty load without any
                    // request.
                    if (c.isEmpty()) {
                        a.runOnUiThread(new CircuitUiAction(a, 4));
                        return;
                    }
                    Request.Builder builder = new Request.Builder();
                    builder.url(base + "/api/circuit/load/" + c);
                    builder.method("GET", null);
                    Request req = builder.build();
                    OkHttpClient client = (OkHttpClient) a.clientLazy.getValue();
                    // try-with-resources closes the response on every path.
                    try (Response r = client.newCall(req).execute()) {
                        ResponseBody rb = r.body();
                        String body = rb != null ? rb.string() : "";
                        String circ;
                        // A non-2xx reply and a missing "circuit" field both become "", so the
                        // page gets an empty load either way. A body that is not JSON throws and
                        // goes to the error branch.
                        if (r.isSuccessful()) {
                            circ = new JSONObject(body).optString("circuit", "");
                        } else {
                            circ = "";
                        }
                        // Posting a kind 2 task moves the page call back to the UI thread, where
                        // WebView calls belong.
                        a.runOnUiThread(new CircuitTask(a, JSONObject.quote(circ), 2));
                    }
                } catch (Exception e) {
                    // Network, IO and JSON errors all end as the kind 5 empty-load callback.
                    a.runOnUiThread(new CircuitUiAction(a, 5));
                }
                return;
            }
            case 6: {
                try {
                    String base = CircuitSimulatorActivity.getServerUrl();
                    String lic = LicenseManager2.getSavedBackendCode();
                    String dev = CreditsStore.getLastText();
                    if (base.isEmpty()) {
                        a.runOnUiThread(new CircuitUiAction(a, 7));
                        return;
                    }
                    // Both the saved license code and the CreditsStore text are required; if
                    // either is missing, the page is told no_license and nothing is sent.
                    if (lic.isEmpty() || dev.isEmpty()) {
                        a.runOnUiThread(new CircuitUiAction(a, 1));
                        return;
                    }
                    // The circuit is stored as a string value, so JSONObject escapes it inside the
                    // request body.
                    String json = new JSONObject()
                            .put("licenseKey", lic)
                            .put("deviceId", dev)
                            .put("circuit", code).toString();
                    Request.Builder builder = new Request.Builder();
                    builder.url(base + "/api/circuit/save");
                    builder.method("POST", RequestBody.create(
                            json,
                            MediaType.get("application/json")));
                    Request req = builder.build();
                    OkHttpClient client = (OkHttpClient) a.clientLazy.getValue();
                    try (Response r = client.newCall(req).execute()) {
                        ResponseBody rb = r.body();
                        String body = rb != null ? rb.string() : "";
                        // The returned code is filtered the same way as on load, so the page gets
                        // at most 16 letters or digits, or "" after a non-2xx reply.
                        String c = r.isSuccessful() ? new JSONObject(body).optString("code", "") : "";
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0, n = c.length(); i < n; i++) {
                            char ch = c.charAt(i);
                            if (Character.isLetterOrDigit(ch)) sb.append(ch);
                        }
                        String cc = StringsKt.take(sb.toString(), 16);
                        a.runOnUiThread(new CircuitTask(a,
                                JSONObject.quote(cc), 1));
                    }
                } catch (Exception e) {
                    a.runOnUiThread(new CircuitUiAction(a, 2));
                }
                return;
            }
            default: {
                final Ref.BooleanRef ok = new Ref.BooleanRef();
                try {
                    // Everything after the first "base64," marker is taken; without the marker the
                    // result is empty and the save fails.
                    String b64 = StringsKt.substringAfter(code, "base64,", "");
                    // 14,000,000 base64 chars decode to about 10.5 MB.
                    if (b64.isEmpty() || b64.length() > 14_000_000) {
                        throw new IOException("bad image");
                    }
                    byte[] png = Base64.decode(b64, Base64.DEFAULT);
                    String name = "circuit_" + System.currentTimeMillis() + ".png";
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        File dir = a.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                        if (dir == null) throw new IOException("no dir");
                        FilesKt.writeBytes(new File(dir, name), png);
                    } else {
                        ContentValues cv = new ContentValues();
                        cv.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                        cv.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                        cv.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/CircuitLab");
                        // The pending flag hides the image until it is fully written.
                        cv.put(MediaStore.Images.Media.IS_PENDING, 1);
                        Uri uri = a.getContentResolver()
                                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
                        if (uri == null) throw new IOException("insert failed");
                        try (OutputStream os = a.getContentResolver().openOutputStream(uri)) {
                            if (os == null) throw new IOException("stream failed");
                            os.write(png);
                        }
                        cv.clear();
                        cv.put(MediaStore.Images.Media.IS_PENDING, 0);
                        a.getContentResolver().update(uri, cv, null, null);
                    }
                    ok.element = true;
                } catch (Exception e) {
                    ok.element = false;
                }
                // The BooleanRef is still false if any step threw; it goes to TaskDispatcher on
                // the UI thread as the outcome.
                a.runOnUiThread(new TaskDispatcher(a, 14, ok));
                return;
            }
        }
    }
}
