/*
 * Routes one-argument UI callbacks to the AssistantViewModel bound as receiver, with caseId
 * choosing the action: search, pin toggling, session deletion, security monitoring, translator
 * toggle, clipboard copy, language change or routine removal. Session and routine lists live in
 * the view model's MutableStateFlows, which the handler rewrites in memory before handing
 * persistence to a coroutine or the routine store. Pin and delete writes are launched on
 * Dispatchers.IO in the view model scope, so they complete after invoke has already returned.
 */
package app.assistant.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import app.assistant.Routine;
import app.assistant.SavedSession;
import app.chat.AssistantViewModel;
import app.chat.ChatUiState;
import app.chat.Language;
import app.chat.DeleteEntryTask;
import app.chat.SetPinnedTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;

// A bound function reference whose behaviour is chosen by caseId.
public final class ActionHandler extends FunctionReference implements Function1 {
    // Selects which bound function this reference invokes.
    public final int caseId;

    /**
     * The first six arguments pass unchanged to FunctionReference; for cases 1 to 8 the receiver
     * must be an AssistantViewModel, since invoke casts it without a check.
     */
    public ActionHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int caseId) {
        super(arity, receiver, owner, name, signature, flags);
        this.caseId = caseId;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseId;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.receiver;
        // A caseId outside 1 to 8 reaches the default and does nothing; every branch returns Unit,
        // as a Kotlin function without a result expects.
        switch (i) {
            case 1:
                // checkNotNullParameter throws on a null argument before the view model sees it;
                // cases 6, 7 and 8 guard the same way.
                Intrinsics.checkNotNullParameter((String) obj, "p0");
                ((AssistantViewModel) obj2).search((String) obj);
                return unit;
            case 2:
                // Any Number is accepted and narrowed to a long session id, so an Integer 7
                // matches a session whose id is 7.
                long longValue2 = ((Number) obj).longValue();
                AssistantViewModel assistantViewModel2 = (AssistantViewModel) obj2;
                // Linear scan of the current session list for the first entry with that id; obj is
                // reused to hold the match, or null when none exists.
                Iterator it = ((Iterable) assistantViewModel2.getSessionsFlow().getValue()).iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    Object next = it.next();
                    if (((SavedSession) next).id == longValue2) {
                        obj = next;
                        break;
                    }
                }
                SavedSession savedSession = (SavedSession) obj;
                // An unknown id leaves everything unchanged and launches no task.
                if (savedSession != null) {
                    // The task receives the flipped flag, so a session pinned now is sent false.
                    boolean pinned = !savedSession.pinned;
                    CoroutineScope scope2 = ViewModelKt.getViewModelScope(assistantViewModel2);
                    Dispatchers dispatcher2 = Dispatchers.INSTANCE;
                    BuildersKt.launch(scope2, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SetPinnedTask(assistantViewModel2, longValue2, pinned, null));
                }
                return unit;
            case 3:
                long longValue3 = ((Number) obj).longValue();
                AssistantViewModel assistantViewModel3 = (AssistantViewModel) obj2;
                Long currentId = assistantViewModel3.conversationId;
                // Only when the deleted session is the open conversation is conversationId
                // cleared; deleting any other id leaves it as it is.
                if (currentId != null && currentId.longValue() == longValue3) {
                    assistantViewModel3.conversationId = null;
                }
                MutableStateFlow mutableStateFlow;
                Object value;
                ArrayList remaining;
                // Rebuilds the list without that id and retries if compareAndSet finds another
                // writer changed the flow in between, so a concurrent update is not overwritten;
                // an absent id yields an equal copy.
                do {
                    mutableStateFlow = assistantViewModel3.getSessionsFlow();
                    value = mutableStateFlow.getValue();
                    Iterable iterable = (List) value;
                    remaining = new ArrayList();
                    for (Object item : iterable) {
                        if (((SavedSession) item).id != longValue3) {
                            remaining.add(item);
                        }
                    }
                } while (!mutableStateFlow.compareAndSet(value, remaining));
                CoroutineScope scope3 = ViewModelKt.getViewModelScope(assistantViewModel3);
                Dispatchers dispatcher3 = Dispatchers.INSTANCE;
                // Storage deletion is launched only after the in-memory list no longer shows the
                // session.
                BuildersKt.launch(scope3, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteEntryTask(assistantViewModel3, longValue3, null));
                return unit;
            case 4:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                AssistantViewModel assistantViewModel4 = (AssistantViewModel) obj2;
                // setSecurityMonitoring reports success as a boolean; only a false result shows an
                // error, worded for the requested direction and chosen through the current UI
                // language.
                if (!assistantViewModel4.setSecurityMonitoring(booleanValue)) {
                    Language language4 = ((ChatUiState) assistantViewModel4.uiState.getValue()).language;
                    assistantViewModel4.showError(booleanValue
                            ? language4.pick("\u062a\u0639\u0630\u0651\u0631 \u062a\u0634\u063a\u064a\u0644 \u0627\u0644\u062d\u0645\u0627\u064a\u0629.", "Couldn't turn protection on.")
                            : language4.pick("\u062a\u0639\u0630\u0651\u0631 \u0625\u064a\u0642\u0627\u0641 \u0627\u0644\u062d\u0645\u0627\u064a\u0629.", "Couldn't turn protection off."));
                }
                return unit;
            case 5:
                ((AssistantViewModel) obj2).setTranslatorEnabled(((Boolean) obj).booleanValue());
                return unit;
            case 6:
                String copiedText = (String) obj;
                Intrinsics.checkNotNullParameter(copiedText, "p0");
                AndroidViewModel viewModel = (AssistantViewModel) obj2;
                // getSystemService can return null; the copy is then skipped, yet the toast below
                // is still shown.
                ClipboardManager clipboardManager = viewModel.getApplication().getSystemService(ClipboardManager.class);
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("Orvanta Assistant", copiedText));
                }
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(viewModel.getApplication(), "\u0646\u064f\u0633\u062e \u0627\u0644\u0646\u0635. \u0627\u0644\u0635\u0642\u0647 \u0628\u0646\u0641\u0633\u0643 \u0641\u064a \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0627\u0644\u0645\u0637\u0644\u0648\u0628.", 1).show();
                return unit;
            case 7:
                Intrinsics.checkNotNullParameter((Language) obj, "p0");
                ((AssistantViewModel) obj2).setLanguage((Language) obj);
                return unit;
            case 8:
                String routineName = (String) obj;
                Intrinsics.checkNotNullParameter(routineName, "p0");
                AssistantViewModel assistantViewModel6 = (AssistantViewModel) obj2;
                MutableStateFlow mutableStateFlow2 = assistantViewModel6.getRoutinesFlow();
                Iterable iterable2 = (Iterable) mutableStateFlow2.getValue();
                ArrayList remainingRoutines = new ArrayList();
                for (Object routine : iterable2) {
                    // Every routine with that name is dropped, not only the first, using null-safe
                    // equality.
                    if (!Intrinsics.areEqual(((Routine) routine).name, routineName)) {
                        remainingRoutines.add(routine);
                    }
                }
                // The flow is set before saveRoutines runs, and both receive the same filtered
                // list.
                mutableStateFlow2.setValue(remainingRoutines);
                assistantViewModel6.routineStore.saveRoutines(remainingRoutines);
                return unit;
            default:
                return unit;
        }
    }
}
