/*
 * JavaScript interface exposed to the mech simulator page. State is kept as one JSON string in
 * private preferences. Image saves, AI questions and local AI questions each start a new thread.
 * Close, voice start and voice stop are posted to the activity's UI thread, because
 * JavascriptInterface calls arrive on a WebView background thread.
 */
package app.assistant3;

import android.webkit.JavascriptInterface;

import com.elraro.assistant.MechSimulatorActivity;

import app.tasks.TaskRunnable;

public final class MechJsBridge {
    public final MechSimulatorActivity activity;

    public MechJsBridge(MechSimulatorActivity mechSimulatorActivity) {
        this.activity = mechSimulatorActivity;
    }

    @JavascriptInterface
    public final void saveState(String json) {
        // Strings of 500000 characters or more are dropped without notice; apply writes to disk
        // asynchronously, but a loadState right after still sees the new value in memory.
        if (json.length() < 500000) {
            this.activity.getSharedPreferences("mech_lab", 0).edit().putString("state", json).apply();
        }
    }

    @JavascriptInterface
    public final String loadState() {
        // Returns an empty string when nothing was saved, so the page never receives null.
        String string = this.activity.getSharedPreferences("mech_lab", 0).getString("state", "");
        String string2 = "";
        if (string != null) {
            string2 = string;
        }
        return string2;
    }

    @JavascriptInterface
    public final void saveImage(String dataUrl, String name) {
        new Thread(new MechBackgroundTask(dataUrl, name, this.activity)).start();
    }

    @JavascriptInterface
    public final void close() {
        MechSimulatorActivity mechSimulatorActivity = this.activity;
        mechSimulatorActivity.runOnUiThread(new SimulatorCleanupTask(mechSimulatorActivity, 0));
    }

    @JavascriptInterface
    public final String loadBridgeState() {
        // Reads the mech_bridge preferences, the same store RobotJsBridge reads; nothing in this
        // class writes it.
        String string = this.activity.getSharedPreferences("mech_bridge", 0).getString("state", "");
        String string2 = "";
        if (string != null) {
            string2 = string;
        }
        return string2;
    }

    @JavascriptInterface
    public final void askAi(String id, String prompt, String ctx) {
        // The argument order changes here: TaskRunnable takes prompt, ctx, activity, id and mode
        // 7.
        new Thread(new TaskRunnable(prompt, ctx, this.activity, id, 7)).start();
    }

    @JavascriptInterface
    public final void askLocalAi(String requestId, String question) {
        new Thread(new MechBackgroundTask(this.activity, question, requestId)).start();
    }

    @JavascriptInterface
    public final void startVoice(String requestId) {
        MechSimulatorActivity mechSimulatorActivity = this.activity;
        mechSimulatorActivity.runOnUiThread(new VoiceOrJsTask(mechSimulatorActivity, requestId, 0));
    }

    @JavascriptInterface
    public final void stopVoice() {
        MechSimulatorActivity mechSimulatorActivity = this.activity;
        mechSimulatorActivity.runOnUiThread(new SimulatorCleanupTask(mechSimulatorActivity, 1));
    }
}
