/*
 * Runnable that, for kind 0, restarts listening on a SpeechInputController with the two stored
 * strings, but only if the stored counter still equals the controller's sessionCounter when it
 * runs.
 */
package app.voice;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Map;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int attempt;
    public final Object extra;

    /**
     * Takes the counter first and the kind second; run acts only on kind 0, so any other kind
     * makes run return without doing anything.
     */
    public TaskRunner(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.kind = i2;
        this.target = obj;
        this.payload = obj2;
        this.attempt = i;
        this.extra = obj3;
    }

    public TaskRunner(int attempt, SpeechInputController target, String payload, String extra) {
        this.kind = 0;
        this.attempt = attempt;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SpeechInputController speechInputController = (SpeechInputController) this.target;
                // Only restarts if no newer session has begun
                if (this.attempt == speechInputController.sessionCounter) {
                    speechInputController.startListening((String) this.payload, (String) this.extra);
                }
                return;
            }
        }
    }
}
