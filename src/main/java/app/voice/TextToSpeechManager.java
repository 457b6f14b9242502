/*
 * Speaks text either through a human-voice player or the platform TextToSpeech engine. speak uses
 * the player when VoiceSettings allows the human voice, and otherwise falls back to speakDirect.
 * speakDirect needs ttsReady set and an engine present. Construction loads the voice settings,
 * then starts the engine's asynchronous initialization. stopSpeaking halts both paths and reports
 * a false completion if the human voice was active. shutdown releases both paths.
 */
package app.voice;

import app.assistant.SuspendAction;

import app.assistant2.ActionTask;
import app.assistant2.TtsInitListener;
import app.assistant2.TtsProgressListener;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TextToSpeechManager {
    public Function1 completionCallback;
    public final Context context;
    public volatile boolean humanVoiceActive;
    public volatile Pair pendingRequest;
    public final TtsProgressListener queueListener;
    public final TtsPlayer speechQueue;
    public TextToSpeech tts;
    public volatile boolean ttsReady;
    /**
     * Makes each engine utterance id unique within this manager: va-1, va-2, and so on.
     */
    public int utteranceCounter;

    public TextToSpeechManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context.getApplicationContext();
        this.speechQueue = new TtsPlayer();
        this.queueListener = new TtsProgressListener(1, this);
        VoiceSettings voiceSettings = VoiceSettings.instance;
        Context context2 = this.context;
        Intrinsics.checkNotNullExpressionValue(context2, "appContext");
        // Settings are loaded before any speak call, so the human-voice check reads the stored
        // values rather than the defaults. Repeated loads return immediately.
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
        // After shutdown, speakDirect returns false because tts is null and ttsReady is false.
        // Nothing here creates a new engine.
        this.tts = null;
        this.ttsReady = false;
    }

    public final boolean speak(String text, Locale locale) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Blank text returns false without touching either path.
        if (StringsKt.isBlank(text)) {
            return false;
        }
        Context context = this.context;
        Intrinsics.checkNotNullExpressionValue(context, "appContext");
        if (!VoiceSettings.canUseHumanVoice(context)) {
            return speakDirect(text, locale);
        }
        // The flag is set before queuing so stopSpeaking can interrupt the player. true means the
        // text was queued, not that playback succeeded.
        this.humanVoiceActive = true;
        this.speechQueue.speak(text, ((VoiceSettingsState) VoiceSettings.settingsState.getValue()).voiceId, false, new ActionTask(3, this), new SuspendAction(this, 2, locale));
        return true;
    }

    public final boolean speakDirect(String text, Locale locale) {
        TextToSpeech textToSpeech = this.tts;
        if (!this.ttsReady || textToSpeech == null || StringsKt.isBlank(text)) {
            return false;
        }
        // setLanguage results -1 and -2 (missing data, not supported) abort. Any other result
        // proceeds.
        int language = textToSpeech.setLanguage(locale);
        if (language == -2 || language == -1) {
            return false;
        }
        int counter = this.utteranceCounter + 1;
        this.utteranceCounter = counter;
        // The text is cut to one character less than the engine's maximum input length. Queue mode
        // 0 flushes the current utterance, and only a result of 0 (SUCCESS) returns true.
        return textToSpeech.speak(StringsKt.take(text, -1 + TextToSpeech.getMaxSpeechInputLength()), 0, null, "va-" + counter) == 0;
    }

    /** The name the decompiled microphone toggle (SpeechSessionAction) calls stopSpeaking by. */
    public final void stop() {
        stopSpeaking();
    }

    public final void stopSpeaking() {
        // The pending request is dropped first. The callback receives false only when the human
        // voice was playing. The engine is stopped in every case.
        this.pendingRequest = null;
        if (this.humanVoiceActive) {
            this.humanVoiceActive = false;
            this.speechQueue.interrupt();
            Function1 callback = this.completionCallback;
            if (callback != null) {
                callback.invoke(Boolean.FALSE);
            }
        }
        TextToSpeech textToSpeech = this.tts;
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }
}
