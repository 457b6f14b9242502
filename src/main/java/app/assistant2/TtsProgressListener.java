/*
 * Adapts text-to-speech progress callbacks to three kinds of waiter chosen by kind. Kind 0 counts
 * down a CountDownLatch when an utterance ends, so a blocked thread can go on; kind 1 passes true
 * to the TextToSpeechManager callback on start and false when speech ends; kind 2 completes the
 * pending Deferred stored under the utterance id. Errors are treated as an end, so waiters are
 * released on failure too.
 */
package app.assistant2;

import android.speech.tts.UtteranceProgressListener;

import app.assistant.ui.TextToSpeechSpeaker;
import app.voice.TextToSpeechManager;

import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletableDeferred;

public final class TtsProgressListener extends UtteranceProgressListener {
    public final Object owner;
    public final int kind;
    public TtsProgressListener(int kind, Object owner) { this.kind = kind; this.owner = owner; }

    @Override public final void onDone(String u) { switch (kind) { case 0: ((CountDownLatch) owner).countDown(); return;
        case 1: { Function1 c = ((TextToSpeechManager) owner).completionCallback; if (c != null) c.invoke(Boolean.FALSE); return; }
        // Removing the entry before completing it means each pending Deferred is completed at most
        // once and leaves the map; null or unknown ids are ignored.
        default: if (u != null) { CompletableDeferred d = (CompletableDeferred) ((TextToSpeechSpeaker) owner).getPendingUtterances().remove(u); if (d != null) d.complete(Unit.INSTANCE); } return; } }

    @Override public final void onStart(String u) { switch (kind) { case 0: return;
        case 1: { Function1 c = ((TextToSpeechManager) owner).completionCallback; if (c != null) c.invoke(Boolean.TRUE); return; }
        default: return; } }

    @Override public final void onError(String u) { switch (kind) { case 0: ((CountDownLatch) owner).countDown(); return;
        case 1: { Function1 c = ((TextToSpeechManager) owner).completionCallback; if (c != null) c.invoke(Boolean.FALSE); return; }
        default: if (u != null) { CompletableDeferred d = (CompletableDeferred) ((TextToSpeechSpeaker) owner).getPendingUtterances().remove(u); if (d != null) d.complete(Unit.INSTANCE); } return; } }

    /**
     * Kind 0 falls to the default here, which in the platform base class forwards to the
     * one-argument onError and so still counts the latch down.
     */
    @Override public void onError(String u, int e) { switch (kind) { case 1: { Function1 c = ((TextToSpeechManager) owner).completionCallback; if (c != null) c.invoke(Boolean.FALSE); return; }
        case 2: if (u != null) { CompletableDeferred d = (CompletableDeferred) ((TextToSpeechSpeaker) owner).getPendingUtterances().remove(u); if (d != null) d.complete(Unit.INSTANCE); } return; default: super.onError(u,e); return; } }

    /**
     * For kind 0 a stopped utterance releases the latch, as done and error do.
     */
    @Override public void onStop(String u, boolean interrupted) { switch (kind) { case 1: { Function1 c = ((TextToSpeechManager) owner).completionCallback; if (c != null) c.invoke(Boolean.FALSE); return; }
        case 2: if (u != null) { CompletableDeferred d = (CompletableDeferred) ((TextToSpeechSpeaker) owner).getPendingUtterances().remove(u); if (d != null) d.complete(Unit.INSTANCE); } return; case 0: ((CountDownLatch) owner).countDown(); return; default: super.onStop(u,interrupted); return; } }
}
