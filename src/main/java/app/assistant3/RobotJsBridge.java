/*
 * JavaScript interface for the robot studio page, built like the mech bridge. State lives in
 * robot_lab preferences, and the mech_bridge state can be read here too. AI and local AI questions
 * run on new threads, voice input is posted to the UI thread, and firmware flashing runs as a
 * coroutine on the activity's scope.
 */
package app.assistant3;

import android.webkit.JavascriptInterface;

import com.elraro.assistant.RobotStudioActivity;

import app.BackgroundRunnable;
import app.tasks.TaskRunnable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RobotJsBridge {
    public final RobotStudioActivity activity;

    public RobotJsBridge(RobotStudioActivity robotStudioActivity) {
        this.activity = robotStudioActivity;
    }

    @JavascriptInterface
    public final void saveState(String json) {
        // Same 500000-character cap as the mech bridge; longer state is not saved and no error is
        // given.
        if (json.length() < 500000) {
            this.activity.getSharedPreferences("robot_lab", 0).edit().putString("state", json).apply();
        }
    }

    @JavascriptInterface
    public final String loadState() {
        String string = this.activity.getSharedPreferences("robot_lab", 0).getString("state", "");
        String string2 = "";
        if (string != null) {
            string2 = string;
        }
        return string2;
    }

    @JavascriptInterface
    public final String loadBridgeState() {
        // Reads the same mech_bridge store as MechJsBridge, so both pages see one shared bridge
        // state.
        String string = this.activity.getSharedPreferences("mech_bridge", 0).getString("state", "");
        String string2 = "";
        if (string != null) {
            string2 = string;
        }
        return string2;
    }

    @JavascriptInterface
    public final void askAi(String callbackId, String tutorText, String blocksJson) {
        // TaskRunnable gets mode 8 here, against 7 in the mech bridge, with the tutor text, blocks
        // JSON and callback id.
        new Thread(new TaskRunnable(tutorText, blocksJson, this.activity, callbackId, 8)).start();
    }

    @JavascriptInterface
    public final void askLocalAi(String requestId, String question) {
        new Thread(new BackgroundRunnable(this.activity, question, requestId, 16)).start();
    }

    @JavascriptInterface
    public final void startVoice(String w) {
        RobotStudioActivity robotStudioActivity = this.activity;
        // Mode 1 of RobotVoiceTask treats w as the request id and starts speech recognition.
        robotStudioActivity.runOnUiThread(new RobotVoiceTask(robotStudioActivity, w, 1));
    }

    @JavascriptInterface
    public final void flashEsp32(String firmware) {
        RobotStudioActivity robotStudioActivity = this.activity;
        // The lambda hands the launch continuation to flashResult with the activity and firmware;
        // because it runs on the activity's scope, it is cancelled with that scope.
        Function2 flashTask = (scope, continuation) -> FlashResultSuspendKt.flashResult(robotStudioActivity, firmware, (Continuation) continuation);
        BuildersKt.launch(robotStudioActivity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, flashTask);
    }
}
