package app;

import app.assistant3.LocalAiManager;

import com.elraro.assistant.CircuitSimulatorActivity;

/**
 * The circuit lab's question to the on-device model (CircuitJsBridge.askLocalAi builds kind 15), run on its own
 * thread: the model is set up (downloaded first when missing, which makes the first question slow), answers the
 * prompt, and the answer or the error goes back to the page as window.onAiResult(requestId, ok, text).
 */
public final class BackgroundRunnable implements Runnable {
    public final CircuitSimulatorActivity activity;
    public final String prompt;
    public final String requestId;
    public final int kind;

    public BackgroundRunnable(CircuitSimulatorActivity activity, String prompt, String requestId, int kind) {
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
        CircuitSimulatorActivity.deliverAiResult(activity, requestId, ok, answer);
    }
}
