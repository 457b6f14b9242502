/*
 * Progress listener for the utterance that TtsInitListener starts. Completion marks the shared
 * finished flag, and both completion and error pass the same holders, audio manager and latch to
 * AssistantHelpers.releaseSpeech. Start needs no action.
 */
package app.assistant3;

import kotlin.jvm.internal.Ref;

import android.media.AudioManager;
import android.speech.tts.UtteranceProgressListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TtsUtteranceListener extends UtteranceProgressListener {
    final /* synthetic */ Ref.ObjectRef $activeTts;
    final /* synthetic */ AudioManager $audioManager;
    final /* synthetic */ CountDownLatch $latch;
    final /* synthetic */ AtomicBoolean $finished;
    final /* synthetic */ Ref.ObjectRef $ttsHolder;

    public TtsUtteranceListener(AtomicBoolean atomicBoolean, Ref.ObjectRef ttsHolder, Ref.ObjectRef ttsHolder2, AudioManager audioManager, CountDownLatch countDownLatch) {
        this.$finished = atomicBoolean;
        this.$ttsHolder = ttsHolder;
        this.$activeTts = ttsHolder2;
        this.$audioManager = audioManager;
        this.$latch = countDownLatch;
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public final void onDone(String it) {
        // Only onDone sets finished, and it does so before releasing, so an utterance that errors
        // leaves the flag false.
        this.$finished.set(true);
        AssistantHelpers.releaseSpeech(this.$ttsHolder, this.$activeTts, this.$audioManager, this.$latch);
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public final void onError(String it) {
        // Errors release without touching finished.
        AssistantHelpers.releaseSpeech(this.$ttsHolder, this.$activeTts, this.$audioManager, this.$latch);
    }

    /**
     * Audio focus was already requested in TtsInitListener before speak, so nothing happens at
     * start.
     */
    @Override // android.speech.tts.UtteranceProgressListener
    public final void onStart(String it) {
    }
}
