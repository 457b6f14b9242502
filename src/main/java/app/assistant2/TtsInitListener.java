/*
 * Handles text-to-speech engine start-up for two kinds of owner, picked by the kind code. Kind 1
 * readies a TextToSpeechManager and replays the single request that arrived before the engine was
 * ready. Any other kind sets up a TextToSpeechSpeaker's engine: language, best installed offline
 * voice, rate, pitch and progress listener. It then completes the speaker's readyDeferred with
 * true, or with false when setup cannot start, so callers waiting on it learn whether speech is
 * usable.
 */
package app.assistant2;

import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import app.assistant.ui.TextToSpeechSpeaker;
import app.voice.TextToSpeechManager;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableDeferred;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final int kind;
    public final Object owner;

    public TtsInitListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onInit(int i) {
        boolean notInstalled;
        switch (this.kind) {
            case 1:
                TextToSpeechManager this$0 = (TextToSpeechManager) this.owner;
                // Only status 0 counts as success. On any other status the manager stays not ready
                // and keeps its pending request.
                if (i == 0) {
                    TextToSpeech textToSpeech = this$0.tts;
                    if (textToSpeech != null) {
                        textToSpeech.setOnUtteranceProgressListener(this$0.queueListener);
                    }
                    this$0.ttsReady = true;
                    Pair pair = this$0.pendingRequest;
                    if (pair != null) {
                        // The pending request is cleared before it is spoken, so it is replayed
                        // only once.
                        this$0.pendingRequest = null;
                        this$0.speakDirect((String) pair.getFirst(), (Locale) pair.getSecond());
                        return;
                    }
                    return;
                }
                return;
            default:
                TextToSpeechSpeaker session = (TextToSpeechSpeaker) this.owner;
                TextToSpeech textToSpeech2 = session.tts;
                CompletableDeferred readyDeferred = session.getReadyDeferred();
                // The deferred completes false on a failed status, a missing engine, or a
                // setLanguage result of -2 or -1. Only a language switch that passes these checks
                // goes on to true.
                if (i == 0 && textToSpeech2 != null) {
                    Locale locale = session.getLocale();
                    int language = textToSpeech2.setLanguage(locale);
                    if (language != -2 && language != -1) {
                        try {
                            Set<Voice> voices = textToSpeech2.getVoices();
                            Iterable iterable = (Iterable) (voices == null ? EmptySet.INSTANCE : voices);
                            ArrayList candidates = new ArrayList();
                            // Keep only installed offline voices of the requested language
                            for (Object obj : iterable) {
                                Voice voice = (Voice) obj;
                                if (Intrinsics.areEqual(voice.getLocale().getLanguage(), locale.getLanguage()) && !voice.isNetworkConnectionRequired()) {
                                    Set<String> features = voice.getFeatures();
                                    // A voice is dropped only when its feature set contains
                                    // "notInstalled". A null feature set counts as installed.
                                    if (features == null || !features.contains("notInstalled")) {
                                        notInstalled = false;
                                    } else {
                                        notInstalled = true;
                                    }
                                    if (!notInstalled) {
                                        candidates.add(obj);
                                    }
                                }
                            }
                            // Pick the candidate with the highest quality
                            Iterator it = candidates.iterator();
                            Object next;
                            if (!it.hasNext()) {
                                next = null;
                            } else {
                                next = it.next();
                                if (it.hasNext()) {
                                    int quality = ((Voice) next).getQuality();
                                    do {
                                        Object next2 = it.next();
                                        int quality2 = ((Voice) next2).getQuality();
                                        // The strict comparison keeps the first of equally rated
                                        // voices, so qualities 300, 400, 400 pick the first 400.
                                        if (quality < quality2) {
                                            next = next2;
                                            quality = quality2;
                                        }
                                    } while (it.hasNext());
                                }
                            }
                            Voice voice2 = (Voice) next;
                            // With no candidate, the engine keeps whatever voice setLanguage left
                            // in place.
                            if (voice2 != null) {
                                textToSpeech2.setVoice(voice2);
                            }
                        } catch (Throwable error) {
                            // The failure result is built and then discarded, so an error while
                            // choosing a voice does not stop setup. Rate, pitch and listener are
                            // still set, and the deferred still completes true.
                            ResultKt.createFailure(error);
                        }
                        // A rate of 0.95 is slightly slower than normal, and a pitch of 1.0 is the
                        // normal pitch.
                        textToSpeech2.setSpeechRate(0.95f);
                        textToSpeech2.setPitch(1.0f);
                        // Utterance progress goes to a TtsProgressListener of kind 2 bound to this
                        // speaker.
                        textToSpeech2.setOnUtteranceProgressListener(new TtsProgressListener(2, session));
                        readyDeferred.complete(Boolean.TRUE);
                        return;
                    }
                    readyDeferred.complete(Boolean.FALSE);
                    return;
                }
                readyDeferred.complete(Boolean.FALSE);
                return;
        }
    }
}
