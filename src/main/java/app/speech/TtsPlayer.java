package app.speech;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Audio focus of a spoken reply. prepare() is called before each sentence and asks, once per
 * reply, for transient focus that lets other audio duck; stopWithFadeOut() gives the focus back a
 * moment after the last sentence, so ducked audio fades back in after the speech has ended rather
 * than over its tail. A new prepare() within that moment keeps the focus.
 */
public final class TtsPlayer {
    /** Delay before the focus is given back, in milliseconds. */
    public static final long FADE_OUT_MS = 300L;

    public final AudioManager audioManager;
    public final ControllerCallback callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable releaseTask = this::release;
    public AudioFocusRequest focusRequest;

    public TtsPlayer(Context context, ControllerCallback callback) {
        this.audioManager = context.getSystemService(AudioManager.class);
        this.callback = callback;
    }

    public final void prepare() {
        handler.removeCallbacks(releaseTask);
        AudioManager am = audioManager;
        if (focusRequest != null || am == null) return;
        try {
            AudioFocusRequest request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_ASSISTANT)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
                    .setOnAudioFocusChangeListener(callback, handler)
                    .build();
            // Kept only when granted, so release never abandons a request that was refused.
            if (am.requestAudioFocus(request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                focusRequest = request;
            }
        } catch (Exception ignored) {
        }
    }

    public final void stopWithFadeOut() {
        handler.removeCallbacks(releaseTask);
        if (focusRequest != null) {
            handler.postDelayed(releaseTask, FADE_OUT_MS);
        }
    }

    public final void release() {
        AudioFocusRequest request = focusRequest;
        focusRequest = null;
        if (request == null || audioManager == null) return;
        try {
            audioManager.abandonAudioFocusRequest(request);
        } catch (Exception ignored) {
        }
    }
}
