package app.speech;

import android.media.AudioManager;

/**
 * Audio-focus listener of a LiveVoiceController's reply player. When another app takes the audio
 * focus for good while a reply is being spoken, the reply is cut short and the controller listens
 * again, as a tap on the microphone would do. Short losses are left to the system's ducking.
 */
public final class ControllerCallback implements AudioManager.OnAudioFocusChangeListener {
    public final LiveVoiceController controller;
    public final int kind;

    public ControllerCallback(LiveVoiceController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            controller.resumeListening();
        }
    }
}
