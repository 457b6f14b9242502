// Out of the build. Variants of ParseFunction.invoke that nothing in the tree constructs (the tree builds variant 1,
// the chat message's report action, from ItemActionsContent), moved here unchanged: variant 0 saves a routine
// (RoutineStore.commandPattern, AssistantViewModel.routinesFlow/routineStore: not in the tree), the default a memory
// entry (AssistantViewModel.memoryStore, refreshMemoryState: not in the tree).
package app.assistant.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import app.assistant.LicenseManager2;
import app.assistant.Routine;
import app.assistant.RoutineStep;
import app.assistant.RoutineStore;
import app.chat.AssistantViewModel;
import app.chat.SendReportJob;
import core.UnitValue;
import coroutines.CoroutineUtils;
import flow.ValueFlow;
import functions.ThreeArgFunction;
import lists.ListUtils;
import support.LambdaBase;
import support.NullChecks;
import text.search.PatternMatcher;
import text.search.StringUtils;

final class ParseFunctionCases {
    private ParseFunctionCases() {
    }

    static Object invoke(ParseFunction self, Object first, Object second, Object third) {
        Object step;
        switch (self.variant) {
            case 0:
                String routineName = (String) first;
                String newName = (String) second;
                List<String> lines = (List<String>) third;
                NullChecks.checkParameter("p1", newName);
                NullChecks.checkParameter("p2", lines);
                AssistantViewModel assistantViewModel = (AssistantViewModel) self.receiver;
                // Throws NullPointerException if the receiver is null.
                assistantViewModel.getClass();
                String title = StringUtils.trimmed(newName).toString();
                // matches() needs the whole string to match. "7:30" and "07:30" match, "730" does
                // not, and there is no range check, so "99:99" matches.
                Pattern timePattern = Pattern.compile("\\d{1,2}:\\d{2}");
                NullChecks.checkExpression("compile(...)", timePattern);
                ArrayList steps = new ArrayList();
                for (String line : lines) {
                    String trimmedLine = StringUtils.trimmed(line).toString();
                    // Blank lines add no step.
                    if (trimmedLine.length() == 0) {
                        step = null;
                    } else {
                        // The limit of 2 keeps later bars in the text: "7:30 | a | b" gives time
                        // "7:30" and text "a | b".
                        List parts = StringUtils.split(trimmedLine, new String[]{"|"}, 2);
                        String time = StringUtils.trimmed((String) parts.get(0)).toString();
                        String text = parts.size() == 2 ? StringUtils.trimmed((String) parts.get(1)).toString() : "";
                        step = null;
                        if (parts.size() == 2) {
                            NullChecks.checkParameter("input", time);
                            // A bad time or empty text, as in "7:30|", makes the whole trimmed
                            // line an untimed step.
                            if (timePattern.matcher(time).matches() && text.length() > 0) {
                                step = new RoutineStep(text, time);
                            }
                        }
                        // Lines without a valid "time|text" form become an untimed step
                        if (step == null) {
                            step = new RoutineStep(trimmedLine, null);
                        }
                    }
                    if (step != null) {
                        steps.add(step);
                    }
                }
                // Only the first 10 steps are kept, so 12 parsed lines give 10 steps.
                List firstSteps = ListUtils.takeFirst(10, steps);
                // An empty title or no steps saves nothing, and the call still returns Unit.
                if (title.length() != 0 && !firstSteps.isEmpty()) {
                    PatternMatcher commandPattern = RoutineStore.commandPattern;
                    String normalizeForSearch = LicenseManager2.normalizeForSearch(title);
                    ValueFlow routinesFlow = assistantViewModel.routinesFlow;
                    Iterable iterable = (Iterable) routinesFlow.getValue();
                    ArrayList keptRoutines = new ArrayList();
                    // Drops the routine being replaced under its old name and any routine whose
                    // normalized name equals the new title. The new routine is then appended last.
                    for (Object element : iterable) {
                        Routine routine = (Routine) element;
                        if (!NullChecks.areEqual(routine.name, routineName)) {
                            PatternMatcher routinePattern = RoutineStore.commandPattern;
                            if (!NullChecks.areEqual(LicenseManager2.normalizeForSearch(routine.name), normalizeForSearch)) {
                                keptRoutines.add(element);
                            }
                        }
                    }
                    List updatedRoutines = ListUtils.append(keptRoutines, new Routine(title, firstSteps));
                    // The flow is updated before the list is persisted.
                    routinesFlow.updateState(null, updatedRoutines);
                    assistantViewModel.routineStore.saveRoutines(updatedRoutines);
                }
                return UnitValue.INSTANCE;
            default:
                String memoryKey = (String) first;
                String memoryLabel = (String) second;
                String memoryValue = (String) third;
                // The label is not checked and may be null.
                NullChecks.checkParameter("p0", memoryKey);
                NullChecks.checkParameter("p2", memoryValue);
                AssistantViewModel memoryViewModel = (AssistantViewModel) self.receiver;
                memoryViewModel.getClass();
                memoryViewModel.memoryStore.save(memoryKey, memoryLabel, memoryValue);
                // State is reloaded after the save so it reflects the store.
                memoryViewModel.refreshMemoryState();
                return UnitValue.INSTANCE;
        }
    }
}
