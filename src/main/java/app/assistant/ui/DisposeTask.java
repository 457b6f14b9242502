/*
 * Releases resources when a Compose disposable effect leaves composition. The kind value decides
 * which objects owner and target are taken to be. Kind 0 treats owner as a View and target as a
 * TextToSpeechSpeaker. Every other kind treats owner as a SpeechInputController and target as a
 * TextToSpeechManager.
 */
package app.assistant.ui;

import android.speech.tts.TextToSpeech;
import android.view.View;
import androidx.compose.runtime.DisposableEffectResult;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableDeferred;
import app.voice.SpeechInputController;
import app.voice.TextToSpeechManager;

public final class DisposeTask implements DisposableEffectResult {
    /**
     * 0 selects the screen and speaker teardown, and any other value selects the speech input
     * teardown.
     */
    public final int kind;
    public final Object owner;
    public final Object target;

    public DisposeTask(Object owner, int kind, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void dispose() {
        Object target = this.target;
        Object owner = this.owner;
        switch (this.kind) {
            // The casts in each branch throw ClassCastException if owner or target does not match
            // the kind given at construction.
            case 0:
                ((View) owner).setKeepScreenOn(false);
                TextToSpeechSpeaker textToSpeechSpeaker = (TextToSpeechSpeaker) target;
                TextToSpeech textToSpeech = textToSpeechSpeaker.tts;
                // tts is read again after stop, so both calls are skipped when it is already null;
                // setting it to null afterwards makes a second dispose leave the engine alone.
                if (textToSpeech != null) {
                    textToSpeech.stop();
                }
                TextToSpeech textToSpeech2 = textToSpeechSpeaker.tts;
                if (textToSpeech2 != null) {
                    textToSpeech2.shutdown();
                }
                textToSpeechSpeaker.tts = null;
                ConcurrentHashMap concurrentHashMap = textToSpeechSpeaker.getPendingUtterances();
                Collection collection = concurrentHashMap.values();
                Intrinsics.checkNotNullExpressionValue(collection, "<get-values>(...)");
                // Completing each pending deferred with Unit resumes coroutines that wait on an
                // utterance that will now never finish. Clearing the map afterwards drops them so
                // they are not completed again.
                Iterator it = collection.iterator();
                while (it.hasNext()) {
                    ((CompletableDeferred) it.next()).complete(Unit.INSTANCE);
                }
                concurrentHashMap.clear();
                return;
            default:
                SpeechInputController speechInputController = (SpeechInputController) owner;
                // errorListener is cleared before destroyRecognizer runs, so the controller holds
                // no listener during the teardown.
                speechInputController.errorListener = null;
                speechInputController.destroyRecognizer();
                ((TextToSpeechManager) target).shutdown();
                return;
        }
    }
}
