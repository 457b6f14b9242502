package example;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The device's speech engine as Android runs it: a new TextToSpeech reports its init (success) to its listener a moment
 * later on the main thread, and an utterance takes time to say (65 ms a character, one after another with QUEUE_ADD):
 * its onDone comes when it has been said, and stop() ends what is still being said with onStop. Robolectric's
 * ShadowTextToSpeech never calls the init listener and ends each utterance at once; the rest (the spoken texts) is its
 * own.
 */
@Implements(TextToSpeech.class)
public class SpeechEngineShadow extends ShadowTextToSpeech {
    static final long MS_PER_CHAR = 65L;

    /** Every engine the app made, oldest first (Robolectric keeps only the last). */
    public static final List<TextToSpeech> engines = new ArrayList<>();

    @RealObject
    private TextToSpeech engine;

    /** The engine's language at each utterance, in the order spoken. */
    final List<java.util.Locale> languages = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Object token = new Object();
    private final Map<String, Integer> lengths = new HashMap<>();
    private final List<String> saying = new ArrayList<>();
    private long sayingUntil;

    @Implementation
    @Override
    protected int initTts() {
        engines.add(engine);
        main.post(() -> {
            TextToSpeech.OnInitListener listener = getOnInitListener();
            if (listener != null && !isShutdown()) {
                listener.onInit(TextToSpeech.SUCCESS);
            }
        });
        return TextToSpeech.SUCCESS;
    }

    @Implementation
    @Override
    protected int speak(CharSequence text, int queueMode, Bundle params, String utteranceId) {
        if (queueMode == TextToSpeech.QUEUE_FLUSH) {
            interrupt();
        }
        lengths.put(utteranceId, text.length());
        int result = super.speak(text, queueMode, params, utteranceId);
        if (result == TextToSpeech.SUCCESS) {
            languages.add(getCurrentLanguage());
        }
        return result;
    }

    @Implementation
    @Override
    protected int stop() {
        interrupt();
        return super.stop();
    }

    private void interrupt() {
        main.removeCallbacksAndMessages(token);
        sayingUntil = 0;
        UtteranceProgressListener listener = super.getUtteranceProgressListener();
        List<String> cut = new ArrayList<>(saying);
        saying.clear();
        if (listener != null) {
            for (String id : cut) {
                listener.onStop(id, true);
            }
        }
    }

    /** The app's listener, with onDone held back until the utterance has been said. */
    @Override
    public UtteranceProgressListener getUtteranceProgressListener() {
        UtteranceProgressListener real = super.getUtteranceProgressListener();
        if (real == null) {
            return null;
        }
        return new UtteranceProgressListener() {
            @Override
            public void onStart(String id) {
                saying.add(id);
                real.onStart(id);
            }

            @Override
            public void onDone(String id) {
                Integer length = lengths.remove(id);
                long now = SystemClock.uptimeMillis();
                sayingUntil = Math.max(now, sayingUntil) + MS_PER_CHAR * (length == null ? 0 : length);
                main.postAtTime(() -> {
                    if (saying.remove(id) && !isShutdown()) {
                        real.onDone(id);
                    }
                }, token, sayingUntil);
            }

            @Override
            public void onError(String id) {
                real.onError(id);
            }
        };
    }
}
