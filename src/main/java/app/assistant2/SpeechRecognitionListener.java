/*
 * Receives speech recognizer callbacks for one of two owners, chosen by kind: 0 means target is a
 * VoiceWakeController running a conversation, and any other value means target is a
 * WakeWordService. Only errors, partial results and final results are acted on. For the
 * controller, text is trimmed, checked against stop words and passed to handleTranscript, while
 * errors lead to a retry, a back-off or the end of the session. For the service, results go to
 * WakeWordService.handleResults and errors reschedule its next listening tick.
 */
package app.assistant2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;

import app.esp.flash.StreamUtils;
import app.util.ListUtils;
import text.search.StringUtils;

import com.elraro.assistant.service.WakeWordService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SpeechRecognitionListener implements RecognitionListener {
    /**
     * Decides the type of target: it is cast to VoiceWakeController when this is 0 and to
     * WakeWordService otherwise. The two constructor arguments must agree, or a ClassCastException
     * follows.
     */
    public final int kind;
    public final Object target;

    public SpeechRecognitionListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    private final void handleBuffer(byte[] p0) {
    }

    private final void handleBufferChunk(byte[] p0) {
    }

    private final void handleEventError(int p0, Bundle p1) {
    }

    private final void handleEventResult(int p0, Bundle p1) {
    }

    private final void handleLevel(float p0) {
    }

    private final void handlePartialBundle(Bundle p0) {
    }

    private final void handleReadyState(Bundle p0) {
    }

    private final void handleResultBundle(Bundle p0) {
    }

    private final void handleRmsLevel(float p0) {
    }

    private final void onCancel() {
    }

    private final void onIdle() {
    }

    private final void onSilence() {
    }

    private final void onTimeout() {
    }

    @Override
    public final void onBeginningOfSpeech() {
    }

    @Override
    public final void onBufferReceived(byte[] bArr) {
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onError(int i) {
        switch (this.kind) {
            case 0:
                VoiceWakeController voiceWakeController = (VoiceWakeController) this.target;
                // Callbacks can still arrive after releaseResources; they are ignored so that a
                // finished session does not start again.
                if (voiceWakeController.stopped) {
                    return;
                }
                // 7 is ERROR_NO_MATCH and 6 is ERROR_SPEECH_TIMEOUT: nothing usable was heard, so
                // this counts as one failed attempt.
                if (i != 7 && i != 6) {
                    // 9 is ERROR_INSUFFICIENT_PERMISSIONS; a retry cannot succeed, so the session
                    // ends.
                    if (i == 9) {
                        voiceWakeController.finishListening();
                        return;
                    }
                    // Network codes (1 network timeout, 2 network, 4 server, 11 server
                    // disconnected) are handled below. Any other code posts ActionRunnable kind 4
                    // after 400 ms and leaves failureCount unchanged.
                    if (i != 2 && i != 1 && i != 4 && i != 11) {
                        voiceWakeController.handler.postDelayed(new ActionRunnable(voiceWakeController, 4), 400L);
                        return;
                    }
                    // Pushes denyUntilMillis 60 s ahead, which makes startRecognizer prefer
                    // offline recognition, and then counts the failure.
                    voiceWakeController.denyUntilMillis = System.currentTimeMillis() + 60000L;
                    VoiceWakeController.retryOrFinish(voiceWakeController);
                    return;
                }
                VoiceWakeController.retryOrFinish(voiceWakeController);
                return;
            default:
                WakeWordService wakeWordService = (WakeWordService) this.target;
                // For the service, any error other than no match or speech timeout sets
                // stopRequested before the code is handled.
                if (i != 7 && i != 6) {
                    wakeWordService.stopRequested = true;
                }
                if (i != 6 && i != 7) {
                    // A missing permission turns the feature off with
                    // StreamUtils.setEnabled(false) and stops the service.
                    if (i == 9) {
                        List words = WakeWordService.wakeWords;
                        Context applicationContext = wakeWordService.getApplicationContext();
                        m5.j_2.d("getApplicationContext(...)", applicationContext);
                        StreamUtils.setEnabled(applicationContext, false);
                        wakeWordService.stopSelf();
                        return;
                    }
                    // Other codes wait 350 ms before the next tick. Network codes store now plus
                    // 60 s in lastResultTime and tick after 10 ms.
                    if (i != 2 && i != 1 && i != 4 && i != 11) {
                        List words2 = WakeWordService.wakeWords;
                        wakeWordService.scheduleNextTick(350L);
                        return;
                    }
                    wakeWordService.lastResultTime = System.currentTimeMillis() + 60000L;
                    wakeWordService.scheduleNextTick(10L);
                    return;
                }
                // No match and speech timeout retry almost at once, after 10 ms.
                List words3 = WakeWordService.wakeWords;
                wakeWordService.scheduleNextTick(10L);
                return;
        }
    }

    @Override
    public final void onEvent(int i, Bundle bundle) {
    }

    @Override
    public final void onPartialResults(Bundle bundle) {
        // Only the wake-word service reads partial results; startRecognizer asks the controller's
        // recognizer for none.
        switch (this.kind) {
            case 0:
                return;
            default:
                WakeWordService.handleResults((WakeWordService) this.target, bundle);
                return;
        }
    }

    @Override
    public final void onReadyForSpeech(Bundle bundle) {
    }

    @Override
    public final void onResults(Bundle bundle) {
        switch (this.kind) {
            case 0:
                VoiceWakeController controller = (VoiceWakeController) this.target;
                if (controller.stopped) {
                    return;
                }
                ArrayList<String> results;
                String first;
                // Takes the first entry of results_recognition, which is the only one because
                // MAX_RESULTS is 1. A missing bundle or list gives empty text, which counts as a
                // failed attempt.
                if (bundle != null && (results = bundle.getStringArrayList("results_recognition")) != null) {
                    first = (String) ListUtils.firstOrNull(results);
                } else {
                    first = null;
                }
                String text = StringUtils.trim(first == null ? "" : first).toString();
                if (text.length() == 0) {
                    VoiceWakeController.retryOrFinish(controller);
                    return;
                }
                // Real speech resets the failure count and restarts the 600000 ms (10 minute)
                // retryRunnable countdown from now.
                controller.failureCount = 0;
                Handler handler = controller.handler;
                ActionRunnable retryRunnable = controller.retryRunnable;
                handler.removeCallbacks(retryRunnable);
                handler.postDelayed(retryRunnable, 600000L);
                List words = WakeWordService.wakeWords;
                String normalized = StreamUtils.normalize(text);
                // A short utterance containing a stop word ends the conversation.
                checkStopWords: {
                    // Only utterances of at most 4 space-separated words are checked, so a longer
                    // request that merely contains a stop word is passed on. For example, thank
                    // you so much ends the session, while please stop the music and play jazz goes
                    // to handleTranscript.
                    if (StringUtils.split(normalized, new char[]{' '}).size() <= 4) {
                        List stopWords = VoiceWakeController.stopWords;
                        if (stopWords == null || !stopWords.isEmpty()) {
                            Iterator iterator = stopWords.iterator();
                            String stopWord;
                            do {
                                if (!iterator.hasNext()) {
                                    break checkStopWords;
                                }
                                stopWord = (String) iterator.next();
                                List words2 = WakeWordService.wakeWords;
                            } while (!StringUtils.contains(normalized, StreamUtils.normalize(stopWord), false));
                            // On a match, the controller speaks a goodbye in its language (the
                            // English text is Okay, goodbye.). When speech finishes, ServiceAction
                            // kind 0 calls finishListening.
                            controller.speak(controller.language.localize("\u062d\u0633\u0646\u0627\u064b\u060c \u0625\u0644\u0649 \u0627\u0644\u0644\u0642\u0627\u0621.",
                                    "Okay, goodbye."), new ServiceAction(controller, 0));
                            return;
                        }
                    }
                }
                controller.handleTranscript(text);
                return;
            default:
                WakeWordService wakeWordService = (WakeWordService) this.target;
                // When handleResults returns false, the next listening tick is scheduled after 10
                // ms.
                if (!WakeWordService.handleResults(wakeWordService, bundle)) {
                    wakeWordService.scheduleNextTick(10L);
                }
                return;
        }
    }

    @Override
    public final void onRmsChanged(float f) {
    }
}
