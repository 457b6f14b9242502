package app.speech;

import android.media.AudioManager;

/* Callback receiver that ignores audio focus changes from the system. */
public final class NoOpAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Focus changes have no effect; playback is neither paused nor ducked here.
     */
    @Override
    public final void onAudioFocusChange(int focusChange) {
    }
}
