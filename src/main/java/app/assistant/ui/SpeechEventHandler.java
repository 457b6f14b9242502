/*
 * Reacts to speech events for an AssistantViewModel, with the behavior chosen by kind. Kind 2
 * receives whether the assistant is speaking: it starts or stops the barge-in detector, moves the
 * UI status into or out of SPEAKING, and calls onSpeechEnded when speaking ends. Kind 3 chooses,
 * from a list of recognition candidates, the first one the view model can handle. Every other kind
 * returns null.
 */
package app.assistant.ui;

import java.util.Iterator;
import java.util.List;

import androidx.core.content.ContextCompat;
import app.chat.AssistantMessage;
import app.chat.ChatUiState;
import app.settings.AppearanceSettings;
import app.speech.SpeechDetector;
import app.voice.ServiceTask;
import checks.NullChecks;
import collections.CollectionUtils;
import functions.Function1;
import app.chat.AssistantViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import lang.Unit;

public final class SpeechEventHandler implements Function1 {
    public final int kind;
    public final AssistantViewModel viewModel;

    public SpeechEventHandler(AssistantViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result = null;
        switch (this.kind) {
            case 2:
                AssistantViewModel model = this.viewModel;
                boolean speaking = ((Boolean) obj).booleanValue();
                // The detector runs only while the assistant is speaking, the model is listening
                // and the voice barge-in setting is on; in every other case it is stopped.
                if (!speaking || !model.listening || !((Boolean) AppearanceSettings.voiceBargeIn.getValue()).booleanValue()) {
                    model.bargeInDetector.stop();
                } else {
                    SpeechDetector detector = model.bargeInDetector;
                    // The lock makes the listening check and the thread start one step, so
                    // concurrent calls cannot start two threads. Without RECORD_AUDIO permission
                    // nothing starts and listening stays false. Each start increments generation
                    // and hands the new number to the task; for example, 4 becomes 5 and the
                    // thread carries 5.
                    synchronized (detector) {
                        if (!detector.listening && ContextCompat.checkSelfPermission(detector.context, "android.permission.RECORD_AUDIO") == 0) {
                            detector.listening = true;
                            int generation = detector.generation + 1;
                            detector.generation = generation;
                            Thread thread = new Thread(new ServiceTask(detector, generation, 2), "barge-in");
                            // As a daemon, the barge-in thread does not keep the JVM alive on its
                            // own.
                            thread.setDaemon(true);
                            thread.start();
                        }
                    }
                }
                MutableStateFlow states = model.uiState;
                Object expected;
                ChatUiState current;
                // compareAndSet retries until no other writer has changed uiState between the read
                // and the write. Speaking sets the status to SPEAKING; not speaking turns SPEAKING
                // into IDLE and leaves any other status unchanged.
                do {
                    Object value = states.getValue();
                    expected = value;
                    current = (ChatUiState) value;
                } while (!states.compareAndSet(expected, speaking ? ChatUiState.copy(current, null, AssistantMessage.SPEAKING, null, null, null, null, false, null, null, null, false, 2045) : current.status == AssistantMessage.SPEAKING ? ChatUiState.copy(current, null, AssistantMessage.IDLE, null, null, null, null, false, null, null, null, false, 2045) : current));
                // current is the value from the successful compare-and-set, so onSpeechEnded fires
                // only when this call itself moved the status from SPEAKING to IDLE.
                if (!speaking && current.status == AssistantMessage.SPEAKING) {
                    model.onSpeechEnded();
                }
                return Unit.INSTANCE;
            case 3:
                List candidates = (List) obj;
                NullChecks.parameterNotNull("candidates", candidates);
                boolean empty = candidates.isEmpty();
                // The first candidate is returned whenever the view model can handle it. Otherwise
                // the rest are searched in order, skipping the first, and an empty list or no
                // match gives null; for example, with [a, b, c] where only c is handled, the
                // result is c.
                if (empty || !AssistantViewModel.canHandle(this.viewModel, (String) candidates.get(0))) {
                    Iterator it = CollectionUtils.drop(candidates, 1).iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        if (AssistantViewModel.canHandle(this.viewModel, (String) next)) {
                            result = next;
                            break;
                        }
                    }
                    return (String) result;
                }
                return (String) candidates.get(0);
        }
        // Kinds other than 2 and 3 do nothing and return null.
        return null;
    }
}
