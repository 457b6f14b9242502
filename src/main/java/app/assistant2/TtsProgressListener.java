package app.assistant2;

import android.speech.tts.UtteranceProgressListener;

import app.assistant.ui.TextToSpeechSpeaker;
import app.voice.TextToSpeechManager;

import java.util.concurrent.CountDownLatch;

/**
 * Kind 0 releases a latch. Kind 1 reports to TextToSpeechManager.completion: TRUE on start, FALSE
 * on done, error or stop. Kind 2 completes the waiter stored under the utterance id.
 */
public final class TtsProgressListener extends UtteranceProgressListener {
    public final Object owner;
    public final int kind;
    public TtsProgressListener(int kind, Object owner) { this.kind = kind; this.owner = owner; }

    @Override public final void onDone(String u) { switch (kind) { case 0: ((CountDownLatch) owner).countDown(); return;
        case 1: { l5.k_2 c = ((TextToSpeechManager) owner).completion; if (c != null) c.i(Boolean.FALSE); return; }
        // remove() completes each utterance's waiter at most once, even when more than one end
        // callback fires. A null id is ignored.
        default: if (u != null) { H6.l_2 d = (H6.l_2) ((TextToSpeechSpeaker) owner).pendingUtterances.remove(u); if (d != null) ((H6.m_2) d).R(X4.u_2.a); } return; } }

    @Override public final void onStart(String u) { switch (kind) { case 0: return;
        case 1: { l5.k_2 c = ((TextToSpeechManager) owner).completion; if (c != null) c.i(Boolean.TRUE); return; }
        default: return; } }

    @Override public final void onError(String u) { switch (kind) { case 0: ((CountDownLatch) owner).countDown(); return;
        case 1: { l5.k_2 c = ((TextToSpeechManager) owner).completion; if (c != null) c.i(Boolean.FALSE); return; }
        default: if (u != null) { H6.l_2 d = (H6.l_2) ((TextToSpeechSpeaker) owner).pendingUtterances.remove(u); if (d != null) ((H6.m_2) d).R(X4.u_2.a); } return; } }

    /**
     * For kind 0 the platform default forwards to onError(String), so the latch still counts down.
     */
    @Override public void onError(String u, int e) { switch (kind) { case 1: { l5.k_2 c = ((TextToSpeechManager) owner).completion; if (c != null) c.i(Boolean.FALSE); return; }
        case 2: if (u != null) { H6.l_2 d = (H6.l_2) ((TextToSpeechSpeaker) owner).pendingUtterances.remove(u); if (d != null) ((H6.m_2) d).R(X4.u_2.a); } return; default: super.onError(u,e); return; } }

    /**
     * For kind 0 the default onStop does nothing, so a stopped utterance never releases the latch.
     */
    @Override public void onStop(String u, boolean interrupted) { switch (kind) { case 1: { l5.k_2 c = ((TextToSpeechManager) owner).completion; if (c != null) c.i(Boolean.FALSE); return; }
        case 2: if (u != null) { H6.l_2 d = (H6.l_2) ((TextToSpeechSpeaker) owner).pendingUtterances.remove(u); if (d != null) ((H6.m_2) d).R(X4.u_2.a); } return; default: super.onStop(u,interrupted); return; } }
}
