package app.assistant.ui;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.List;
import java.util.Objects;

import app.assist.AnimeCharacter;
import app.assist.AvatarPrefs;
import app.assist.CharacterCatalog;
import app.assistant.RemoteConfigInit;
import app.chat.AssistantViewModel;
import app.chat.ChatUiState;
import app.esp.flash.StreamUtils;
import app.localmodels.ModelActionHandler;
import app.localmodels.ModelStateUpdater;
import app.theme.ThemeStore;
import app.visuals.IconContents;
import appearance.SystemTheme;
import base.Unit;
import functions.Action;
import functions.Function3;
import helpers.KeyHashes;
import lambdas.ComposableLambda;
import lambdas.ComposableLambdas;
import layout.BoxPolicies;
import material.ColorPalette;
import material.ColorPalettes;
import material.Controls;
import material.Menus;
import material.Texts;
import material.TypeScale;
import material.TypeScales;
import measure.MeasurePolicy;
import node.KeyHashSetter;
import node.NodeFactory;
import node.NodeOps;
import refs.BoundActionReference;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerKey;
import runtime.CompositionLocal;
import runtime.LocalsMap;
import runtime.MutableState;
import runtime.MutableValue;
import runtime.ReadableState;
import runtime.Updaters;
import text.TextStyle;
import ui.Alignments;
import ui.BaseModifier;
import ui.Modifier;
import ui.Modifiers;

/**
 * Content of the assistant's top bar actions (case 0) and of its overflow menu (case 1).
 */
public final class CharacterMenuContent implements Function3 {
    /**
     * Only 0 (first constructor) and 1 (second constructor) are ever set, so invoke's default
     * branch always means 1.
     */
    public final int caseIndex;
    public final AssistantViewModel viewModel;
    public final MutableState item7State;
    public final MutableState item9State;
    public final MutableState item11State;
    public final MutableState item12State;
    public final Context context;
    public final Action item9Action;
    public final MutableState uiState;
    public final MutableState menuExpanded;
    public final MutableState item4State;
    public final MutableState item5State;
    public final MutableState item10State;
    public final MutableState item13State;
    public final MutableState item14State;
    public final MutableState item15State;
    public final MutableState item16State;
    public final MutableState item23State;
    public final MutableState item24State;
    public final MutableState item25TextState;
    public final MutableState item25State;
    public final MutableState item26State;
    public final MutableState item27State;
    public final MutableState item32State;
    public final MutableState item34State;
    public final MutableState item35State;
    public final AvatarPrefs avatarPrefs;

    // Top bar variant: the six shared state fields hold the top bar's states in a rotated order.
    public CharacterMenuContent(AssistantViewModel viewModel, MutableState uiState, MutableState menuExpanded,
            MutableState item7State, MutableState item9State, Context context, Action item9Action,
            MutableState item11State, MutableState item12State, MutableState item4State, MutableState item5State,
            MutableState item10State, MutableState item13State, MutableState item14State, MutableState item15State,
            MutableState item16State, MutableState item23State, MutableState item24State,
            MutableState item25TextState, MutableState item25State, MutableState item26State,
            MutableState item27State, MutableState item32State, MutableState item34State, MutableState item35State,
            AvatarPrefs avatarPrefs) {
        caseIndex = 0;
        this.viewModel = viewModel;
        // This rotation must match invoke case 0. The top bar reads item7State as its uiState and
        // item9State as its menuExpanded. It reads item11State and item12State as its item7State
        // and item9State, and uiState and menuExpanded as its item11State and item12State.
        // Changing one side without the other silently swaps states, because every one of them is
        // a MutableState.
        this.item7State = uiState;
        this.item9State = menuExpanded;
        this.item11State = item7State;
        this.item12State = item9State;
        this.context = context;
        this.item9Action = item9Action;
        this.uiState = item11State;
        this.menuExpanded = item12State;
        this.item4State = item4State;
        this.item5State = item5State;
        this.item10State = item10State;
        this.item13State = item13State;
        this.item14State = item14State;
        this.item15State = item15State;
        this.item16State = item16State;
        this.item23State = item23State;
        this.item24State = item24State;
        this.item25TextState = item25TextState;
        this.item25State = item25State;
        this.item26State = item26State;
        this.item27State = item27State;
        this.item32State = item32State;
        this.item34State = item34State;
        this.item35State = item35State;
        this.avatarPrefs = avatarPrefs;
    }

