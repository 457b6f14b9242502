/*
 * Composes the chat history list. It reads the session list, the language from ChatUiState, the
 * search query, the pinned list and the loading flag from the held state objects. It passes them,
 * together with eight callbacks, to OnboardingScreensKt.HistoryList. Each callback is the value
 * returned by G. That value is replaced by a new handler, which is then given to a0, only when an
 * h or f check on the callback's inputs is true or when G returned the p0.l_2.a marker. The fields
 * are fixed at construction, and all of this work happens on each call to invoke.
 */
package app.assistant.ui;

import java.util.List;

import app.chat.AssistantViewModel;
import app.chat.ChatUiState;
import app.chat.Language;

public final class ChatListScreen implements l5.n_2 {

    public final AssistantViewModel viewModel;
    public final M6.c_2 session;
    public final m0.y0_2 scrollState;
    public final p0.V_2 sessionsState;
    public final p0.V_2 uiState;
    public final p0.V_2 queryState;
    public final p0.V_2 pinnedState;
    public final p0.V_2 loadingState;
    public final p0.V_2 expandedState;

    public ChatListScreen(AssistantViewModel viewModel, M6.c_2 session, m0.y0_2 scrollState, p0.V_2 sessionsState, p0.V_2 uiState, p0.V_2 queryState, p0.V_2 pinnedState, p0.V_2 loadingState, p0.V_2 expandedState) {
        this.viewModel = viewModel;
        this.session = session;
        this.scrollState = scrollState;
        this.sessionsState = sessionsState;
        this.uiState = uiState;
        this.queryState = queryState;
        this.pinnedState = pinnedState;
        this.loadingState = loadingState;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        p0.p_2 composer = (p0.p_2) obj;
        // The low two bits of changed decide the early exit. With changed 6 (6 & 3 = 2) and x()
        // true, L() runs and X4.u_2.a is returned without reading any state. With changed 7 (7 & 3
        // = 3) the body always runs.
        if ((((Integer) changed).intValue() & 3) == 2 && composer.x()) {
            composer.L();
            return X4.u_2.a;
        }
        // All five state values are read on every pass that gets past the check above, before any
        // handler is fetched.
        List sessions = (List) this.sessionsState.getValue();
        Language language = ((ChatUiState) this.uiState.getValue()).language;
        String query = (String) this.queryState.getValue();
        List pinned = (List) this.pinnedState.getValue();
        boolean loading = ((Boolean) this.loadingState.getValue()).booleanValue();
        AssistantViewModel assistantViewModel = this.viewModel;
        // This pattern repeats for every callback below. A new handler replaces the G value only
        // when its checks are true or the value is the p0.l_2.a marker, and a0 receives it so that
        // later passes can return it again.
        boolean searchChanged = composer.h(assistantViewModel);
        Object searchCached = composer.G();
        p0.P_2 empty = p0.l_2.a;
        if (searchChanged || searchCached == empty) {
            // Built from the name and JVM signature of searchChats on AssistantViewModel.
            // togglePin and deleteSession below use the same form and differ in the final
            // argument: 1, 2 or 3.
            searchCached = new ActionHandler(1, assistantViewModel, AssistantViewModel.class, "searchChats", "searchChats(Ljava/lang/String;)V", 0, 1);
            composer.a0(searchCached);
        }
        l5.k_2 onSearch = (l5.k_2) searchCached;
        boolean pinChanged = composer.h(assistantViewModel);
        Object pinCached = composer.G();
        if (pinChanged || pinCached == empty) {
            pinCached = new ActionHandler(1, assistantViewModel, AssistantViewModel.class, "togglePin", "togglePin(J)V", 0, 2);
            composer.a0(pinCached);
        }
        l5.k_2 onTogglePin = (l5.k_2) pinCached;
        boolean speechChanged = composer.h(assistantViewModel);
        Object speechCached = composer.G();
        if (speechChanged || speechCached == empty) {
            // The speech handler is keyed only on the view model and is built with the second
            // argument 1.
            speechCached = new SpeechEventHandler(assistantViewModel, 1);
            composer.a0(speechCached);
        }
        l5.k_2 onSpeechEvent = (l5.k_2) speechCached;
        boolean viewModelChanged = composer.h(assistantViewModel);
        M6.c_2 chatSession = this.session;
        // The checks are joined with | rather than ||, so h and f run on the view model, the
        // session and the scroll state on every pass, whatever an earlier check returned.
        boolean sessionChanged = viewModelChanged | composer.h(chatSession);
        m0.y0_2 scroll = this.scrollState;
        boolean clickChanged = sessionChanged | composer.f(scroll);
        Object clickCached = composer.G();
        if (clickChanged || clickCached == empty) {
            clickCached = new ClickActionRunnable(assistantViewModel, chatSession, scroll, 3);
            composer.a0(clickCached);
        }
        l5.a_2 onClick = (l5.a_2) clickCached;
        // The export handler is keyed on the same three inputs as the click handler.
        boolean exportChanged = composer.h(assistantViewModel) | composer.h(chatSession) | composer.f(scroll);
        Object exportCached = composer.G();
        if (exportChanged || exportCached == empty) {
            exportCached = new ExportActions(assistantViewModel, chatSession, scroll, 0);
            composer.a0(exportCached);
        }
        l5.k_2 onExport = (l5.k_2) exportCached;
        boolean deleteChanged = composer.h(assistantViewModel);
        Object deleteCached = composer.G();
        if (deleteChanged || deleteCached == empty) {
            deleteCached = new ActionHandler(1, assistantViewModel, AssistantViewModel.class, "deleteSession", "deleteSession(J)V", 0, 3);
            composer.a0(deleteCached);
        }
        l5.k_2 onDelete = (l5.k_2) deleteCached;
        // The expanded-click handler is keyed on the session and the scroll state only. The view
        // model is not among its inputs, and expandedState is captured without being checked.
        boolean expandedChanged = composer.h(chatSession) | composer.f(scroll);
        Object expandedCached = composer.G();
        if (expandedChanged || expandedCached == empty) {
            expandedCached = new ClickActionRunnable(chatSession, scroll, this.expandedState, 4);
            composer.a0(expandedCached);
        }
        l5.a_2 onExpandedClick = (l5.a_2) expandedCached;
        boolean paywallChanged = composer.h(assistantViewModel);
        Object paywallCached = composer.G();
        if (paywallChanged || paywallCached == empty) {
            // The paywall handler names openPaywall()V. It is the only handler built from G0.e_2,
            // and its cast to l5.a_2 happens in the call below.
            paywallCached = new G0.e_2(0, assistantViewModel, AssistantViewModel.class, "openPaywall", "openPaywall()V", 0, 3);
            composer.a0(paywallCached);
        }
        // Arguments are positional. First come the five state values, then the search, pin,
        // speech, click, export, delete, expanded and paywall handlers, then the composer and 0.
        // Reordering any of the same-typed handlers would compile but wire the wrong action.
        OnboardingScreensKt.HistoryList(sessions, language, query, pinned, loading, onSearch, onTogglePin, onSpeechEvent, onClick, onExport, onDelete, onExpandedClick, (l5.a_2) paywallCached, composer, 0);
        return X4.u_2.a;
    }
}
