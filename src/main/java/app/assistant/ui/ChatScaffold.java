/*
 * Composes the main chat scaffold. It wraps a ScaffoldContent and an AssistantScreen in remembered
 * composable lambdas and hands both to ScreenCompat.scaffold, with a modifier that adds IME
 * padding. ScaffoldContent receives the sessions, selection, query, draft, attachment, dialog,
 * size and similar state holders, plus the scope, drawer state, context and back callback.
 * AssistantScreen receives the layout flags, the interaction and list objects, the keyboard and
 * focus controllers, the dismiss callback and maxWidth. viewModel, sessionsState and sessionItem
 * go to both. Every field is set once by the constructor and read here only to be forwarded.
 */
package app.assistant.ui;

import android.content.Context;

import app.assist.AvatarPrefs;
import app.chat.AssistantViewModel;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import app.screens.ScreenCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;
import kotlinx.coroutines.CoroutineScope;

public final class ChatScaffold implements Function2 {

    /**
     * The same MutableState instance is handed to both ScaffoldContent and AssistantScreen.
     */
    public final MutableState sessionsState;
    /**
     * Holds a CoroutineScope and is forwarded only to ScaffoldContent, as its second argument.
     */
    public final CoroutineScope session;
    /**
     * Holds a DrawerState and is forwarded only to ScaffoldContent.
     */
    public final DrawerState scrollState;
    public final AssistantViewModel viewModel;
    public final MutableState selectedState;
    public final MutableState queryState;
    public final MutableState pinnedState;
    public final Context context;
    public final Function0 onBack;
    public final MutableState titleState;
    public final MutableState subtitleState;
    public final MutableState busyState;
    public final MutableState errorState;
    public final MutableState draftState;
    public final MutableState attachmentsState;
    public final MutableState localizerState;
    public final MutableState inputState;
    public final MutableState sendEnabledState;
    public final MutableState listState;
    public final MutableState selectionState;
    public final MutableState menuState;
    public final MutableState dialogState;
    public final MutableState keyboardState;
    public final MutableState focusState;
    public final MutableState themeState;
    public final MutableState widthState;
    public final MutableState heightState;
    /**
     * Holds an AvatarPrefs value. It is the last argument to ScaffoldContent and the fourth to
     * AssistantScreen.
     */
    public final AvatarPrefs sessionItem;
    /**
     * isTablet, showTopBar and showFab are plain booleans captured at construction. A change in
     * them reaches AssistantScreen only through a new ChatScaffold instance.
     */
    public final boolean isTablet;
    public final boolean showTopBar;
    public final boolean showFab;
    /**
     * Holds a MutableInteractionSource. colors holds a LazyListState and scope holds a KFunction,
     * and all three are forwarded only to AssistantScreen.
     */
    public final MutableInteractionSource shape;
    public final LazyListState colors;
    public final KFunction scope;
    public final State textStyle;
    public final State fontStyle;
    public final SoftwareKeyboardController insets;
    public final FocusManager focusManager;
    public final Function0 onDismiss;
    /**
     * A plain long fixed at construction and passed to AssistantScreen after onDismiss.
     */
    public final long maxWidth;
    public final MutableState dimensions;
    public final MutableState extra;

    /**
     * Stores each argument in the field of the same name. Arguments are positional and many share
     * the type MutableState, so swapping two of them compiles but wires the wrong state into the
     * screen.
     */
    public ChatScaffold(MutableState sessionsState, CoroutineScope session, DrawerState scrollState, AssistantViewModel viewModel, MutableState selectedState, MutableState queryState, MutableState pinnedState, Context context, Function0 onBack, MutableState titleState, MutableState subtitleState, MutableState busyState, MutableState errorState, MutableState draftState, MutableState attachmentsState, MutableState localizerState, MutableState inputState, MutableState sendEnabledState, MutableState listState, MutableState selectionState, MutableState menuState, MutableState dialogState, MutableState keyboardState, MutableState focusState, MutableState themeState, MutableState widthState, MutableState heightState, AvatarPrefs sessionItem, boolean isTablet, boolean showTopBar, boolean showFab, MutableInteractionSource shape, LazyListState colors, KFunction scope, State textStyle, State fontStyle, SoftwareKeyboardController insets, FocusManager focusManager, Function0 onDismiss, long maxWidth, MutableState dimensions, MutableState extra) {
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
        Composer composer = (Composer) obj;
        // When changed & 3 is 2 and the composer is skipping, skipToGroupEnd keeps the previous
        // output and neither lambda is rebuilt.
        if ((((Integer) changed).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Each rememberComposableLambda call keeps its wrapper under a fixed key across
        // recompositions. Because it is tracked (true), it takes the new ScaffoldContent or
        // AssistantScreen instance built on each pass. The first lambda is scaffold's second
        // argument. The second comes after the run of nulls and zero values. The trailing integers
        // are passed unchanged.
        ScreenCompat.scaffold(ScreenCompat.imePadding(Modifier.Companion), (Function2) (Function2<?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(-1691212976, true, new ScaffoldContent(this.sessionsState, this.session, this.scrollState, this.viewModel, this.selectedState, this.queryState, this.pinnedState, this.context, this.onBack, this.titleState, this.subtitleState, this.busyState, this.errorState, this.draftState, this.attachmentsState, this.localizerState, this.inputState, this.sendEnabledState, this.listState, this.selectionState, this.menuState, this.dialogState, this.keyboardState, this.focusState, this.themeState, this.widthState, this.heightState, this.sessionItem), composer, 54), null, null, null, 0, 0L, 0L, null, ComposableLambdaKt.rememberComposableLambda(-627137691, true, new AssistantScreen(this.isTablet, this.showTopBar, this.showFab, this.sessionItem, this.shape, this.colors, this.scope, this.viewModel, this.sessionsState, this.textStyle, this.fontStyle, this.insets, this.focusManager, this.onDismiss, this.maxWidth, this.dimensions, this.extra), composer, 54), composer, 805306416, 508);
        return Unit.INSTANCE;
    }
}