    /**
     * Overflow variant: every argument is stored under its own name. Its parameter order differs
     * from the first constructor's, and most parameters are MutableState, so a swapped argument
     * still compiles.
     */
    public CharacterMenuContent(Context context, AssistantViewModel viewModel, MutableState item7State,
            MutableState item9State, Action item9Action, MutableState item11State, MutableState item12State,
            MutableState uiState, MutableState menuExpanded, MutableState item4State, MutableState item5State,
            MutableState item10State, MutableState item13State, MutableState item14State, MutableState item15State,
            MutableState item16State, MutableState item23State, MutableState item24State,
            MutableState item25TextState, MutableState item25State, MutableState item26State,
            MutableState item27State, MutableState item32State, MutableState item34State, MutableState item35State,
            AvatarPrefs avatarPrefs) {
        caseIndex = 1;
        this.context = context;
        this.viewModel = viewModel;
        this.item7State = item7State;
        this.item9State = item9State;
        this.item9Action = item9Action;
        this.item11State = item11State;
        this.item12State = item12State;
        this.uiState = uiState;
        this.menuExpanded = menuExpanded;
        this.item4State = item4State;
        this.item5State = item5State;
        this.item10State = item10State;
        this.item13State = item13State;
        this.item14State = item14State;
        this.item15State = item15State;
        this.item16State = item16State;
        this.item23State = item23State;
        this.item24State = item24State;
        this.item25TextState = item25TextState;
        this.item25State = item25State;
        this.item26State = item26State;
        this.item27State = item27State;
        this.item32State = item32State;
        this.item34State = item34State;
        this.item35State = item35State;
        this.avatarPrefs = avatarPrefs;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        Unit unit = Unit.INSTANCE;
        BaseModifier baseModifier = BaseModifier.INSTANCE;
        // Every handler below is compared with this marker to decide whether it must be built.
        ComposerKey empty = ComposerEmpty.EMPTY;
        switch (this.caseIndex) {
            case 0:
                {
                    Composer composer = (Composer) arg2;
                    int changedFlags = (Integer) arg3;
                    // Example: changedFlags 0x10 gives 0x10 & 0x11 = 16, and if composer.x() also
                    // holds the body returns unit at once. With 0x11 the result is 17 and the body
                    // always runs.
                    if ((changedFlags & 0x11) == 16 && composer.x()) {
                        composer.L();
                        return unit;
                    }
                    // Both flows are collected on every pass, before the branch, so the collect
                    // calls run whether or not the button is shown. Both values are unboxed to
                    // boolean, so neither flow may hold null.
                    ReadableState paymentEnabled = StreamUtils.collect(RemoteConfigInit.paymentEnabledFlow, composer);
                    boolean paymentFailValue = (Boolean) StreamUtils.collect(RemoteConfigInit.paymentFailFlow, composer).getValue();
                    AssistantViewModel viewModel = this.viewModel;
                    // this.item7State holds the top bar's uiState because of the constructor
                    // rotation.
                    MutableState uiState = this.item7State;
                    // The paywall button is shown only when both flags are true; false in either
                    // hides it.
                    if (paymentFailValue && (Boolean) paymentEnabled.getValue()) {
                        // Each branch passes its own key to composer.Q, and both end at the single
                        // composer.p(false) below. Keep the two calls paired with it.
                        composer.Q(202250089);
                        boolean viewModelChanged = composer.h(viewModel);
                        Object openPaywall = composer.G();
                        // openPaywall is rebuilt only when composer.G() yields the empty marker or
                        // composer.h(viewModel) is true. Otherwise the object from composer.G() is
                        // reused.
                        if (viewModelChanged || openPaywall == empty) {
                            openPaywall = new BoundActionReference(0, viewModel, AssistantViewModel.class, "openPaywall", "openPaywall()V", 0, 4);
                            composer.a0(openPaywall);
                        }
                        Controls.button((Action) openPaywall, null, false, null, null, null,
                                ComposableLambdas.remember(-826418585, new FlashResultRunnable(uiState, 2), composer), composer, 805306368, 510);
                    } else {
                        composer.Q(176271779);
                    }
                    composer.p(false);
                    // Box node holding the menu button and its dropdown
                    MeasurePolicy boxPolicy = BoxPolicies.of(Alignments.TOP_START, false);
                    int keyHash = composer.P_3;
                    LocalsMap locals = composer.m();
                    Modifier modifier = Modifiers.materialize(baseModifier, composer);
                    NodeFactory factory = NodeOps.CONSTRUCTOR;
                    composer.U();
                    if (composer.O) {
                        composer.l(factory);
                    } else {
                        composer.d0();
                    }
                    Updaters.set(boxPolicy, NodeOps.SET_MEASURE_POLICY, composer);
                    Updaters.set(locals, NodeOps.SET_LOCALS, composer);
                    KeyHashSetter setKeyHash = NodeOps.SET_KEY_HASH;
                    if (composer.O || !Objects.equals(composer.G(), keyHash)) {
                        KeyHashes.update(keyHash, composer, keyHash, setKeyHash);
                    }
                    Updaters.set(modifier, NodeOps.SET_MODIFIER, composer);
                    Object toggleMenu = composer.G();
                    MutableState menuExpanded = this.item9State;
                    // toggleMenu is built only on the empty marker, with no dependency check. It
                    // keeps the menuExpanded state it was first given, and this.item9State holds
                    // that state under the rotation.
                    if (toggleMenu == empty) {
                        toggleMenu = new ModelStateUpdater(menuExpanded, 20);
                        composer.a0(toggleMenu);
                    }
                    // Under the rotation, this.item11State plays item7State and this.item12State
                    // plays item9State for the icon content and the nested menu.
                    MutableState item7State = this.item11State;
                    MutableState item9State = this.item12State;
                    Controls.iconButton((Action) toggleMenu, null, false, null,
                            ComposableLambdas.remember(-1576784068, new ChatScreenParts(uiState, item7State, item9State, 2), composer), composer, 196614, 30);
                    // expanded is read from the same menuExpanded that toggleMenu and dismissMenu
                    // were built with.
                    boolean expanded = (Boolean) menuExpanded.getValue();
                    Object dismissMenu = composer.G();
                    if (dismissMenu == empty) {
                        dismissMenu = new ModelStateUpdater(menuExpanded, 21);
                        composer.a0(dismissMenu);
                    }
                    Action onDismiss = (Action) dismissMenu;
                    MutableState item14State = this.item14State;
                    MutableState item35State = this.item35State;
                    AvatarPrefs avatarPrefs = this.avatarPrefs;
                    // The nested menu content is built with the second constructor. this.uiState
                    // and this.menuExpanded fill its item11State and item12State slots, and the
                    // locals uiState and menuExpanded fill its uiState and menuExpanded slots.
                    // This undoes the rotation, so case 1 reads every field under its own name.
                    Menus.dropdownMenu(expanded, onDismiss, null, 0L, null, null, null, 0L, 0.0F, 0.0F,
                            ComposableLambdas.remember(815962740,
                            new CharacterMenuContent(context, viewModel, item7State, item9State, item9Action, this.uiState,
                            this.menuExpanded, uiState, menuExpanded, item4State, item5State, item10State, item13State,
                            item14State, item15State, item16State, item23State, item24State, item25TextState,
                            item25State, item26State, item27State, item32State, item34State, item35State, avatarPrefs),
                            composer), composer, 48);
                    composer.p(true);
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) arg2;
                    int changedFlags = (Integer) arg3;
                    // Same early-return test as case 0, applied to the menu's own changed flags.
                    if ((changedFlags & 0x11) == 16 && composer.x()) {
                        composer.L();
                        return unit;
                    }
                    MutableState uiState = this.uiState;
                    // Every item below follows one shape: a remembered label lambda, a handler
                    // rebuilt when composer.G() yields the empty marker or a dependency check is
                    // true, then Menus.menuItem. The last two integers passed to menuItem follow
                    // the slots filled. Items with no icon pass 6 and 508. Items with an icon pass
                    // 3078 and 500, or 3126 and 500 where the handler is a ModelActionHandler.
                    // Items with an icon and a trailing lambda pass 27654 and 484.
                    ComposableLambda item1Text = ComposableLambdas.remember(1098945092, new ExtraMenuItemTexts(uiState, 10), composer);
                    Context context = this.context;
                    boolean contextChanged = composer.h(context);
                    Object item1Click = composer.G();
                    MutableState menuExpanded = this.menuExpanded;
                    if (contextChanged || item1Click == empty) {
                        item1Click = new ContextMenuActions(context, menuExpanded, 1);
                        composer.a0(item1Click);
                    }
                    Menus.menuItem(item1Text, (Action) item1Click, null, null, null, false, null, null, composer, 6, 508);
                    // Items 2 and 3 take their Context from the composition local read through
                    // composer.k, not from this.context. Their handlers are rebuilt when that
                    // value changes.
                    CompositionLocal localContextKey = AndroidCompositionLocals_androidKt.b;
                    Context localContext = (Context) composer.k(localContextKey);
                    ComposableLambda item2Text = ComposableLambdas.remember(-916557445, new MenuItemTexts(uiState, 8), composer);
                    boolean localContextChanged = composer.h(localContext);
                    Object item2Click = composer.G();
                    if (localContextChanged || item2Click == empty) {
                        item2Click = new ContextMenuActions(localContext, menuExpanded, 4);
                        composer.a0(item2Click);
                    }
                    Menus.menuItem(item2Text, (Action) item2Click, null, MenuIcons.item2Icon, null, false, null, null, composer, 3078, 500);
                    Context currentContext = (Context) composer.k(localContextKey);
                    ComposableLambda item3Text = ComposableLambdas.remember(-557143108, new MenuItemTexts(uiState, 18), composer);
                    boolean currentContextChanged = composer.h(currentContext);
                    Object item3Click = composer.G();
                    if (currentContextChanged || item3Click == empty) {
                        item3Click = new ContextMenuActions(currentContext, menuExpanded, 8);
                        composer.a0(item3Click);
                    }
                    Menus.menuItem(item3Text, (Action) item3Click, null, MenuIcons.item3Icon, null, false, null, null, composer, 3078, 500);
                    Controls.divider(null, 0.0F, 0L, composer, 0);
                    ComposableLambda item4Text = ComposableLambdas.remember(-197728771, new MenuItemTexts(uiState, 27), composer);
                    Object item4Click = composer.G();
                    // ModelActionHandler items are built only on the empty marker, with no
                    // dependency check. Each keeps the menuExpanded and item state it was first
                    // given; only the final integer differs between items.
                    if (item4Click == empty) {
                        item4Click = new ModelActionHandler(menuExpanded, item4State, 12);
                        composer.a0(item4Click);
                    }
                    Menus.menuItem(item4Text, (Action) item4Click, null, MenuIcons.item4Icon, null, false, null, null, composer, 3126, 500);
                    ComposableLambda item5Text = ComposableLambdas.remember(161685566, new ExtraMenuItemTexts(uiState, 2), composer);
                    Object item5Click = composer.G();
                    if (item5Click == empty) {
                        item5Click = new ModelActionHandler(menuExpanded, item5State, 13);
                        composer.a0(item5Click);
                    }
                    Menus.menuItem(item5Text, (Action) item5Click, null, MenuIcons.item5Icon, null, false, null, null, composer, 3126, 500);
                    ComposableLambda item6Text = ComposableLambdas.remember(521099903, new MenuItemTexts(uiState, 0), composer);
                    boolean item6Changed = composer.h(context);
                    Object item6Click = composer.G();
                    if (item6Changed || item6Click == empty) {
                        item6Click = new ContextMenuActions(context, menuExpanded, 0);
                        composer.a0(item6Click);
                    }
                    Menus.menuItem(item6Text, (Action) item6Click, null, MenuIcons.item6Icon, null, false, null, null, composer, 3078, 500);
                    ComposableLambda item7Text = ComposableLambdas.remember(880514240, new MenuItemTexts(uiState, 1), composer);
                    AssistantViewModel viewModel = this.viewModel;
                    boolean viewModelChanged = composer.h(viewModel);
                    MutableState item7State = this.item7State;
                    // The | operator, not ||, makes both composer.h and composer.f run on every
                    // pass, whatever the first returns.
                    boolean item7Changed = viewModelChanged | composer.f(item7State);
                    Object item7Click = composer.G();
                    if (item7Changed || item7Click == empty) {
                        item7Click = new ViewModelMenuActions(viewModel, item7State, 0);
                        composer.a0(item7Click);
                    }
                    Menus.menuItem(item7Text, (Action) item7Click, null, MenuIcons.item7Icon,
                            ComposableLambdas.remember(-2130529852, new ViewModelToggleContent(viewModel, item7State, 0), composer), false,
                            null, null, composer, 27654, 484);
                    ComposableLambda item8Text = ComposableLambdas.remember(1239928577, new MenuItemTexts(uiState, 2), composer);
                    boolean item8Changed = composer.h(viewModel);
                    Object item8Click = composer.G();
                    if (item8Changed || item8Click == empty) {
                        item8Click = new ViewModelMenuActions(viewModel, menuExpanded, 1);
                        composer.a0(item8Click);
                    }
                    Menus.menuItem(item8Text, (Action) item8Click, null, null, null, false, null, null, composer, 6, 508);
                    ComposableLambda item9Text = ComposableLambdas.remember(1599342914, new MenuItemTexts(uiState, 3), composer);
                    MutableState item9State = this.item9State;
                    // Three checks joined with |, so all run on every pass. A change reported for
                    // item9State, viewModel or item9Action rebuilds the handler.
                    boolean item9Changed = composer.f(item9State) | composer.h(viewModel);
                    Action item9Action = this.item9Action;
                    boolean item9ActionChanged = item9Changed | composer.f(item9Action);
                    Object item9Click = composer.G();
                    if (item9ActionChanged || item9Click == empty) {
                        item9Click = new MenuClickActions(viewModel, item9Action, item9State, 0);
                        composer.a0(item9Click);
                    }
                    Menus.menuItem(item9Text, (Action) item9Click, null, MenuIcons.item9Icon,
                            ComposableLambdas.remember(-1411701178, new ActionToggleContent(item9Action, viewModel, item9State, 0), composer), false,
                            null, null, composer, 27654, 484);
                    Controls.divider(null, 0.0F, 0L, composer, 0);
                    ComposableLambda item10Text = ComposableLambdas.remember(1958757251, new MenuItemTexts(uiState, 4), composer);
                    Object item10Click = composer.G();
                    if (item10Click == empty) {
                        item10Click = new ModelActionHandler(menuExpanded, item10State, 1);
                        composer.a0(item10Click);
                    }
                    Menus.menuItem(item10Text, (Action) item10Click, null, MenuIcons.item10Icon, null, false, null, null, composer, 3126, 500);
                    ComposableLambda item11Text = ComposableLambdas.remember(1768534719, new MenuItemTexts(uiState, 5), composer);
                    boolean item11ViewModelChanged = composer.h(viewModel);
                    MutableState item11State = this.item11State;
                    boolean item11Changed = item11ViewModelChanged | composer.f(item11State);
                    Object item11Click = composer.G();
                    if (item11Changed || item11Click == empty) {
                        item11Click = new ViewModelMenuActions(viewModel, item11State, 2);
                        composer.a0(item11Click);
                    }
                    Menus.menuItem(item11Text, (Action) item11Click, null, MenuIcons.item11Icon,
                            ComposableLambdas.remember(-1379518917, new ViewModelToggleContent(viewModel, item11State, 1), composer), false,
                            null, null, composer, 27654, 484);
                    MutableState item12State = this.item12State;
                    ComposableLambda item12Text = ComposableLambdas.remember(2127949056, new StatusTextContent(item12State, uiState, 0), composer);
                    // Item 12's label and icon both come from item12State, so its handler is
                    // rebuilt when composer.f(item12State) or composer.h(context) is true.
                    boolean item12Changed = composer.f(item12State) | composer.h(context);
                    Object item12Click = composer.G();
                    if (item12Changed || item12Click == empty) {
                        item12Click = new ContextStateActions(context, menuExpanded, item12State, 0);
                        composer.a0(item12Click);
                    }
                    Menus.menuItem(item12Text, (Action) item12Click, null,
                            ComposableLambdas.remember(1914392477, new MenuItemTexts(item12State, 6), composer), null, false, null,
                            null, composer, 3078, 500);
                    ComposableLambda item13Text = ComposableLambdas.remember(-1807603903, new MenuItemTexts(uiState, 7), composer);
                    boolean item13Changed = composer.h(context);
                    Object item13Click = composer.G();
                    MutableState item13State = this.item13State;
                    if (item13Changed || item13Click == empty) {
                        // Unlike most items, this handler gets item13State where the others pass
                        // menuExpanded.
                        item13Click = new ContextMenuActions(context, item13State, 2);
                        composer.a0(item13Click);
                    }
                    Menus.menuItem(item13Text, (Action) item13Click, null, MenuIcons.item13Icon,
                            ComposableLambdas.remember(-660690243, new ContextToggleContent(context, item13State, 0), composer), false,
                            null, null, composer, 27654, 484);
                    ComposableLambda item14Text = ComposableLambdas.remember(-1448189566, new MenuItemTexts(uiState, 9), composer);
                    Object item14Click = composer.G();
                    if (item14Click == empty) {
                        item14Click = new ModelActionHandler(menuExpanded, this.item14State, 2);
                        composer.a0(item14Click);
                    }
                    Menus.menuItem(item14Text, (Action) item14Click, null, MenuIcons.item14Icon, null, false, null, null, composer, 3126, 500);
                    ComposableLambda item15Text = ComposableLambdas.remember(-1088775229, new MenuItemTexts(uiState, 10), composer);
                    boolean item15Changed = composer.h(context);
                    Object item15Click = composer.G();
                    MutableState item15State = this.item15State;
                    if (item15Changed || item15Click == empty) {
                        // As with item 13, item15State is passed where the others pass
                        // menuExpanded.
                        item15Click = new ContextMenuActions(context, item15State, 3);
                        composer.a0(item15Click);
                    }
                    Menus.menuItem(item15Text, (Action) item15Click, null, MenuIcons.item15Icon,
                            ComposableLambdas.remember(58138431, new ContextToggleContent(context, item15State, 1), composer), false,
                            null, null, composer, 27654, 484);
                    ComposableLambda item16Text = ComposableLambdas.remember(-729360892, new MenuItemTexts(uiState, 11), composer);
                    Object item16Click = composer.G();
                    if (item16Click == empty) {
                        item16Click = new ModelActionHandler(menuExpanded, item16State, 3);
                        composer.a0(item16Click);
                    }
                    Menus.menuItem(item16Text, (Action) item16Click, null, MenuIcons.item16Icon, null, false, null, null, composer, 3126, 500);
                    ComposableLambda item17Text = ComposableLambdas.remember(-369946555, new MenuItemTexts(uiState, 12), composer);
                    // Items 17, 18, 19 and 31 pass the same context, menuExpanded and uiState and
                    // differ only in the last integer. Each is rebuilt when context or uiState is
                    // reported changed.
                    boolean item17Changed = composer.h(context) | composer.f(uiState);
                    Object item17Click = composer.G();
                    if (item17Changed || item17Click == empty) {
                        item17Click = new ContextStateActions(context, menuExpanded, uiState, 1);
                        composer.a0(item17Click);
                    }
                    Menus.menuItem(item17Text, (Action) item17Click, null, MenuIcons.item17Icon, null, false, null, null, composer, 3078, 500);
                    ComposableLambda item18Text = ComposableLambdas.remember(-10532218, new MenuItemTexts(uiState, 13), composer);
                    boolean item18Changed = composer.h(context) | composer.f(uiState);
                    Object item18Click = composer.G();
                    if (item18Changed || item18Click == empty) {
                        item18Click = new ContextStateActions(context, menuExpanded, uiState, 2);
                        composer.a0(item18Click);
                    }
                    Menus.menuItem(item18Text, (Action) item18Click, null, MenuIcons.item18Icon, null, false, null, null, composer, 3078, 500);
                    ComposableLambda item19Text = ComposableLambdas.remember(348882119, new MenuItemTexts(uiState, 14), composer);
                    boolean item19Changed = composer.h(context) | composer.f(uiState);
                    Object item19Click = composer.G();
                    if (item19Changed || item19Click == empty) {
                        item19Click = new ContextStateActions(context, menuExpanded, uiState, 3);
                        composer.a0(item19Click);
                    }
                    Menus.menuItem(item19Text, (Action) item19Click, null, MenuIcons.item19Icon, null, false, null, null, composer, 3078, 500);
                    ComposableLambda item20Text = ComposableLambdas.remember(708296456, new MenuItemTexts(uiState, 15), composer);
                    boolean item20Changed = composer.h(context);
                    Object item20Click = composer.G();
                    if (item20Changed || item20Click == empty) {
                        // Items 1, 2, 3, 6 and 20 to 22 all use ContextMenuActions with
                        // menuExpanded; only the Context source and the final integer differ.
                        item20Click = new ContextMenuActions(context, menuExpanded, 5);
                        composer.a0(item20Click);
                    }
                    Menus.menuItem(item20Text, (Action) item20Click, null, MenuIcons.item20Icon, null, false, null, null, composer, 3078, 500);
                    ComposableLambda item21Text = ComposableLambdas.remember(25477278, new MenuItemTexts(uiState, 16), composer);
                    boolean item21Changed = composer.h(context);
                    Object item21Click = composer.G();
                    if (item21Changed || item21Click == empty) {
                        item21Click = new ContextMenuActions(context, menuExpanded, 6);
                        composer.a0(item21Click);
                    }
                    Menus.menuItem(item21Text, (Action) item21Click, null, MenuIcons.item21Icon, null, false, null, null, composer, 3078, 500);
                    ComposableLambda item22Text = ComposableLambdas.remember(384891615, new MenuItemTexts(uiState, 17), composer);
                    boolean item22Changed = composer.h(context);
                    Object item22Click = composer.G();
                    if (item22Changed || item22Click == empty) {
                        item22Click = new ContextMenuActions(context, menuExpanded, 7);
                        composer.a0(item22Click);
                    }
                    Menus.menuItem(item22Text, (Action) item22Click, null, MenuIcons.item22Icon, null, false, null, null, composer, 3078, 500);
                    ComposableLambda item23Text = ComposableLambdas.remember(744305952, new MenuItemTexts(uiState, 19), composer);
                    Object item23Click = composer.G();
                    if (item23Click == empty) {
                        item23Click = new ModelActionHandler(menuExpanded, item23State, 4);
                        composer.a0(item23Click);
                    }
                    Menus.menuItem(item23Text, (Action) item23Click, null, MenuIcons.item23Icon, null, false, null, null, composer, 3126, 500);
                    ComposableLambda item24Text = ComposableLambdas.remember(1103720289, new MenuItemTexts(uiState, 20), composer);
                    Object item24Click = composer.G();
                    if (item24Click == empty) {
                        item24Click = new ModelActionHandler(menuExpanded, item24State, 5);
                        composer.a0(item24Click);
                    }
                    Menus.menuItem(item24Text, (Action) item24Click, null, MenuIcons.item24Icon, null, false, null, null, composer, 3126, 500);
                    // uiState comes first here, while item 12's StatusTextContent takes its item
                    // state first. The trailing integer also differs (1 here, 0 there).
                    ComposableLambda item25Text = ComposableLambdas.remember(1463134626, new StatusTextContent(uiState, item25TextState, 1), composer);
                    Object item25Click = composer.G();
                    if (item25Click == empty) {
                        item25Click = new ModelActionHandler(menuExpanded, item25State, 6);
                        composer.a0(item25Click);
                    }
                    Menus.menuItem(item25Text, (Action) item25Click, null, MenuIcons.item25Icon, null, false, null, null, composer, 3126, 500);
                    ComposableLambda item26Text = ComposableLambdas.remember(1822548963, new MenuItemTexts(uiState, 21), composer);
                    Object item26Click = composer.G();
                    if (item26Click == empty) {
                        item26Click = new ModelActionHandler(menuExpanded, item26State, 7);
                        composer.a0(item26Click);
                    }
                    Menus.menuItem(item26Text, (Action) item26Click, null, MenuIcons.item26Icon, null, false, null, null, composer, 3126, 500);
                    ComposableLambda item27Text = ComposableLambdas.remember(-2113003996, new MenuItemTexts(uiState, 22), composer);
                    Object item27Click = composer.G();
                    if (item27Click == empty) {
                        item27Click = new ModelActionHandler(menuExpanded, item27State, 8);
                        composer.a0(item27Click);
                    }
                    Menus.menuItem(item27Text, (Action) item27Click, null, MenuIcons.item27Icon, null, false, null, null, composer, 3126, 500);
                    ComposableLambda item28Text = ComposableLambdas.remember(-1753589659, new MenuItemTexts(uiState, 23), composer);
                    // Items 8, 28, 33 and 36 hand ViewModelMenuActions the viewModel and
                    // menuExpanded. They are rebuilt only when composer.h(viewModel) is true.
                    boolean item28Changed = composer.h(viewModel);
                    Object item28Click = composer.G();
                    if (item28Changed || item28Click == empty) {
                        item28Click = new ViewModelMenuActions(viewModel, menuExpanded, 3);
                        composer.a0(item28Click);
                    }
                    Menus.menuItem(item28Text, (Action) item28Click, null, MenuIcons.item28Icon, null, false, null, null, composer, 3078, 500);
                    ComposableLambda item29Text = ComposableLambdas.remember(-1394175322, new MenuItemTexts(uiState, 24), composer);
                    boolean item29Changed = composer.h(viewModel) | composer.f(uiState);
                    Object item29Click = composer.G();
                    if (item29Changed || item29Click == empty) {
                        item29Click = new MenuClickActions(viewModel, menuExpanded, uiState, 1, false);
                        composer.a0(item29Click);
                    }
                    Menus.menuItem(item29Text, (Action) item29Click, null, MenuIcons.item29Icon, null, false, null, null, composer, 3078, 500);
                    MutableValue themeOverride = ThemeStore.darkThemeOverride;
                    // An explicit theme choice wins over the system setting
                    boolean darkTheme = SystemTheme.isDark(composer);
                    Boolean value = (Boolean) ThemeStore.darkThemeOverride.getValue();
                    if (value != null) {
                        darkTheme = value;
                    }
                    ComposableLambda themeText = ComposableLambdas.remember(-1034760985, new ThemeLabel(darkTheme, uiState), composer);
                    // darkTheme is captured by value in the handler, so composer.g(darkTheme) must
                    // trigger a rebuild when it flips. Otherwise the handler acts on the old
                    // value. Example: no override with a dark system setting gives true; once the
                    // override holds false, darkTheme becomes false and the handler is replaced.
                    // The same value feeds the label and ThemeIcon.
                    boolean themeChanged = composer.h(context) | composer.g(darkTheme);
                    Object themeClick = composer.G();
                    if (themeChanged || themeClick == empty) {
                        themeClick = new ThemeToggleAction(context, darkTheme, menuExpanded);
                        composer.a0(themeClick);
                    }
                    Menus.menuItem(themeText, (Action) themeClick, null,
                            ComposableLambdas.remember(-1248317564, new ThemeIcon(0, darkTheme), composer), null, false, null,
                            null, composer, 3078, 500);
                    ComposableLambda item31Text = ComposableLambdas.remember(-1717580163, new MenuItemTexts(uiState, 25), composer);
                    boolean item31Changed = composer.h(context) | composer.f(uiState);
                    Object item31Click = composer.G();
                    if (item31Changed || item31Click == empty) {
                        item31Click = new ContextStateActions(context, menuExpanded, uiState, 4);
                        composer.a0(item31Click);
                    }
                    Menus.menuItem(item31Text, (Action) item31Click, null, MenuIcons.item31Icon, null, false, null, null, composer, 3078, 500);
                    ComposableLambda item32Text = ComposableLambdas.remember(-1358165826, new MenuItemTexts(uiState, 26), composer);
                    Object item32Click = composer.G();
                    if (item32Click == empty) {
                        item32Click = new ModelActionHandler(menuExpanded, item32State, 9);
                        composer.a0(item32Click);
                    }
                    Menus.menuItem(item32Text, (Action) item32Click, null, MenuIcons.item32Icon, null, false, null, null, composer, 3126, 500);
                    ComposableLambda item33Text = ComposableLambdas.remember(-998751489, new MenuItemTexts(uiState, 28), composer);
                    boolean item33Changed = composer.h(viewModel);
                    Object item33Click = composer.G();
                    if (item33Changed || item33Click == empty) {
                        item33Click = new ViewModelMenuActions(viewModel, menuExpanded, 4);
                        composer.a0(item33Click);
                    }
                    Menus.menuItem(item33Text, (Action) item33Click, null, MenuIcons.item33Icon, null, false, null, null, composer, 3078, 500);
                    ComposableLambda item34Text = ComposableLambdas.remember(-639337152, new MenuItemTexts(uiState, 29), composer);
                    Object item34Click = composer.G();
                    if (item34Click == empty) {
                        item34Click = new ModelActionHandler(menuExpanded, item34State, 10);
                        composer.a0(item34Click);
                    }
                    Menus.menuItem(item34Text, (Action) item34Click, null, MenuIcons.item34Icon, null, false, null, null, composer, 3126, 500);
                    ComposableLambda item35Text = ComposableLambdas.remember(-279922815, new ExtraMenuItemTexts(uiState, 0), composer);
                    Object item35Click = composer.G();
                    if (item35Click == empty) {
                        item35Click = new ModelActionHandler(menuExpanded, this.item35State, 11);
                        composer.a0(item35Click);
                    }
                    Menus.menuItem(item35Text, (Action) item35Click, null, MenuIcons.item35Icon, null, false, null, null, composer, 3126, 500);
                    Controls.divider(null, 0.0F, 0L, composer, 0);
                    ComposableLambda item36Text = ComposableLambdas.remember(79491522, new ExtraMenuItemTexts(uiState, 1), composer);
                    boolean item36Changed = composer.h(viewModel);
                    Object item36Click = composer.G();
                    if (item36Changed || item36Click == empty) {
                        item36Click = new ViewModelMenuActions(viewModel, menuExpanded, 5);
                        composer.a0(item36Click);
                    }
                    Menus.menuItem(item36Text, (Action) item36Click, null, MenuIcons.item36Icon, null, false, null, null, composer, 3078, 500);
                    Controls.divider(null, 0.0F, 0L, composer, 0);
                    // The header is computed from uiState on every pass and is not remembered.
                    // uiState's value must be a ChatUiState for the cast to hold.
                    String header = ((ChatUiState) uiState.getValue()).language
                            .pick("\u0627\u062e\u062a\u0631 \u0627\u0644\u0634\u062e\u0635\u064a\u0629",
                            "Choose a character");
                    TextStyle headerStyle = ((TypeScale) composer.k(TypeScales.LOCAL)).headerStyle;
                    long headerColor = ((ColorPalette) composer.k(ColorPalettes.LOCAL)).headerColor;
                    Texts.text(header, androidx.compose.foundation.layout.a_2.k(baseModifier, 16, 6), headerColor, 0L, null, null, 0L, null, 0L,
                            0, false, 0, 0, headerStyle, composer, 48, 0, 65528);
                    // The catalog is cast without a check, so every element must be an
                    // AnimeCharacter. With an empty catalog, only the header follows the last
                    // divider.
                    for (AnimeCharacter character : (List<AnimeCharacter>) CharacterCatalog.characters) {
                        // CharacterItemContent is used twice per character: with 0 and uiState for
                        // the label, and with 1 and avatarPrefs for the trailing slot.
                        ComposableLambda characterText = ComposableLambdas.remember(2043592696, new CharacterItemContent(character, 0, uiState), composer);
                        AvatarPrefs avatarPrefs = this.avatarPrefs;
                        // The handler is rebuilt per character when composer.h(avatarPrefs) or
                        // composer.f(character) is true; both always run because of |.
                        boolean characterChanged = composer.h(avatarPrefs) | composer.f(character);
                        Object characterClick = composer.G();
                        if (characterChanged || characterClick == empty) {
                            characterClick = new MenuClickActions(avatarPrefs, character, menuExpanded, 2);
                            composer.a0(characterClick);
                        }
                        Menus.menuItem(characterText, (Action) characterClick, null,
                                ComposableLambdas.remember(-645530091, new IconContents(4, character), composer),
                                ComposableLambdas.remember(-110248588, new CharacterItemContent(character, 1, avatarPrefs), composer), false,
                                null, null, composer, 27654, 484);
                    }
                    return unit;
                }
        }
    }
}
