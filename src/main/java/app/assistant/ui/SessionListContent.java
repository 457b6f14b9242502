package app.assistant.ui;

import android.content.Context;

import app.assist.VideoCommandAction;
import app.chat.AssistantViewModel;
import app.chat.Language;

/**
 * Two setups share this class, and mode records which constructor ran. In mode 0, session is an
 * M6.c_2, viewModel an AssistantViewModel and context an Android Context. In mode 1, session is an
 * l5.n_2 callback, viewModel an extra state holder and context a Language. The casts in invoke
 * depend on this pairing.
 */
public final class SessionListContent implements l5.n_2 {

    public final int mode;
    public final Object session;

    public final Object context;
    public final p0.V_2 titleState;
    public final p0.V_2 queryState;
    public final p0.V_2 isLoadingState;
    public final p0.V_2 selectedState;

    public SessionListContent(AssistantViewModel assistantViewModel, M6.c_2 chatSession, Context context, p0.V_2 titleState, p0.V_2 queryState, p0.V_2 isLoadingState, p0.V_2 selectedState) {
        this.mode = 0;
        this.session = chatSession;
        this.viewModel = assistantViewModel;
        this.context = context;
        this.titleState = titleState;
        this.queryState = queryState;
        this.isLoadingState = isLoadingState;
        this.selectedState = selectedState;
    }

    public final Object viewModel;

    public SessionListContent(l5.n_2 callback, p0.V_2 titleState, p0.V_2 queryState, p0.V_2 isLoadingState, p0.V_2 selectedState, p0.V_2 extraState, Language language) {
        this.mode = 1;
        this.session = callback;
        this.titleState = titleState;
        this.queryState = queryState;
        this.isLoadingState = isLoadingState;
        this.selectedState = selectedState;
        this.viewModel = extraState;
        this.context = language;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        int currentMode = this.mode;
        p0.p_2 composer = (p0.p_2) obj;
        switch (currentMode) {
            case 0:
                // When the low two bits of changed equal 2 and composer.x() is true, only
                // composer.L() runs and nothing is emitted.
                if ((((Integer) changed).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                    return X4.u_2.a;
                }
                p0.V_2 query = this.queryState;
                // The button is disabled while loading, or when G6.m_2.u0 returns true for the
                // query text.
                boolean enabled = (G6.m_2.u0((String) query.getValue()) || ((Boolean) this.isLoadingState.getValue()).booleanValue()) ? false : true;
                M6.c_2 chatSession = (M6.c_2) this.session;
                AssistantViewModel assistantViewModel = (AssistantViewModel) this.viewModel;
                // The non-short-circuit | makes every composer.h and composer.f call run on each
                // pass. With || the remaining calls would be skipped once one returned true.
                boolean sessionChanged = composer.h(chatSession) | composer.h(assistantViewModel);
                Context context = (Context) this.context;
                boolean contextChanged = sessionChanged | composer.h(context);
                p0.V_2 title = this.titleState;
                boolean anyChanged = contextChanged | composer.f(title);
                Object onClick = composer.G();
                // FileSaveAction is rebuilt only when session, view model, context or title holder
                // changed, or nothing is cached yet. The loading, query and selected holders it
                // uses are the ones present when it was built.
                if (anyChanged || onClick == p0.l_2.a) {
                    Object fileSaveAction = new FileSaveAction(assistantViewModel, chatSession, context, this.isLoadingState, query, this.selectedState, title);
                    composer.a0(fileSaveAction);
                    onClick = fileSaveAction;
                }
                m0.R0_2.j((l5.a_2) onClick, null, enabled, null, null, null, x0.f_2.b(-961863208, new FlashResultRunnable(title, 1), composer), composer, 805306368, 506);
                return X4.u_2.a;
            default:
                if ((((Integer) changed).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                    return X4.u_2.a;
                }
                p0.V_2 titleValue = this.titleState;
                // In mode 1 the button is enabled only when G6.m_2.u0 returns false for the title
                // text.
                boolean hasTitle = !G6.m_2.u0((String) titleValue.getValue());
                l5.n_2 callback = (l5.n_2) this.session;
                boolean callbackChanged = composer.f(callback);
                Object onConfirm = composer.G();
                // VideoCommandAction depends only on the callback. The other holders it was given
                // stay in place until the callback changes.
                if (callbackChanged || onConfirm == p0.l_2.a) {
                    VideoCommandAction videoCommandAction = new VideoCommandAction(callback, titleValue, this.queryState, this.isLoadingState, this.selectedState, (p0.V_2) this.viewModel);
                    composer.a0(videoCommandAction);
                    onConfirm = videoCommandAction;
                }
                m0.R0_2.j((l5.a_2) onConfirm, null, hasTitle, null, null, null, x0.f_2.b(-796664904, new ButtonLabelContent((Language) this.context, 25), composer), composer, 805306368, 506);
                return X4.u_2.a;
        }
    }
}
