// Cases 0, 2 and the default of app.voice.TtsInitListener moved here unchanged, out of the build: the
// only construction in the tree is kind 1 (LiveVoiceController), and these cases need classes or
// members found nowhere in the build (SpeakingService.onTtsInit, app.speech.SpeechPlayer,
// app.account.VoiceSelector).
package app.voice;

import com.elraro.assistant.service.SpeakingService;
import app.speech.SpeechPlayer;
import app.account.VoiceSelector;

/**
 * Handles an engine init status n by caseTag, with flushWatchdog holding the object to set up:
 * SpeakingService for 0, SpeechPlayer for 2, VoiceSelector otherwise. A status of 0 is
 * TextToSpeech.SUCCESS.
 */
final class TtsInitListenerCases {
    final void invoke(int caseTag, Object obj, Object target) {
        switch (caseTag) {
            case 0:
                SpeakingService.onTtsInit(n, (SpeakingService) this.flushWatchdog);
                return;
            case 2: {
                SpeechPlayer player = (SpeechPlayer) this.flushWatchdog;
                // On a failed init the player stays not ready and gets no progress listener.
                if (n == 0) {
                    TextToSpeech textToSpeech = player.tts;
                    if (textToSpeech != null) {
                        textToSpeech.setOnUtteranceProgressListener(player.progressListener);
                    }
                    // ready is set after the listener is attached, so a ready player already has
                    // its progress callbacks.
                    player.ready = true;
                }
                return;
            }
            default: {
                VoiceSelector voiceSelector = (VoiceSelector) this.flushWatchdog;
                TextToSpeech textToSpeech = voiceSelector.tts;
                M6.b0_2 readyState = voiceSelector.ready;
                // Both a successful init and a non-null engine are needed; otherwise readyState
                // gets FALSE below.
                if (n == 0 && textToSpeech != null) {
                    Locale locale = voiceSelector.locale;
                    int languageResult = textToSpeech.setLanguage(locale);
                    // setLanguage returns -1 (LANG_MISSING_DATA) or -2 (LANG_NOT_SUPPORTED) when
                    // the locale cannot be used. Any other result, such as 0 or 1, continues the
                    // setup.
                    if (languageResult != -2 && languageResult != -1) {
                        try {
                            Set<Voice> voices = textToSpeech.getVoices();
                            // A null voice set is treated as empty, so no voice is picked.
                            Iterable iterable = voices == null ? Collections.emptySet() : voices;
                            ArrayList arrayList = new ArrayList();
                            // Offline, installed voices of the selected language only.
                            for (Object item : iterable) {
                                Voice voice = (Voice) item;
                                // Only the language part is compared, so an en-GB voice passes for
                                // an en-US locale.
                                if (Objects.equals(voice.getLocale().getLanguage(), locale.getLanguage())
                                        && !voice.isNetworkConnectionRequired()) {
                                    Set<String> features = voice.getFeatures();
                                    // Voices whose data is not downloaded carry the "notInstalled"
                                    // feature and are skipped.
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
                                // The strict less-than keeps the earliest of equal qualities: for
                                // qualities 300, 400 and 400, the second voice wins.
                                if (iterator.hasNext()) {
                                    int quality = ((Voice) best).getQuality();
                                    do {
                                        Object next = iterator.next();
                                        int nextQuality = ((Voice) next).getQuality();
                                        if (quality < nextQuality) {
                                            best = next;
                                            quality = nextQuality;
                                        }
                                    } while (iterator.hasNext());
                                }
                            }
                            Voice voice = (Voice) best;
                            // best is null when no voice passed the filter, and the engine then
                            // keeps the voice set by setLanguage.
                            if (voice != null) {
                                textToSpeech.setVoice(voice);
                            }
                        }
                        catch (Throwable throwable) {
                            // A failure while listing or setting voices goes no further. The setup
                            // below still runs, and readyState still gets TRUE.
                            ResultKt.createFailure(throwable);
                        }
                        // Rate, pitch and listener are set for every accepted language, whether or
                        // not a voice was chosen.
                        textToSpeech.setSpeechRate(0.95f);
                        textToSpeech.setPitch(1.0f);
                        textToSpeech.setOnUtteranceProgressListener(new UtteranceListener(3, voiceSelector));
                        // TRUE is passed only after rate, pitch and the UtteranceListener are in
                        // place.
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
