package app.assistant.ui;

import java.util.Iterator;
import java.util.List;

import checks.NullChecks;
import collections.CollectionUtils;
import functions.Function1;
import app.chat.AssistantViewModel;
import lang.Unit;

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
        }
        return null;
    }
}
