/*
 * Effect body for voice input. When h runs, it builds a TranscriptionListener from the captured
 * language, state holders, transcription callback, context, error holder, scope, AI service and
 * speech player. It installs that listener on the recognizer and returns a VoiceEffectDisposer
 * built from the same recognizer and player. The effectScope argument is not used.
 */
package app.bridge;

import android.content.Context;

import app.ai.AiService;
import app.chat.handler.Language;
import app.speech.SpeechPlayer;
import app.speech.VoiceRecognizer;

/** Installs the transcription listener on the recognizer and returns its disposer. */
public final class DisposableServiceEffect implements q5.k_2 {
    public final VoiceRecognizer $voice;
    public final Language $languageRepository;
    public final s0.U_2 $listening$delegate;
    public final s0.U_2 $listenLoading$delegate;
    public final y.A_2 $onTranscribed;
    public final Context $context;
    public final s0.U_2 $listenError$delegate;
    public final R6.c_2 $scope;
    public final AiService $recognizer;
    public final SpeechPlayer $tts;

    public DisposableServiceEffect(VoiceRecognizer $voice, Language $languageRepository, s0.U_2 $listening$delegate, s0.U_2 $listenLoading$delegate, y.A_2 $onTranscribed, Context $context, s0.U_2 $listenError$delegate, R6.c_2 $scope, AiService $recognizer, SpeechPlayer $tts) {
        this.$voice = $voice;
        this.$languageRepository = $languageRepository;
        this.$listening$delegate = $listening$delegate;
        this.$listenLoading$delegate = $listenLoading$delegate;
        this.$onTranscribed = $onTranscribed;
        this.$context = $context;
        this.$listenError$delegate = $listenError$delegate;
        this.$scope = $scope;
        this.$recognizer = $recognizer;
        this.$tts = $tts;
    }

    @Override
    public final Object h(Object effectScope) {
        TranscriptionListener listener = new TranscriptionListener($languageRepository, $listening$delegate,
                $listenLoading$delegate, $onTranscribed, $context, $listenError$delegate, $scope, $recognizer, $tts);
        // This assignment replaces any listener set earlier, so only the listener from the most
        // recent run of h receives results.
        $voice.listener = listener;
        return new VoiceEffectDisposer($voice, 0, $tts);
    }
}
