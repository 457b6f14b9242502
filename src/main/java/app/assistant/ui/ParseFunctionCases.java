// Out of the build. Variants of ParseFunction.invoke that nothing in the tree constructs (the tree builds variant 1,
// the chat message's report action, from ItemActionsContent), moved here unchanged: (variant 0, saving a routine,
// is back in ParseFunction for the routines sheet), the default a memory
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
