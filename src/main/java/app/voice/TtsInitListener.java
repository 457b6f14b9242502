package app.voice;

import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import com.elraro.assistant.service.SpeakingService;

import app.speech.LiveVoiceController;
import app.speech.SpeechPlayer;
import app.account.VoiceSelector;

import kotlin.ResultKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final int flush;
    public final Object flushWatchdog;

    public TtsInitListener(int n, Object object) {
        this.flush = n;
        this.flushWatchdog = object;
    }

    @Override
    public final void onInit(int n) {
        // flush selects the owner type. Any value other than 0, 1 or 2 is treated as a
        // VoiceSelector.
        switch (this.flush) {
            case 0:
                // The status is forwarded as is, whether or not initialization succeeded.
                SpeakingService.onTtsInit(n, (SpeakingService) this.flushWatchdog);
                return;
            case 1: {
                LiveVoiceController controller = (LiveVoiceController) this.flushWatchdog;
                // A status of 0 is TextToSpeech.SUCCESS. On failure, ready is left unchanged.
                if (n == 0) {
                    TextToSpeech textToSpeech = controller.tts;
                    if (textToSpeech != null) {
                        textToSpeech.setOnUtteranceProgressListener(new UtteranceListener(1, controller));
                    }
                    controller.ready = true;
                }
                return;
            }
            case 2: {
                SpeechPlayer player = (SpeechPlayer) this.flushWatchdog;
                if (n == 0) {
                    TextToSpeech textToSpeech = player.tts;
                    if (textToSpeech != null) {
                        textToSpeech.setOnUtteranceProgressListener(player.progressListener);
                    }
                    player.ready = true;
                }
                return;
            }
            default: {
                VoiceSelector voiceSelector = (VoiceSelector) this.flushWatchdog;
                TextToSpeech textToSpeech = voiceSelector.tts;
                M6.b0_2 readyState = voiceSelector.ready;
                // readyState always gets a value, TRUE or FALSE, so anything waiting on it is
                // released.
                if (n == 0 && textToSpeech != null) {
                    Locale locale = voiceSelector.locale;
                    int languageResult = textToSpeech.setLanguage(locale);
                    // -1 means missing language data and -2 means the language is not supported.
                    // In both cases the engine is reported not ready.
                    if (languageResult != -2 && languageResult != -1) {
                        try {
                            Set<Voice> voices = textToSpeech.getVoices();
                            Iterable iterable = voices == null ? Collections.emptySet() : voices;
                            ArrayList arrayList = new ArrayList();
                            // Offline, installed voices of the selected language only.
                            for (Object item : iterable) {
                                Voice voice = (Voice) item;
                                if (Objects.equals(voice.getLocale().getLanguage(), locale.getLanguage())
                                        && !voice.isNetworkConnectionRequired()) {
                                    Set<String> features = voice.getFeatures();
                                    if (features != null && features.contains("notInstalled")) {
                                        continue;
                                    }
                                    arrayList.add(item);
                                }
                            }
                            // Pick the voice with the highest quality.
                            Iterator iterator = arrayList.iterator();
                            Object best;
                            if (!iterator.hasNext()) {
                                best = null;
                            } else {
                                best = iterator.next();
                                if (iterator.hasNext()) {
                                    int quality = ((Voice) best).getQuality();
                                    do {
                                        Object next = iterator.next();
                                        int nextQuality = ((Voice) next).getQuality();
                                        // The comparison is strict, so on a quality tie the voice
                                        // listed first is kept.
                                        if (quality < nextQuality) {
                                            best = next;
                                            quality = nextQuality;
                                        }
                                    } while (iterator.hasNext());
                                }
                            }
                            Voice voice = (Voice) best;
                            if (voice != null) {
                                textToSpeech.setVoice(voice);
                            }
                        }
                        catch (Throwable throwable) {
                            // A failure while choosing a voice is swallowed. Rate, pitch and
                            // listener are still set, and ready is TRUE, using the engine's
                            // default voice.
                            ResultKt.createFailure(throwable);
                        }
                        textToSpeech.setSpeechRate(0.95f);
                        textToSpeech.setPitch(1.0f);
                        textToSpeech.setOnUtteranceProgressListener(new UtteranceListener(3, voiceSelector));
                        readyState.R(Boolean.TRUE);
                    } else {
                        readyState.R(Boolean.FALSE);
                    }
                } else {
                    readyState.R(Boolean.FALSE);
                }
                return;
            }
        }
    }
}
