// Out of the build. Kinds of SpeechEventHandler.invoke that nothing in the tree constructs (the view model
// registers kind 3, its recognizer's choice among alternatives, and kind 2, its speech output's callback), moved here
// unchanged with the imports only they use: they read view-model members (pending command, reminders, routine
// matcher) the tree lacks.
package app.assistant.ui;

import appearance.AppearancePrefs;
import audio.BargeInDetector;
import capture.CaptureTasks;
import app.assistant.Routine;
import commands.RoutineMatcher;
import commands.TextNormalizer;
import compat.PermissionChecker;
import flow.MutableStateFlow;
import lang.Unit;
import state.Phase;
import state.UiState;
import text.Regex;
import text.search.StringUtils;

/**
 * Dispatches one speech event on the handler's kind. Kinds 0 and 1 return Unit, and every other
 * kind returns either a matched routine phrase or null.
 */
public final class SpeechEventHandlerCases {
    public final Object invoke(SpeechEventHandler self, Object obj) {
        Object result = null;
        switch (self.kind) {
            case 0:
                // Kind 0 expects a Boolean payload and hands it to resumePendingCommand; a payload
                // of another type fails the cast with ClassCastException.
                boolean enabled = ((Boolean) obj).booleanValue();
                this.viewModel.resumePendingCommand(enabled);
                return Unit.INSTANCE;
            case 1:
                ((Long) obj).longValue();
                // Kind 1 expects a Long payload and passes it to openReminder.
                this.viewModel.openReminder((Long) obj);
                return Unit.INSTANCE;
            default:
                AssistantViewModel model2 = this.viewModel;
                String spoken = (String) obj;
                NullChecks.parameterNotNull("spoken", spoken);
                // Each early exit leaves result null: routines blocked, an empty routine list, or
                // spoken text that normalizes to the empty string.
                if (!model2.routinesBlocked) {
                    Regex regex = RoutineMatcher.cleanupRegex;
                    List routines = (List) model2.routines.getValue();
                    NullChecks.parameterNotNull("routines", routines);
                    if (!routines.isEmpty()) {
                        String normalized = TextNormalizer.normalize(spoken);
                        if (normalized.length() != 0) {
                            // A second candidate is the normalized text with every cleanupRegex
                            // match removed and then trimmed, so a routine can match either form.
                            String cleaned = StringUtils.trim(RoutineMatcher.cleanupRegex.replace(normalized, "")).toString();
                            Iterator it2 = routines.iterator();
                            Object found;
                            while (true) {
                                if (it2.hasNext()) {
                                    Object next2 = it2.next();
                                    Routine routine = (Routine) next2;
                                    Regex regex2 = RoutineMatcher.cleanupRegex;
                                    String phrase = TextNormalizer.normalize(routine.phrase);
                                    // A routine matches when its normalized phrase is non-empty
                                    // and equals either candidate. The loop stops at the first
                                    // match in list order, so with duplicate phrases the earlier
                                    // routine wins.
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
                                // The returned text is the routine's stored phrase, not its
                                // normalized form.
                                result = match.phrase;
                            }
                        }
                    }
                }
                return result;
        }
    }
}
