package app;

import android.app.Activity;

import app.assistant3.LocalAiManager;

import com.elraro.assistant.CircuitSimulatorActivity;
import com.elraro.assistant.RobotStudioActivity;

/**
 * A simulator page's question to the on-device model, run on its own thread: kind 15 is the circuit lab's
 * (CircuitJsBridge.askLocalAi), kind 16 the robot studio's (RobotJsBridge.askLocalAi). The model is set up
 * (downloaded first when missing, which makes the first question slow), answers the prompt, and the answer or the
 * error goes back to the page as window.onAiResult(requestId, ok, text).
 */
public final class BackgroundRunnable implements Runnable {
    public final Activity activity;
    public final String prompt;
    public final String requestId;
    public final int kind;

    public BackgroundRunnable(Activity activity, String prompt, String requestId, int kind) {
        this.activity = activity;
        this.prompt = prompt;
        this.requestId = requestId;
        this.kind = kind;
    }

    @Override
    public void run() {
        String answer;
        boolean ok;
        try {
            LocalAiManager manager = LocalAiManager.INSTANCE;
            manager.init(activity.getApplicationContext());
            if (!manager.isModelDownloaded()) {
                manager.downloadModel();
            }
            answer = manager.generateResponse(prompt);
            ok = true;
        } catch (Throwable thrown) {
            String message = thrown.getMessage();
            answer = "Local AI error: " + (message == null ? thrown.getClass().getSimpleName() : message);
            ok = false;
        }
        if (kind == 16) {
            RobotStudioActivity.deliverResult((RobotStudioActivity) activity, requestId, ok, answer);
        } else {
            CircuitSimulatorActivity.deliverAiResult((CircuitSimulatorActivity) activity, requestId, ok, answer);
        }
    }
}
