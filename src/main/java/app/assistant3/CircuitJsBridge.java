/*
 * Exposes the circuit simulator page's native calls to JavaScript. Quick calls such as isArabic,
 * loadState, saveState, saveBridgeState and saveFile finish on the thread the bridge call arrives
 * on. Network and image work goes to new threads as CircuitTask kinds 5 (load), 6 (save) and 7
 * (image), and voice control and closing are posted to the UI thread. Results of threaded work
 * reach the page later through callbacks run by CircuitTask and CircuitUiAction, not as return
 * values.
 */
package app.assistant3;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import app.BackgroundRunnable;

import app.tasks.TaskRunnable;

import com.elraro.assistant.CircuitSimulatorActivity;

import java.io.OutputStream;

public final class CircuitJsBridge {

    public final CircuitSimulatorActivity activity;

    public CircuitJsBridge(CircuitSimulatorActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void askAi(String requestId, String mode, String input) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(input, "payload");
        // Only these four modes are accepted; any other string gets a failure result in the page's
        // language and no work starts.
        boolean allowedMode = mode.equals("generate")
                || mode.equals("explain")
                || mode.equals("fix")
                || mode.equals("arduino_code");
        if (!allowedMode) {
            CircuitSimulatorActivity.deliverAiResult(activity, requestId, false,
                    activity.arabicUi ? "\u0637\u0644\u0628 \u063a\u064a\u0631 \u0635\u0627\u0644\u062d." : "Invalid request.");
            return;
        }
        // Input must contain a non-space character and be at most 20000 chars long: 20000 passes,
        // 20001 fails.
        if (StringsKt.isBlank(input) || input.length() > 20000) {
            CircuitSimulatorActivity.deliverAiResult(activity, requestId, false,
                    activity.arabicUi ? "\u0627\u0644\u0646\u0635 \u0641\u0627\u0631\u063a \u0623\u0648 \u0637\u0648\u064a\u0644 \u062c\u062f\u0627\u064b." : "The text is empty or too long.");
            return;
        }
        // The shared flag admits one request at a time, because compareAndSet succeeds only while
        // it is false; a second call while it is true gets the busy message.
        if (!activity.requestInFlight.compareAndSet(false, true)) {
            CircuitSimulatorActivity.deliverAiResult(activity, requestId, false,
                    activity.arabicUi ? "\u0647\u0646\u0627\u0643 \u0637\u0644\u0628 \u0642\u064a\u062f \u0627\u0644\u062a\u0646\u0641\u064a\u0630\u060c \u0627\u0646\u062a\u0638\u0631 \u0642\u0644\u064a\u0644\u0627\u064b." : "A request is already running.");
            return;
        }
        // The request runs off the bridge thread, and requestId travels with it for the reply.
        Thread t = new Thread(new TaskRunnable(activity, mode, input, requestId, 6));
        t.start();
    }

    @JavascriptInterface
    public void askLocalAi(String requestId, String prompt) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        Intrinsics.checkNotNullParameter(prompt, "prompt");
        Thread t = new Thread(new BackgroundRunnable(activity, prompt, requestId, 15));
        t.start();
    }

    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(new CircuitUiAction(activity, 6));
    }

    @JavascriptInterface
    public boolean isArabic() {
        return activity.arabicUi;
    }

    @JavascriptInterface
    public void loadCloud(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        Thread t = new Thread(new CircuitTask(activity, code, 5));
        t.start();
    }

    @JavascriptInterface
    public String loadState() {
        SharedPreferences prefs = activity.prefs;
        // prefs is assigned after construction; reading it before then throws instead of returning
        // a value.
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        String s = prefs.getString("state", "");
        // A missing key yields an empty string, never null.
        return s == null ? "" : s;
    }

    @JavascriptInterface
    public void saveBridgeState(String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        // Payloads of 20000 chars or more are dropped silently; accepted ones go to the
        // preferences file named "mech_bridge".
        if (json.length() >= 20000) return;
        SharedPreferences sp = activity.getSharedPreferences("mech_bridge", 0);
        sp.edit().putString("state", json).apply();
    }

    @JavascriptInterface
    public void saveCloud(String code) {
        Intrinsics.checkNotNullParameter(code, "json");
        Thread t = new Thread(new CircuitTask(activity, code, 6));
        t.start();
    }

    @JavascriptInterface
    public boolean saveFile(String name, String mime, String data, boolean isBase64) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(mime, "mime");
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            // The limit applies to the raw string length, before any base64 decoding.
            if (data.length() > 12_000_000) return false;
            // Every character other than a letter, digit, dot, underscore or hyphen becomes an
            // underscore, and the result is cut to 80 chars, so "my circuit?.json" becomes
            // "my_circuit_.json". Only an empty name ends up empty, and it is refused.
            String safe = StringsKt.take(java.util.regex.Pattern.compile("[^A-Za-z0-9._-]")
                            .matcher(name).replaceAll("_"), 80);
            if (safe.isEmpty()) return false;
            byte[] bytes = isBase64 ? Base64.decode(data, Base64.DEFAULT)
                    : data.getBytes(Charsets.UTF_8);
            // Before Android 10 the file goes to the app's own Downloads directory, which needs no
            // MediaStore entry.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                java.io.File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                if (dir == null) return false;
                //noinspection ResultOfMethodCallIgnored
                dir.mkdirs();
                FilesKt.writeBytes(new java.io.File(dir, safe), bytes);
                return true;
            }
            ContentValues cv = new ContentValues();
            cv.put(MediaStore.Downloads.DISPLAY_NAME, safe);
            cv.put(MediaStore.Downloads.MIME_TYPE, mime);
            cv.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/CircuitLab");
            // IS_PENDING=1 keeps the new download hidden from other apps until the bytes are
            // written and the flag is reset below.
            cv.put(MediaStore.Downloads.IS_PENDING, 1);
            android.net.Uri uri = activity.getContentResolver()
                    .insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, cv);
            if (uri == null) return false;
            try (OutputStream os = activity.getContentResolver().openOutputStream(uri)) {
                if (os == null) return false;
                os.write(bytes);
            }
            cv.clear();
            cv.put(MediaStore.Downloads.IS_PENDING, 0);
            activity.getContentResolver().update(uri, cv, null, null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @JavascriptInterface
    public void saveImage(String dataUrl) {
        Intrinsics.checkNotNullParameter(dataUrl, "dataUrl");
        Thread t = new Thread(new CircuitTask(dataUrl, activity));
        t.start();
    }

    @JavascriptInterface
    public void saveState(String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        // The limit here is 200000 chars, ten times the bridge-state limit; larger states are
        // ignored.
        if (json.length() >= 200000) return;
        SharedPreferences p = activity.prefs;
        if (p == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        p.edit().putString("state", json).apply();
    }

    @JavascriptInterface
    public void startVoice(String requestId) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        // Voice start is posted to the UI thread, where the recognizer and the permission launcher
        // are used.
        activity.runOnUiThread(new CircuitTask(activity, requestId, 4));
    }

    @JavascriptInterface
    public void stopVoice() {
        activity.runOnUiThread(new CircuitUiAction(activity, 0));
    }
}
