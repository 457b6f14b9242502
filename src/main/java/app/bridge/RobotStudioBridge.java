/*
 * Methods that the WebView's JavaScript calls to reach the robot studio activity. AI requests run
 * on new threads, ESP32 flashing is launched on the activity's uiScope, and voice input is posted
 * to the UI thread. State strings are written to and read from SharedPreferences. Bridge calls
 * arrive on a WebView background thread, so work that touches views is handed off.
 */
package app.bridge;

import android.webkit.JavascriptInterface;

import com.elraro.assistant.RobotStudioActivity;

/** JavaScript bridge exposed to the robot studio WebView. */
public final class RobotStudioBridge {
    public final RobotStudioActivity activity;

    public RobotStudioBridge(RobotStudioActivity robotStudioActivity) {
        this.activity = robotStudioActivity;
    }

    @JavascriptInterface
    public final void askAi(String id, String tutor, String prompt) {
        r5.j_2.e("id", id);
        r5.j_2.e("tutor", tutor);
        r5.j_2.e("prompt", prompt);
        // Each call starts its own thread, and nothing here limits how many requests run at once.
        new Thread(new DispatchTask(tutor, prompt, activity, id, 2)).start();
    }

    @JavascriptInterface
    public final void askLocalAi(String requestId, String prompt) {
        r5.j_2.e("requestId", requestId);
        r5.j_2.e("prompt", prompt);
        new Thread(new A.i0_2(activity, prompt, requestId, 2)).start();
    }

    @JavascriptInterface
    public final void flashEsp32(String code) {
        r5.j_2.e("code", code);
        final RobotStudioActivity robotStudioActivity = activity;
        M6.w.r(robotStudioActivity.uiScope, null,
                new FlashEsp32Task(robotStudioActivity, code, null), 3);
    }

    @JavascriptInterface
    public final String loadBridgeState() {
        // Reads the mech_bridge file, which no method here writes; a missing key yields the empty
        // string.
        String string = activity.getSharedPreferences("mech_bridge", 0)
                .getString("state", "");
        return string == null ? "" : string;
    }

    @JavascriptInterface
    public final String loadState() {
        String string = activity.getSharedPreferences("robot_lab", 0)
                .getString("state", "");
        return string == null ? "" : string;
    }

    @JavascriptInterface
    public final void saveState(String json) {
        r5.j_2.e("json", json);
        // JSON of 500000 characters or more is dropped without notice, so the state saved earlier
        // stays in place.
        if (json.length() < 500000) {
            activity.getSharedPreferences("robot_lab", 0)
                    .edit().putString("state", json).apply();
        }
    }

    @JavascriptInterface
    public final void setAppLanguage(String language) {
        r5.j_2.e("language", language);
        // Only exactly "en" selects English; every other value, "EN" included, becomes "ar".
        activity.appLanguage = !language.equals("en") ? "ar" : "en";
    }

    @JavascriptInterface
    public final void startVoice(final String id) {
        r5.j_2.e("id", id);
        final RobotStudioActivity robotStudioActivity = activity;
        robotStudioActivity.runOnUiThread(new RobotStudioTask(robotStudioActivity, id, 1));
    }
}
