package app.assistant.ui;

import android.content.Context;

import app.assist.AvatarPrefs;
import app.chat.AssistantViewModel;
import app.util2.CoroutineScopeHolder;

import m0.h2_2;

/**
 * Holds everything the assistant screen needs and forwards it on each pass. It caches nothing
 * itself.
 */
public final class ChatScaffold implements l5.n_2 {

    public final p0.V_2 sessionsState;
    public final M6.c_2 session;
    public final m0.y0_2 scrollState;
    public final AssistantViewModel viewModel;
    public final p0.V_2 selectedState;
    public final p0.V_2 queryState;
    public final p0.V_2 pinnedState;
    public final Context context;
    public final l5.a_2 onBack;
    public final p0.V_2 titleState;
    public final p0.V_2 subtitleState;
    public final p0.V_2 busyState;
    public final p0.V_2 errorState;
    public final p0.V_2 draftState;
    public final p0.V_2 attachmentsState;
    public final p0.V_2 localizerState;
    public final p0.V_2 inputState;
    public final p0.V_2 sendEnabledState;
    public final p0.V_2 listState;
    public final p0.V_2 selectionState;
    public final p0.V_2 menuState;
    public final p0.V_2 dialogState;
    public final p0.V_2 keyboardState;
    public final p0.V_2 focusState;
    public final p0.V_2 themeState;
    public final p0.V_2 widthState;
    public final p0.V_2 heightState;
    public final AvatarPrefs sessionItem;
    public final boolean isTablet;
    public final boolean showTopBar;
    public final boolean showFab;
    public final W.j_2 shape;
    public final Y.z_2 colors;
    public final CoroutineScopeHolder scope;
    public final p0.L0_2 textStyle;
    public final p0.L0_2 fontStyle;
    public final a1.P0_2 insets;
    public final G0.h_2 focusManager;
    public final l5.a_2 onDismiss;
    public final long maxWidth;
    public final p0.V_2 dimensions;
    public final p0.V_2 extra;

    /**
     * Most parameters share the type p0.V_2, so argument order alone links each value to its
     * field. A swapped pair would still compile.
     */
    public ChatScaffold(p0.V_2 sessionsState, M6.c_2 session, m0.y0_2 scrollState, AssistantViewModel viewModel, p0.V_2 selectedState, p0.V_2 queryState, p0.V_2 pinnedState, Context context, l5.a_2 onBack, p0.V_2 titleState, p0.V_2 subtitleState, p0.V_2 busyState, p0.V_2 errorState, p0.V_2 draftState, p0.V_2 attachmentsState, p0.V_2 localizerState, p0.V_2 inputState, p0.V_2 sendEnabledState, p0.V_2 listState, p0.V_2 selectionState, p0.V_2 menuState, p0.V_2 dialogState, p0.V_2 keyboardState, p0.V_2 focusState, p0.V_2 themeState, p0.V_2 widthState, p0.V_2 heightState, AvatarPrefs sessionItem, boolean isTablet, boolean showTopBar, boolean showFab, W.j_2 shape, Y.z_2 colors, CoroutineScopeHolder scope, p0.L0_2 textStyle, p0.L0_2 fontStyle, a1.P0_2 insets, G0.h_2 focusManager, l5.a_2 onDismiss, long maxWidth, p0.V_2 dimensions, p0.V_2 extra) {
        this.sessionsState = sessionsState;
        this.session = session;
        this.scrollState = scrollState;
        this.viewModel = viewModel;
        this.selectedState = selectedState;
        this.queryState = queryState;
        this.pinnedState = pinnedState;
        this.context = context;
        this.onBack = onBack;
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.busyState = busyState;
        this.errorState = errorState;
        this.draftState = draftState;
        this.attachmentsState = attachmentsState;
        this.localizerState = localizerState;
        this.inputState = inputState;
        this.sendEnabledState = sendEnabledState;
        this.listState = listState;
        this.selectionState = selectionState;
        this.menuState = menuState;
        this.dialogState = dialogState;
        this.keyboardState = keyboardState;
        this.focusState = focusState;
        this.themeState = themeState;
        this.widthState = widthState;
        this.heightState = heightState;
        this.sessionItem = sessionItem;
        this.isTablet = isTablet;
        this.showTopBar = showTopBar;
        this.showFab = showFab;
        this.shape = shape;
        this.colors = colors;
        this.scope = scope;
        this.textStyle = textStyle;
        this.fontStyle = fontStyle;
        this.insets = insets;
        this.focusManager = focusManager;
        this.onDismiss = onDismiss;
        this.maxWidth = maxWidth;
        this.dimensions = dimensions;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        p0.p_2 composer = (p0.p_2) obj;
        // When the low two bits of changed equal 2 and composer.x() is true, only composer.L()
        // runs.
        if ((((Integer) changed).intValue() & 3) == 2 && composer.x()) {
            composer.L();
            return X4.u_2.a;
        }
        // New ScaffoldContent and AssistantScreen objects are built on every pass that gets here.
        // viewModel, sessionsState and sessionItem go to both. ScaffoldContent takes the state
        // holders in declaration order. AssistantScreen takes the flags, styling, scope, insets
        // and sizes. Keep each list aligned with its constructor, because swapped p0.V_2 arguments
        // would not fail to compile.
        h2_2.a(B0.a_2.a(B0.o_2.a, new X.f0_2(3, 0)), x0.f_2.b(-1691212976, new ScaffoldContent(this.sessionsState, this.session, this.scrollState, this.viewModel, this.selectedState, this.queryState, this.pinnedState, this.context, this.onBack, this.titleState, this.subtitleState, this.busyState, this.errorState, this.draftState, this.attachmentsState, this.localizerState, this.inputState, this.sendEnabledState, this.listState, this.selectionState, this.menuState, this.dialogState, this.keyboardState, this.focusState, this.themeState, this.widthState, this.heightState, this.sessionItem), composer), null, null, null, 0, 0L, 0L, null, x0.f_2.b(-627137691, new AssistantScreen(this.isTablet, this.showTopBar, this.showFab, this.sessionItem, this.shape, this.colors, this.scope, this.viewModel, this.sessionsState, this.textStyle, this.fontStyle, this.insets, this.focusManager, this.onDismiss, this.maxWidth, this.dimensions, this.extra), composer), composer, 805306416, 508);
        return X4.u_2.a;
    }
}
