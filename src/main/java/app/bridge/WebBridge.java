/*
 * Exposes the mechanics simulator's native features to JavaScript in its web view. The methods run
 * on a WebView thread, not the UI thread. Slow work such as AI calls and file saves goes to new
 * threads, and UI work is posted with runOnUiThread. State loads and saves use SharedPreferences
 * directly. Each method hands its arguments to a task or runnable bound to the same activity, and
 * results travel back to the page through JavaScript callbacks those tasks run.
 */
package app.bridge;

import com.elraro.assistant.MechSimulatorActivity;

public final class WebBridge {
    public final MechSimulatorActivity activity;

    public WebBridge(MechSimulatorActivity mechSimulatorActivity) {
        this.activity = mechSimulatorActivity;
    }

    @android.webkit.JavascriptInterface
    public final void askAi(java.lang.String id, java.lang.String mode, java.lang.String payload) {
        r5.j_2.e("id", id);
        r5.j_2.e("mode", mode);
        r5.j_2.e("payload", payload);
        // The request id and mode travel with the payload, so the reply can be matched to its
        // caller. Each call starts its own thread.
        new Thread(new app.bridge.DispatchTask(mode, payload, this.activity, id, 1)).start();
    }

    @android.webkit.JavascriptInterface
    public final void askLocalAi(java.lang.String requestId, java.lang.String prompt) {
        r5.j_2.e("requestId", requestId);
        r5.j_2.e("prompt", prompt);
        // Kind 1 of WebBridgeTask runs the local model and calls window.onAiResult with this
        // requestId.
        new Thread(new app.bridge.WebBridgeTask(this.activity, prompt, requestId, 1)).start();
    }

    @android.webkit.JavascriptInterface
    public final void close() {
        MechSimulatorActivity mechSimulatorActivity = this.activity;
        mechSimulatorActivity.runOnUiThread(new app.bridge.ActivityCleanupRunnable(mechSimulatorActivity, 0));
    }

    @android.webkit.JavascriptInterface
    public final java.lang.String loadBridgeState() {
        // Reads a different preferences file from loadState and saveState, and nothing in this
        // class writes it. A missing value gives an empty string.
        java.lang.String state = this.activity.getSharedPreferences("mech_bridge", 0).getString("state", "");
        return state == null ? "" : state;
    }

    @android.webkit.JavascriptInterface
    public final java.lang.String loadState() {
        java.lang.String state = this.activity.getSharedPreferences("mech_lab", 0).getString("state", "");
        return state == null ? "" : state;
    }

    @android.webkit.JavascriptInterface
    public final void saveImage(java.lang.String dataUrl, java.lang.String name) {
        r5.j_2.e("dataUrl", dataUrl);
        r5.j_2.e("name", name);
        new Thread(new app.bridge.WebBridgeTask(dataUrl, name, this.activity)).start();
    }

    @android.webkit.JavascriptInterface
    public final void saveJson(java.lang.String text, java.lang.String name) {
        r5.j_2.e("text", text);
        r5.j_2.e("name", name);
        // Dots are replaced too, so ".json" is the only extension. For example, "my plan.v2"
        // becomes "my_plan_v2.json".
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("[^A-Za-z0-9_]");
        r5.j_2.d("compile(...)", pattern);
        java.lang.String safeName = pattern.matcher(name).replaceAll("_");
        r5.j_2.d("replaceAll(...)", safeName);
        // The last string names the page callback that FileSaveTask is given for reporting the
        // result.
        new Thread(new app.bridge.FileSaveTask(this.activity, safeName.concat(".json"), text, "application/json", "window.onJsonSaved", 0)).start();
    }

    @android.webkit.JavascriptInterface
    public final void saveState(java.lang.String json) {
        r5.j_2.e("json", json);
        // States of 500000 characters or more are dropped without notice, and the page keeps no
        // way to know. apply writes in the background.
        if (json.length() < 500000) {
            this.activity.getSharedPreferences("mech_lab", 0).edit().putString("state", json).apply();
        }
    }

    @android.webkit.JavascriptInterface
    public final void saveText(java.lang.String text, java.lang.String name, java.lang.String mime) {
        r5.j_2.e("text", text);
        r5.j_2.e("name", name);
        r5.j_2.e("mime", mime);
        // Unlike saveJson, dots survive here, so the caller supplies the extension. For example,
        // "notes v1.txt" becomes "notes_v1.txt", saved with the given mime type.
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("[^A-Za-z0-9_.]");
        r5.j_2.d("compile(...)", pattern);
        java.lang.String safeName = pattern.matcher(name).replaceAll("_");
        r5.j_2.d("replaceAll(...)", safeName);
        new Thread(new app.bridge.FileSaveTask(this.activity, safeName, text, mime, "window.onToolFileSaved", 0)).start();
    }

    @android.webkit.JavascriptInterface
    public final void setArabic(boolean arabic) {
        MechSimulatorActivity mechSimulatorActivity = this.activity;
        mechSimulatorActivity.runOnUiThread(new app.bridge.FlagApplier(0, mechSimulatorActivity, arabic));
    }

    @android.webkit.JavascriptInterface
    public final void startVoice(java.lang.String requestId) {
        r5.j_2.e("requestId", requestId);
        MechSimulatorActivity mechSimulatorActivity = this.activity;
        // Kind 1 of this runnable starts voice capture for the given id on the UI thread.
        mechSimulatorActivity.runOnUiThread(new app.bridge.ScriptOrRecordRunnable(mechSimulatorActivity, requestId, 1));
    }

    @android.webkit.JavascriptInterface
    public final void stopVoice() {
        MechSimulatorActivity mechSimulatorActivity = this.activity;
        mechSimulatorActivity.runOnUiThread(new app.bridge.ActivityCleanupRunnable(mechSimulatorActivity, 1));
    }
}
