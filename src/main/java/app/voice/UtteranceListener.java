package app.voice;

import android.speech.tts.UtteranceProgressListener;

import app.speech.LiveVoiceController;

/**
 * Progress listener set on the device engine once it is ready. For a LiveVoiceController (kind 1),
 * the end of the utterance it is waiting for (done, error or stop) lets it go on to the next
 * buffered sentence, on the main thread. Ends of older utterances are ignored.
 */
public final class UtteranceListener extends UtteranceProgressListener {
    public final int kind;
    public final Object owner;

    public UtteranceListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    private void finished(String utteranceId) {
        LiveVoiceController controller = (LiveVoiceController) owner;
        controller.mainHandler.post(() -> {
            // cancelOutput clears the id, so a stopped utterance does not restart the flow.
            if (utteranceId == null || !utteranceId.equals(controller.currentUtteranceId)) return;
            controller.currentUtteranceId = null;
            controller.speaking = false;
            controller.flushSentences();
        });
    }

    @Override
    public void onStart(String utteranceId) {
    }

    @Override
    public void onDone(String utteranceId) {
        finished(utteranceId);
    }

    @Override
    public void onError(String utteranceId) {
        finished(utteranceId);
    }

    @Override
    public void onError(String utteranceId, int errorCode) {
        finished(utteranceId);
    }

    @Override
    public void onStop(String utteranceId, boolean interrupted) {
        finished(utteranceId);
    }
}
