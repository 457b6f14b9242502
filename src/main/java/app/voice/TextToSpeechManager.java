package app.voice;

import app.assistant.SuspendAction;

import app.assistant2.ActionTask;
import app.assistant2.TtsInitListener;
import app.assistant2.TtsProgressListener;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class TextToSpeechManager {
    public l5.k_2 completionCallback;
    public final Context context;
    public volatile boolean humanVoiceActive;
    public volatile X4.i_2 pendingRequest;
    public final TtsProgressListener queueListener;
    public final TtsPlayer speechQueue;
    public TextToSpeech tts;
    public volatile boolean ttsReady;
    public int utteranceCounter;

    public TextToSpeechManager(Context context) {
        m5.j_2.e("context", context);
        this.context = context.getApplicationContext();
        this.speechQueue = new TtsPlayer();
        this.queueListener = new TtsProgressListener(1, this);
        VoiceSettings voiceSettings = VoiceSettings.instance;
        Context context2 = this.context;
        m5.j_2.d("appContext", context2);
        // Settings are loaded before the engine is created, so canUseHumanVoice reads stored
        // values rather than the static defaults.
        voiceSettings.loadSettings(context2);
        this.tts = new TextToSpeech(this.context, new TtsInitListener(1, this));
    }

    public final void shutdown() {
        this.speechQueue.interrupt();
        this.humanVoiceActive = false;
        TextToSpeech textToSpeech = this.tts;
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
        TextToSpeech textToSpeech2 = this.tts;
        if (textToSpeech2 != null) {
            textToSpeech2.shutdown();
        }
        this.tts = null;
        this.ttsReady = false;
    }

    /**
     * Returns true as soon as the text is handed to speechQueue. It does not wait for playback to
     * finish.
     */
    public final boolean speak(String text, Locale locale) {
        m5.j_2.e("text", text);
        if (G6.m_2.u0(text)) {
            return false;
        }
        Context context = this.context;
        m5.j_2.d("appContext", context);
        if (!VoiceSettings.canUseHumanVoice(context)) {
            return speakDirect(text, locale);
        }
        this.humanVoiceActive = true;
        this.speechQueue.speak(text, ((VoiceSettingsState) VoiceSettings.settingsState.getValue()).voiceId, false, new ActionTask(3, this), new SuspendAction(this, 2, locale));
        return true;
    }

    public final boolean speakDirect(String text, Locale locale) {
        TextToSpeech textToSpeech = this.tts;
        // Refuses until ttsReady is set, and after shutdown, which nulls tts.
        if (!this.ttsReady || textToSpeech == null || G6.m_2.u0(text)) {
            return false;
        }
        int language = textToSpeech.setLanguage(locale);
        // -1 (missing data) and -2 (unsupported locale) leave no usable voice, so nothing is
        // queued.
        if (language == -2 || language == -1) {
            return false;
        }
        int counter = this.utteranceCounter + 1;
        this.utteranceCounter = counter;
        // Queue mode 0 flushes earlier utterances. Each call gets a fresh id built from the
        // counter and "va-". Returns true only when speak returns 0 (SUCCESS).
        return textToSpeech.speak(G6.m_2.M0(-1 + TextToSpeech.getMaxSpeechInputLength(), text), 0, null, l.s_2.a(counter, "va-")) == 0;
    }

    public final void stopSpeaking() {
        this.pendingRequest = null;
        // The completion callback gets false only when human-voice playback is cut off. The system
        // engine is stopped in every case.
        if (this.humanVoiceActive) {
            this.humanVoiceActive = false;
            this.speechQueue.interrupt();
            l5.k_2 callback = this.completionCallback;
            if (callback != null) {
                callback.i(Boolean.FALSE);
            }
        }
        TextToSpeech textToSpeech = this.tts;
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }
}
