/*
 * Runs one of three VoiceWakeController actions as a Runnable, picked by the integer code given to
 * the constructor.
 */
package app.assistant2;

public final class ActionRunnable implements Runnable {
    public final int action;
    public final VoiceWakeController target;

    public ActionRunnable(VoiceWakeController voiceWakeController, int i) {
        this.action = i;
        this.target = voiceWakeController;
    }

    @Override
    public final void run() {
        // Codes 0, 3 and any unknown code all restart listening. Only 1 shows and dispatches, and
        // only 2 resumes.
        switch (this.action) {
            case 0:
                this.target.restartListening();
                return;
            case 1:
                this.target.showAndDispatch();
                return;
            case 2:
                this.target.resumeListening();
                return;
            case 3:
                this.target.restartListening();
                return;
            default:
                this.target.restartListening();
                return;
        }
    }
}
