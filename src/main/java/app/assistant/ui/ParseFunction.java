/*
 * Adapts two AssistantViewModel operations to a three-argument function reference, with variant
 * picking which one runs. Variant 0 saves a routine. It parses text lines into steps and keeps at
 * most ten. It then drops any existing routine with the old name or the same normalized title and
 * appends the new one. It publishes the list to the view model's state flow and persists it
 * through the routine store. Variant 1 forwards an id, a text and details to reportMessage. Any
 * other variant throws IllegalStateException.
 */
package app.assistant.ui;


import app.assistant.Routine;
import app.assistant.RoutineStep;
import app.assistant.RoutineStore;
import app.chat.AssistantViewModel;
import app.text.TextNormalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.chat.AssistantViewModelStepsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import core.UnitValue;
import lists.ListUtils;
import support.NullChecks;
import text.search.StringUtils;

public final class ParseFunction extends FunctionReference implements Function3 {
    /**
     * Set at construction and fixed; 0 and 1 are the only values invoke handles.
     */
    public final int variant;

    public ParseFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int variant) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        Object step;
        switch (this.variant) {
            case 0:
                String routineName = (String) first;
                String newName = (String) second;
                // first is the name of the routine being replaced and, unlike second and third, is
                // not null-checked.
                List<String> lines = (List<String>) third;
                NullChecks.checkParameter("p1", newName);
                NullChecks.checkParameter("p2", lines);
                AssistantViewModel assistantViewModel = (AssistantViewModel) this.receiver;
                assistantViewModel.getClass();
                String title = StringUtils.trimmed(newName).toString();
                // Accepts one or two hour digits, a colon and exactly two minute digits, e.g. 7:30
                // or 19:05. The numbers are not range-checked, so 99:99 also matches.
                Pattern timePattern = Pattern.compile("\\d{1,2}:\\d{2}");
                NullChecks.checkExpression("compile(...)", timePattern);
                ArrayList steps = new ArrayList();
                for (String line : lines) {
                    String trimmedLine = StringUtils.trimmed(line).toString();
                    // Blank or whitespace-only lines produce no step and are skipped.
                    if (trimmedLine.length() == 0) {
                        step = null;
                    } else {
                        // The limit of 2 splits only at the first bar, so "7:30|Tea|milk" gives
                        // the time "7:30" and the text "Tea|milk".
                        List parts = StringsKt.split(trimmedLine, new String[]{"|"}, false, 2);
                        String time = StringUtils.trimmed((String) parts.get(0)).toString();
                        String text = parts.size() == 2 ? StringUtils.trimmed((String) parts.get(1)).toString() : "";
                        step = null;
                        if (parts.size() == 2) {
                            NullChecks.checkParameter("input", time);
                            // Example: "07:30 | Wake up" becomes a step with the text "Wake up"
                            // and the time "07:30". "7:3|Run" fails the pattern and "7:30|" has
                            // empty text, so neither is accepted here.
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
                // Steps after the tenth are dropped, keeping input order.
                List firstSteps = ListUtils.takeFirst(10, steps);
                // An empty title or no steps leaves the stored routines unchanged, though
                // UnitValue is still returned.
                if (title.length() != 0 && !firstSteps.isEmpty()) {
                    Regex commandPattern = RoutineStore.commandPattern;
                    String normalizeForSearch = TextNormalizer.normalize(title);
                    MutableStateFlow routinesFlow = assistantViewModel.getRoutinesFlow();
                    Iterable iterable = (Iterable) routinesFlow.getValue();
                    ArrayList keptRoutines = new ArrayList();
                    for (Object element : iterable) {
                        Routine routine = (Routine) element;
                        // A routine is kept only if it matches neither the old name exactly nor
                        // the new title after normalization. Both a rename and a re-save under a
                        // title that normalizes the same therefore replace the old routine instead
                        // of adding a duplicate.
                        if (!NullChecks.areEqual(routine.name, routineName)) {
                            Regex routinePattern = RoutineStore.commandPattern;
                            if (!Intrinsics.areEqual(TextNormalizer.normalize(routine.name), normalizeForSearch)) {
                                keptRoutines.add(element);
                            }
                        }
                    }
                    // The new routine goes at the end of the list. The flow is set before the
                    // store saves, so observers of the flow get the new list before it is written.
                    List updatedRoutines = ListUtils.append(keptRoutines, new Routine(title, firstSteps));
                    routinesFlow.setValue(updatedRoutines);
                    assistantViewModel.routineStore.saveRoutines(updatedRoutines);
                }
                return UnitValue.INSTANCE;
            case 1:
                // first arrives as a Number, so any boxed numeric type is accepted and widened to
                // long.
                long longValue = ((Number) first).longValue();
                String reportText = (String) second;
                String reportDetails = (String) third;
                NullChecks.checkParameter("p1", reportText);
                NullChecks.checkParameter("p2", reportDetails);
                AssistantViewModel reportViewModel = (AssistantViewModel) this.receiver;
                reportViewModel.getClass();
                AssistantViewModelStepsKt.reportMessage(reportViewModel, longValue, reportText, reportDetails);
                return UnitValue.INSTANCE;
            default:
                // The default (never constructed in the tree) is in ParseFunctionCases.java.
                throw new IllegalStateException("variant " + this.variant);
        }
    }
}
