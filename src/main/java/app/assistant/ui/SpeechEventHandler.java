package app.assistant.ui;

import java.util.Iterator;
import java.util.List;

import appearance.AppearancePrefs;
import audio.BargeInDetector;
import capture.CaptureTasks;
import checks.NullChecks;
import collections.CollectionUtils;
import app.assistant.Routine;
import commands.RoutineMatcher;
import commands.TextNormalizer;
import compat.PermissionChecker;
import flow.MutableStateFlow;
import functions.Function1;
import lang.Unit;
import app.chat.AssistantViewModel;
import state.Phase;
import state.UiState;
import text.Regex;
import text.search.StringUtils;

/**
 * Callback for speech and assistant events; the value of kind decides how the single argument is
 * read and what is returned.
 */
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
            case 0:
                boolean enabled = ((Boolean) obj).booleanValue();
                this.viewModel.resumePendingCommand(enabled);
                return Unit.INSTANCE;
            case 1:
                ((Long) obj).longValue();
                this.viewModel.openReminder((Long) obj);
                return Unit.INSTANCE;
            case 2:
                AssistantViewModel model = this.viewModel;
                boolean speaking = ((Boolean) obj).booleanValue();
                // Barge-in listening starts only when speech begins while the model is busy and
                // the preference is on; every other case stops the detector.
                if (!speaking || !model.busy || !((Boolean) AppearancePrefs.bargeIn.getValue()).booleanValue()) {
                    model.bargeInDetector.stop();
                } else {
                    BargeInDetector detector = model.bargeInDetector;
                    // Locking the detector keeps two callers from both seeing listening as false
                    // and starting two capture threads.
                    synchronized (detector) {
                        // A result of 0 means the record-audio permission is granted; without it,
                        // nothing starts and listening stays false.
                        if (!detector.listening && PermissionChecker.checkSelfPermission(detector.context, "android.permission.RECORD_AUDIO") == 0) {
                            detector.listening = true;
                            // Each start hands its capture task a new generation number.
                            int generation = detector.generation + 1;
                            detector.generation = generation;
                            Thread thread = new Thread(new CaptureTasks(detector, generation, 2), "barge-in");
                            // As a daemon thread, the capture does not keep the process alive.
                            thread.setDaemon(true);
                            thread.start();
                        }
                    }
                }
                MutableStateFlow states = model.uiState;
                Object expected;
                UiState current;
                // Compare-and-set loop: the update is retried on a fresh value until no concurrent
                // write slipped in between the read and the write.
                do {
                    Object value = states.getValue();
                    expected = value;
                    current = (UiState) value;
                } while (!states.compareAndSet(expected, speaking ? UiState.copy(current, null, Phase.SPEAKING, null, null, null, null, false, null, null, null, false, 2045) : current.phase == Phase.SPEAKING ? UiState.copy(current, null, Phase.IDLE, null, null, null, null, false, null, null, null, false, 2045) : current));
                // current is the value the successful swap replaced, so onSpeechEnded fires only
                // when this call itself moved SPEAKING to IDLE.
                if (!speaking && current.phase == Phase.SPEAKING) {
                    model.onSpeechEnded();
                }
                return Unit.INSTANCE;
            case 3:
                List candidates = (List) obj;
                NullChecks.parameterNotNull("candidates", candidates);
                boolean empty = candidates.isEmpty();
                // The empty check comes first so get(0) is never called on an empty list.
                if (empty || !AssistantViewModel.canHandle(this.viewModel, (String) candidates.get(0))) {
                    // Scans the candidates after the first and returns the first one the model can
                    // handle, or null when none matches.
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
                return result;
            default:
                AssistantViewModel model2 = this.viewModel;
                String spoken = (String) obj;
                NullChecks.parameterNotNull("spoken", spoken);
                // Returns null whenever routines are blocked, no routines exist, or the input
                // normalizes to an empty string.
                if (!model2.routinesBlocked) {
                    Regex regex = RoutineMatcher.cleanupRegex;
                    List routines = (List) model2.routines.getValue();
                    NullChecks.parameterNotNull("routines", routines);
                    if (!routines.isEmpty()) {
                        String normalized = TextNormalizer.normalize(spoken);
                        if (normalized.length() != 0) {
                            // A second comparison form: the normalized text with cleanup-regex
                            // matches removed and the result trimmed.
                            String cleaned = StringUtils.trim(RoutineMatcher.cleanupRegex.replace(normalized, "")).toString();
                            Iterator it2 = routines.iterator();
                            Object found;
                            while (true) {
                                if (it2.hasNext()) {
                                    Object next2 = it2.next();
                                    Routine routine = (Routine) next2;
                                    Regex regex2 = RoutineMatcher.cleanupRegex;
                                    String phrase = TextNormalizer.normalize(routine.phrase);
                                    // Routines whose phrase normalizes to empty never match. The
                                    // first match in list order wins, and its phrase is returned
                                    // as stored, not normalized.
                                    if (phrase.length() > 0 && (phrase.equals(normalized) || phrase.equals(cleaned))) {
                                        found = next2;
                                        break;
                                    }
                                } else {
                                    found = null;
                                    break;
                                }
                            }
                            Routine match = (Routine) found;
                            if (match != null) {
                                result = match.phrase;
                            }
                        }
                    }
                }
                return result;
        }
    }
}
