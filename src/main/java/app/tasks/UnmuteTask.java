package app.tasks;

import app.speech.LiveVoiceController;

/**
 * Fallback timer of LiveVoiceController: posted 60 s after listening muted the system streams, it
 * gives them their sound back if nothing has done so sooner.
 */
public final class UnmuteTask implements Runnable {
    public final int kind;
    public final LiveVoiceController controller;

    public UnmuteTask(int kind, LiveVoiceController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.restoreVolumes();
    }
}
