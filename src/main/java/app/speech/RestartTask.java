package app.speech;

/**
 * Delayed restart of listening, posted by LiveVoiceController after a silence timeout (kind 0) or
 * at the end of a spoken reply (kind 1); both kinds restart the same way. It is dropped when a
 * newer turn has begun since it was posted.
 */
public final class RestartTask implements Runnable {
    public final LiveVoiceController controller;
    public final int generation;
    public final int kind;

    public RestartTask(LiveVoiceController controller, int generation, int kind) {
        this.controller = controller;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public void run() {
        LiveVoiceController c = controller;
        // startRecognition itself does nothing once the session is no longer active.
        if (c.generation != generation) return;
        c.startRecognition();
    }
}
