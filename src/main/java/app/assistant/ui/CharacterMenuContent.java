/*
 * Builds the assistant screen's top bar actions and the body of its overflow dropdown as one
 * Compose lambda of three arguments, with a switch on caseIndex choosing which body runs. The
 * first constructor makes a case 0 instance. It shows a paywall button only while two remote
 * config flows both hold true, then lays out a box holding a menu icon button and a dropdown. The
 * dropdown's content is a case 1 instance built from the same states. Case 1 emits a fixed
 * sequence of menu items, dividers, a theme toggle, a header and one entry per catalog character,
 * each click handler cached in the composer's slots. Both instances hold the same MutableState
 * objects the caller passed in, so labels and handlers built here share state with the rest of the
 * screen.
 */
package app.assistant.ui;

import android.content.Context;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;
import lambdas.ComposableLambdas;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.TextStyle;

import java.util.List;
import java.util.Objects;

import app.assist.AnimeCharacter;
import app.assist.AvatarPrefs;
import app.assist.CharacterCatalog;
import app.assistant.RemoteConfigInit;
import app.chat.AssistantViewModel;
import app.chat.ChatUiState;
import app.localmodels.ModelActionHandler;
import app.localmodels.ModelStateUpdater;
import app.localmodels.NodeCompat;
import app.screens.ScreenCompat;
import app.screens.ToolsMenuKt;
import app.theme.ThemeStore;
import app.ui.UiCompat;
import app.visuals.IconContents;
import kotlin.Unit;
import runtime.MutableValue;
import runtime.UiComposer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import functions.Action;
import node.NodeOps;
import runtime.Updaters;
import material.Controls;
import material.Menus;
import node.NodeFactory;
import ui.Alignments;

/**
 * Content of the assistant's top bar actions (case 0) and of its overflow menu (case 1).
 */
public final class CharacterMenuContent implements Function3 {
    /**
     * Selects the body that invoke runs. The first constructor sets 0 and the second sets 1; the
     * switch sends any value other than 0 to the menu body, and the field is final, so only these
     * two values occur.
     */
    public final int caseIndex;
    /**
     * View model shared by both bodies. Case 0 binds its paywall click to it, and case 1 passes it
     * to several click handlers and trailing switches. Case 1 also uses it as a change key, so
     * those handlers are rebuilt when a different view model instance arrives.
     */
    public final AssistantViewModel viewModel;
    /**
     * In a case 0 instance this field holds the state passed as uiState, not the item 7 state,
     * because of the rotation in the first constructor. In a case 1 instance it is the item 7
     * state, which that item's click handler and trailing switch share.
     */
    public final MutableState item7State;
    /**
     * In case 0 this field holds the menu state that decides whether the dropdown is open. In case
     * 1 it holds the item 9 state.
     */
    public final MutableState item9State;
    /**
     * In case 0 this field holds the item 7 state, which is passed to the icon button's content
     * and on to the dropdown. In case 1 it is the item 11 state.
     */
    public final MutableState item11State;
    /**
     * In case 0 this field holds the item 9 state. In case 1 it is the item 12 state, read by that
     * item's text, icon and click handler.
     */
    public final MutableState item12State;
    public final Context context;
    /**
     * Passed to item 9's click handler and trailing content, and used as their change key. Case 0
     * only forwards it to the dropdown instance.
     */
    public final Function0 item9Action;
    /**
     * In a case 1 instance this is the state whose ChatUiState value gives the header's language;
     * nearly every item's text reads it. In a case 0 instance it carries the item 11 state through
     * to the dropdown.
     */
    public final MutableState uiState;
    /**
     * In case 1 this state goes to most click handlers and to the app builder entry. In case 0 the
     * same object sits in item9State, and this field instead carries the item 12 state.
     */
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
    /**
     * Used only as the second wrapped value of item 25's text. That item's click handler takes
     * item25State instead.
     */
    public final MutableState item25TextState;
    public final MutableState item25State;
    public final MutableState item26State;
    public final MutableState item27State;
    public final MutableState item32State;
    public final MutableState item34State;
    public final MutableState item35State;
    /**
     * Preferences given to each character entry's click handler and trailing content. They are
     * also a change key, together with the character, so those handlers are rebuilt when either
     * instance differs.
     */
    public final AvatarPrefs avatarPrefs;

    // Top bar variant: the six shared state fields hold the top bar's states in a rotated order.
    public CharacterMenuContent(AssistantViewModel viewModel, MutableState uiState, MutableState menuExpanded,
            MutableState item7State, MutableState item9State, Context context, Function0 item9Action,
            MutableState item11State, MutableState item12State, MutableState item4State, MutableState item5State,
            MutableState item10State, MutableState item13State, MutableState item14State, MutableState item15State,
            MutableState item16State, MutableState item23State, MutableState item24State,
            MutableState item25TextState, MutableState item25State, MutableState item26State,
            MutableState item27State, MutableState item32State, MutableState item34State, MutableState item35State,
            AvatarPrefs avatarPrefs) {
        // The rotation makes a round trip. The state passed here as uiState lands in item7State,
        // and case 0 reads it back into its local uiState. Case 0 then passes it to the second
        // constructor's uiState slot, so the dropdown instance gets every state under its own
        // name. Changing one side of this mapping without the other would hand the menu items the
        // wrong states.
        caseIndex = 0;
        this.viewModel = viewModel;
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
     * Menu variant. Every argument is stored in the field of the same name, so a case 1 instance
     * reads its states directly, without rotation.
     */
    public CharacterMenuContent(Context context, AssistantViewModel viewModel, MutableState item7State,
            MutableState item9State, Function0 item9Action, MutableState item11State, MutableState item12State,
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

    /**
     * Compose calls this with a scope first, the composer second and the changed flags third;
     * neither branch reads the first argument. Both branches return Unit.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        Unit unit = Unit.INSTANCE;
        Modifier.Companion baseModifier = Modifier.Companion;
        // Sentinel returned by rememberedValue for a slot that was never written. Every cache
        // below compares against it to decide whether to build its object for the first time.
        Object empty = Composer.Companion.getEmpty();
        // Each rememberedValue/updateRememberedValue pair uses the next slot of the current group
        // in order. The sequence of remember calls must therefore match between compositions:
        // reordering items, or making one conditional without its own group, would hand cached
        // handlers to the wrong item.
        switch (this.caseIndex) {
            case 0:
                {
                    Composer composer = (Composer) arg2;
                    int changedFlags = (Integer) arg3;
                    // The body is skipped only when bit 0 of the flags is clear, bit 4 is set and
                    // the composer reports it may skip. For example, flags 16 pass (16 & 17 = 16),
                    // while flags 17 or 0 run the body.
                    if ((changedFlags & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return unit;
                    }
                    // Both remote config flows are collected as Compose state, so a new value from
                    // either flow recomposes this body. The fail flag's value is read at once; the
                    // enabled state is read only inside the condition.
                    State paymentEnabled = SnapshotStateKt.collectAsState(RemoteConfigInit.paymentEnabledFlow, null, null, composer, 0, 3);
                    boolean paymentFailValue = (Boolean) SnapshotStateKt.collectAsState(RemoteConfigInit.paymentFailFlow, null, null, composer, 0, 3).getValue();
                    AssistantViewModel viewModel = this.viewModel;
                    MutableState uiState = this.item7State;
                    // The paywall button appears only when both values are true; for example, fail
                    // true with enabled false shows nothing. Because && short-circuits,
                    // paymentEnabled is read only when the fail flag is true.
                    if (paymentFailValue && (Boolean) paymentEnabled.getValue()) {
                        // Each branch opens a replace group with its own key, and the shared
                        // endReplaceGroup below closes whichever was opened. This keeps the
                        // button's slots apart from the empty branch, and they are dropped when
                        // the condition turns false.
                        composer.startReplaceGroup(202250089);
                        // The bound reference to showPaywall is cached and rebuilt only when a
                        // different view model arrives, so the button keeps one stable click
                        // object across recompositions.
                        boolean viewModelChanged = composer.changed(viewModel);
                        Object openPaywall = composer.rememberedValue();
                        if (viewModelChanged || openPaywall == empty) {
                            openPaywall = new BoundActionReference(0, viewModel, AssistantViewModel.class, "showPaywall", "showPaywall()V", 0, 4);
                            composer.updateRememberedValue(openPaywall);
                        }
                        // The label comes from ButtonLabels with the uiState value and case 2. The
                        // mask 510 sets the eight bits after the first, matching the eight null or
                        // false arguments passed after the click.
                        ButtonKt.TextButton((Function0) openPaywall, null, false, null, null, null, null, null, null, (Function3)
                                ComposableLambdaKt.rememberComposableLambda(-826418585, true, new ButtonLabels(uiState, 2), composer, 54), composer, 805306368, 510);
                    } else {
                        composer.startReplaceGroup(176271779);
                    }
                    composer.endReplaceGroup();
                    // Box node holding the menu button and its dropdown
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    // The key hash and current locals are captured before the node starts, so the
                    // node records the position and composition locals at this point in the tree.
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    // Resolves any composed elements of the modifier for this composition; here it
                    // holds only the companion.
                    Modifier modifier = ComposedModifierKt.materializeModifier(composer, baseModifier);
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    // Starts a reusable layout node. On first composition a node is created from
                    // the constructor; otherwise the existing node is reused. The endNode at the
                    // end of this branch closes it, so every child emitted in between becomes the
                    // box's content.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    // The measure policy, locals and modifier go through these setters on each
                    // pass. The key hash is set only when inserting or when it differs from the
                    // remembered one.
                    Updaters.set(boxPolicy, NodeOps.SET_MEASURE_POLICY, composer);
                    Updaters.set(locals, NodeOps.SET_LOCALS, composer);
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), keyHash)) {
                        NodeCompat.setKeyHash(keyHash, composer, setKeyHash);
                    }
                    Updaters.set(modifier, NodeOps.SET_MODIFIER, composer);
                    // The menu button's handler is built once, from the state case 0 keeps in
                    // item9State, with ModelStateUpdater case 20. It is not rebuilt afterwards,
                    // since no change key is checked.
                    Object toggleMenu = composer.rememberedValue();
                    MutableState menuExpanded = this.item9State;
                    if (toggleMenu == empty) {
                        toggleMenu = new ModelStateUpdater(menuExpanded, 20);
                        composer.updateRememberedValue(toggleMenu);
                    }
                    MutableState item7State = this.item11State;
                    MutableState item9State = this.item12State;
                    // The button's icon content gets the uiState, item 7 and item 9 states, taken
                    // back from the rotated fields through the locals above. The mask 62 sets five
                    // bits, matching the five defaults passed after the click.
                    IconButtonKt.IconButton((Function0) toggleMenu, null, false, null, null, null,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-1576784068, true, new ChatScreenParts(uiState, item7State, item9State, 2), composer, 54), composer, 1572870, 62);
                    // Reading the value here subscribes this body to the state. A change to it
                    // recomposes the box and passes the new flag to the dropdown.
                    boolean expanded = (Boolean) menuExpanded.getValue();
                    // The dismiss handler uses the same state with case 21 instead of 20 and is
                    // likewise built only once.
                    Object dismissMenu = composer.rememberedValue();
                    if (dismissMenu == empty) {
                        dismissMenu = new ModelStateUpdater(menuExpanded, 21);
                        composer.updateRememberedValue(dismissMenu);
                    }
                    Function0 onDismiss = (Function0) dismissMenu;
                    MutableState item14State = this.item14State;
                    MutableState item35State = this.item35State;
                    AvatarPrefs avatarPrefs = this.avatarPrefs;
                    // The dropdown's content is a case 1 instance keyed 815962740. Arguments
                    // follow the second constructor's order: this.uiState and this.menuExpanded,
                    // the rotated item 11 and item 12 states, go into its item11 and item12 slots.
                    ScreenCompat.dropdownMenu(expanded, onDismiss, null, 0L, null, null, null, 0L, 0.0F, 0.0F,
                            ComposableLambdaKt.rememberComposableLambda(815962740, true,
                            new CharacterMenuContent(context, viewModel, item7State, item9State, item9Action, this.uiState,
                            this.menuExpanded, uiState, menuExpanded, item4State, item5State, item10State, item13State,
                            item14State, item15State, item16State, item23State, item24State, item25TextState,
                            item25State, item26State, item27State, item32State, item34State, item35State, avatarPrefs),
                            composer, 54), composer, 48);
                    // Closes the box node opened above; the icon button and the dropdown are its
                    // children.
                    composer.endNode();
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) arg2;
                    int changedFlags = (Integer) arg3;
                    // Same skip rule as the top bar branch, applied to the dropdown's content.
                    if ((changedFlags & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return unit;
                    }
                    // Every text lambda below reads this state, and several click handlers take it
                    // too.
                    MutableState uiState = this.uiState;
                    // The first item has no leading icon. Its text comes from ToolbarContent case
                    // 10, and its click from ContextMenuActions case 1, rebuilt when the stored
                    // context changes.
                    Function2 item1Text = ComposableLambdaKt.rememberComposableLambda(1098945092, true, new ToolbarContent(uiState, 10), composer, 54);
                    Context context = this.context;
                    boolean contextChanged = composer.changed(context);
                    Object item1Click = composer.rememberedValue();
                    MutableState menuExpanded = this.menuExpanded;
                    if (contextChanged || item1Click == empty) {
                        item1Click = new ContextMenuActions(context, menuExpanded, 1);
                        composer.updateRememberedValue(item1Click);
                    }
                    Menus.menuItem(item1Text, (Action) item1Click, null, null, null, false, null, null, composer, 6, 508);
                    // Items 2 and 3 take the context from LocalContext instead of the stored
                    // field, and each reads it separately. Their handlers are rebuilt when the
                    // composition's context changes, even if the field does not.
                    CompositionLocal localContextKey = AndroidCompositionLocals_androidKt.getLocalContext();
                    Context localContext = (Context) composer.consume(localContextKey);
                    ComposableLambda item2Text = ComposableLambdas.remember(-916557445, new MenuItemTexts(uiState, 8), composer);
                    boolean localContextChanged = composer.changed(localContext);
                    Object item2Click = composer.rememberedValue();
                    if (localContextChanged || item2Click == empty) {
                        item2Click = new ContextMenuActions(localContext, menuExpanded, 4);
                        composer.updateRememberedValue(item2Click);
                    }
                    Menus.menuItem(item2Text, (Action) item2Click, null, MenuIcons.item2Icon, null, false, null, null, composer, 3078, 500);
                    Context currentContext = (Context) composer.consume(localContextKey);
                    ComposableLambda item3Text = ComposableLambdas.remember(-557143108, new MenuItemTexts(uiState, 18), composer);
                    boolean currentContextChanged = composer.changed(currentContext);
                    Object item3Click = composer.rememberedValue();
                    if (currentContextChanged || item3Click == empty) {
                        item3Click = new ContextMenuActions(currentContext, menuExpanded, 8);
                        composer.updateRememberedValue(item3Click);
                    }
                    Menus.menuItem(item3Text, (Action) item3Click, null, MenuIcons.item3Icon, null, false, null, null, composer, 3078, 500);
                    // The app builder entry is emitted between item 3 and the first divider and
                    // receives both uiState and the menu's state.
                    ToolsMenuKt.AppBuilderEntry(uiState, menuExpanded, composer, 0);
                    Controls.divider(null, 0.0F, 0L, composer, 0);
                    ComposableLambda item4Text = ComposableLambdas.remember(-197728771, new MenuItemTexts(uiState, 27), composer);
                    // ModelActionHandler items depend only on menuExpanded and their own state
                    // field, so they are built once with no change key. The number passed (12
                    // here, 13 for item 5, and so on) is distinct for each of these items.
                    Object item4Click = composer.rememberedValue();
                    if (item4Click == empty) {
                        item4Click = new ModelActionHandler(menuExpanded, item4State, 12);
                        composer.updateRememberedValue(item4Click);
                    }
                    // These once-built items pass 3126 rather than 3078, which is 48 more, in the
                    // bits that follow the first argument's. They pass mask 500 rather than 508
                    // because a leading icon is given.
                    Menus.menuItem(item4Text, (Action) item4Click, null, MenuIcons.item4Icon, null, false, null, null, composer, 3126, 500);
                    Function2 item5Text = ComposableLambdaKt.rememberComposableLambda(161685566, true, new ToolbarContent(uiState, 2), composer, 54);
                    Object item5Click = composer.rememberedValue();
                    if (item5Click == empty) {
                        item5Click = new ModelActionHandler(menuExpanded, item5State, 13);
                        composer.updateRememberedValue(item5Click);
                    }
                    Menus.menuItem(item5Text, (Action) item5Click, null, MenuIcons.item5Icon, null, false, null, null, composer, 3126, 500);
                    ComposableLambda item6Text = ComposableLambdas.remember(521099903, new MenuItemTexts(uiState, 0), composer);
                    // Changes are checked against the stored context, as for item 1, not against
                    // LocalContext as for items 2 and 3.
                    boolean item6Changed = composer.changed(context);
                    Object item6Click = composer.rememberedValue();
                    if (item6Changed || item6Click == empty) {
                        item6Click = new ContextMenuActions(context, menuExpanded, 0);
                        composer.updateRememberedValue(item6Click);
                    }
                    Menus.menuItem(item6Text, (Action) item6Click, null, MenuIcons.item6Icon, null, false, null, null, composer, 3078, 500);
                    ComposableLambda item7Text = ComposableLambdas.remember(880514240, new MenuItemTexts(uiState, 1), composer);
                    AssistantViewModel viewModel = this.viewModel;
                    boolean viewModelChanged = composer.changed(viewModel);
                    MutableState item7State = this.item7State;
                    // The bitwise OR makes both change checks run every time. With || the second
                    // check would be skipped whenever the first is true, its slot would not be
                    // updated, and later comparisons would shift.
                    boolean item7Changed = viewModelChanged | composer.changedInstance(item7State);
                    Object item7Click = composer.rememberedValue();
                    if (item7Changed || item7Click == empty) {
                        item7Click = new ViewModelMenuActions(viewModel, item7State, 0);
                        composer.updateRememberedValue(item7Click);
                    }
                    // Item 7 carries a trailing switch built from the same view model and state as
                    // its click handler. The mask drops by another 16, to 484, because a fifth
                    // argument is given.
                    Menus.menuItem(item7Text, (Action) item7Click, null, MenuIcons.item7Icon,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-2130529852, true, new ToggleSwitchComposable(viewModel, item7State, 0), composer, 54), false,
                            null, null, composer, 27654, 484);
                    ComposableLambda item8Text = ComposableLambdas.remember(1239928577, new MenuItemTexts(uiState, 2), composer);
                    boolean item8Changed = composer.changed(viewModel);
                    Object item8Click = composer.rememberedValue();
                    if (item8Changed || item8Click == empty) {
                        // Item 8 hands menuExpanded to ViewModelMenuActions case 1 instead of a
                        // dedicated state. It has no icon, hence mask 508.
                        item8Click = new ViewModelMenuActions(viewModel, menuExpanded, 1);
                        composer.updateRememberedValue(item8Click);
                    }
                    Menus.menuItem(item8Text, (Action) item8Click, null, null, null, false, null, null, composer, 6, 508);
                    ComposableLambda item9Text = ComposableLambdas.remember(1599342914, new MenuItemTexts(uiState, 3), composer);
                    MutableState item9State = this.item9State;
                    // The handler captures the view model, item9Action and the item 9 state, so a
                    // change in any of the three rebuilds it. The trailing content is built from
                    // the same three values.
                    boolean item9Changed = composer.changedInstance(item9State) | composer.changed(viewModel);
                    Function0 item9Action = this.item9Action;
                    boolean item9ActionChanged = item9Changed | composer.changedInstance(item9Action);
                    Object item9Click = composer.rememberedValue();
                    if (item9ActionChanged || item9Click == empty) {
                        item9Click = new MenuClickActions(viewModel, item9Action, item9State, 0);
                        composer.updateRememberedValue(item9Click);
                    }
                    Menus.menuItem(item9Text, (Action) item9Click, null, MenuIcons.item9Icon,
                            ComposableLambdas.remember(-1411701178, new ActionToggleContent(item9Action, viewModel, item9State, 0), composer), false,
                            null, null, composer, 27654, 484);
                    Controls.divider(null, 0.0F, 0L, composer, 0);
                    ComposableLambda item10Text = ComposableLambdas.remember(1958757251, new MenuItemTexts(uiState, 4), composer);
                    Object item10Click = composer.rememberedValue();
                    if (item10Click == empty) {
                        // Item 10 follows the once-built pattern, with ModelActionHandler number 1
                        // and its own state.
                        item10Click = new ModelActionHandler(menuExpanded, item10State, 1);
                        composer.updateRememberedValue(item10Click);
                    }
                    Menus.menuItem(item10Text, (Action) item10Click, null, MenuIcons.item10Icon, null, false, null, null, composer, 3126, 500);
                    ComposableLambda item11Text = ComposableLambdas.remember(1768534719, new MenuItemTexts(uiState, 5), composer);
                    boolean item11ViewModelChanged = composer.changed(viewModel);
                    MutableState item11State = this.item11State;
                    boolean item11Changed = item11ViewModelChanged | composer.changedInstance(item11State);
                    Object item11Click = composer.rememberedValue();
                    if (item11Changed || item11Click == empty) {
                        // Item 11 mirrors item 7, with ViewModelMenuActions case 2 and a trailing
                        // ToggleSwitchComposable case 1 over the same state.
                        item11Click = new ViewModelMenuActions(viewModel, item11State, 2);
                        composer.updateRememberedValue(item11Click);
                    }
                    Menus.menuItem(item11Text, (Action) item11Click, null, MenuIcons.item11Icon,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-1379518917, true, new ToggleSwitchComposable(viewModel, item11State, 1), composer, 54), false,
                            null, null, composer, 27654, 484);
                    MutableState item12State = this.item12State;
                    // Item 12's text wraps the item 12 state and uiState in MutableValue holders
                    // for RecordButtonContent case 0. Its icon is drawn from the item 12 state
                    // rather than uiState.
                    Function2 item12Text = ComposableLambdaKt.rememberComposableLambda(2127949056, true, UiComposer.lambda(new RecordButtonContent(MutableValue.of(item12State), MutableValue.of(uiState), 0)), composer, 54);
                    boolean item12Changed = composer.changedInstance(item12State) | composer.changed(context);
                    Object item12Click = composer.rememberedValue();
                    if (item12Changed || item12Click == empty) {
                        // Rebuilt when the item 12 state instance or the context changes. Both
                        // that state and menuExpanded go to ContextStateActions case 0.
                        item12Click = new ContextStateActions(context, menuExpanded, item12State, 0);
                        composer.updateRememberedValue(item12Click);
                    }
                    Menus.menuItem(item12Text, (Action) item12Click, null,
                            ComposableLambdas.remember(1914392477, new MenuItemTexts(item12State, 6), composer), null, false, null,
                            null, composer, 3078, 500);
                    ComposableLambda item13Text = ComposableLambdas.remember(-1807603903, new MenuItemTexts(uiState, 7), composer);
                    boolean item13Changed = composer.changed(context);
                    Object item13Click = composer.rememberedValue();
                    MutableState item13State = this.item13State;
                    if (item13Changed || item13Click == empty) {
                        // Items 13 and 15 pass their own state to ContextMenuActions in place of
                        // menuExpanded. The trailing ThemeSwitchContent gets the same state, so
                        // click and switch stay tied to one value.
                        item13Click = new ContextMenuActions(context, item13State, 2);
                        composer.updateRememberedValue(item13Click);
                    }
                    Menus.menuItem(item13Text, (Action) item13Click, null, MenuIcons.item13Icon,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-660690243, true, new ThemeSwitchContent(context, item13State, 0), composer, 54), false,
                            null, null, composer, 27654, 484);
                    ComposableLambda item14Text = ComposableLambdas.remember(-1448189566, new MenuItemTexts(uiState, 9), composer);
                    Object item14Click = composer.rememberedValue();
                    if (item14Click == empty) {
                        // The field is read inside the block, so with no change key only the state
                        // present at the first composition is captured.
                        item14Click = new ModelActionHandler(menuExpanded, this.item14State, 2);
                        composer.updateRememberedValue(item14Click);
                    }
                    Menus.menuItem(item14Text, (Action) item14Click, null, MenuIcons.item14Icon, null, false, null, null, composer, 3126, 500);
                    ComposableLambda item15Text = ComposableLambdas.remember(-1088775229, new MenuItemTexts(uiState, 10), composer);
                    boolean item15Changed = composer.changed(context);
                    Object item15Click = composer.rememberedValue();
                    MutableState item15State = this.item15State;
                    if (item15Changed || item15Click == empty) {
                        item15Click = new ContextMenuActions(context, item15State, 3);
                        composer.updateRememberedValue(item15Click);
                    }
                    Menus.menuItem(item15Text, (Action) item15Click, null, MenuIcons.item15Icon,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(58138431, true, new ThemeSwitchContent(context, item15State, 1), composer, 54), false,
                            null, null, composer, 27654, 484);
                    ComposableLambda item16Text = ComposableLambdas.remember(-729360892, new MenuItemTexts(uiState, 11), composer);
                    Object item16Click = composer.rememberedValue();
                    if (item16Click == empty) {
                        item16Click = new ModelActionHandler(menuExpanded, item16State, 3);
                        composer.updateRememberedValue(item16Click);
                    }
                    Menus.menuItem(item16Text, (Action) item16Click, null, MenuIcons.item16Icon, null, false, null, null, composer, 3126, 500);
                    ComposableLambda item17Text = ComposableLambdas.remember(-369946555, new MenuItemTexts(uiState, 12), composer);
                    // Items 17, 18, 19 and 31 share ContextStateActions numbers 1 to 4. They are
                    // rebuilt when the context or the uiState instance changes.
                    boolean item17Changed = composer.changed(context) | composer.changedInstance(uiState);
                    Object item17Click = composer.rememberedValue();
                    if (item17Changed || item17Click == empty) {
                        item17Click = new ContextStateActions(context, menuExpanded, uiState, 1);
                        composer.updateRememberedValue(item17Click);
                    }
                    Menus.menuItem(item17Text, (Action) item17Click, null, MenuIcons.item17Icon, null, false, null, null, composer, 3078, 500);
                    ComposableLambda item18Text = ComposableLambdas.remember(-10532218, new MenuItemTexts(uiState, 13), composer);
                    boolean item18Changed = composer.changed(context) | composer.changedInstance(uiState);
                    Object item18Click = composer.rememberedValue();
                    if (item18Changed || item18Click == empty) {
                        item18Click = new ContextStateActions(context, menuExpanded, uiState, 2);
                        composer.updateRememberedValue(item18Click);
                    }
                    Menus.menuItem(item18Text, (Action) item18Click, null, MenuIcons.item18Icon, null, false, null, null, composer, 3078, 500);
                    ComposableLambda item19Text = ComposableLambdas.remember(348882119, new MenuItemTexts(uiState, 14), composer);
                    boolean item19Changed = composer.changed(context) | composer.changedInstance(uiState);
                    Object item19Click = composer.rememberedValue();
                    if (item19Changed || item19Click == empty) {
                        item19Click = new ContextStateActions(context, menuExpanded, uiState, 3);
                        composer.updateRememberedValue(item19Click);
                    }
                    Menus.menuItem(item19Text, (Action) item19Click, null, MenuIcons.item19Icon, null, false, null, null, composer, 3078, 500);
                    ComposableLambda item20Text = ComposableLambdas.remember(708296456, new MenuItemTexts(uiState, 15), composer);
                    boolean item20Changed = composer.changed(context);
                    Object item20Click = composer.rememberedValue();
                    if (item20Changed || item20Click == empty) {
                        // Items 20 to 22 follow the item 1 pattern, with ContextMenuActions
                        // numbers 5, 6 and 7.
                        item20Click = new ContextMenuActions(context, menuExpanded, 5);
                        composer.updateRememberedValue(item20Click);
                    }
                    Menus.menuItem(item20Text, (Action) item20Click, null, MenuIcons.item20Icon, null, false, null, null, composer, 3078, 500);
                    ComposableLambda item21Text = ComposableLambdas.remember(25477278, new MenuItemTexts(uiState, 16), composer);
                    boolean item21Changed = composer.changed(context);
                    Object item21Click = composer.rememberedValue();
                    if (item21Changed || item21Click == empty) {
                        item21Click = new ContextMenuActions(context, menuExpanded, 6);
                        composer.updateRememberedValue(item21Click);
                    }
                    Menus.menuItem(item21Text, (Action) item21Click, null, MenuIcons.item21Icon, null, false, null, null, composer, 3078, 500);
                    ComposableLambda item22Text = ComposableLambdas.remember(384891615, new MenuItemTexts(uiState, 17), composer);
                    boolean item22Changed = composer.changed(context);
                    Object item22Click = composer.rememberedValue();
                    if (item22Changed || item22Click == empty) {
                        item22Click = new ContextMenuActions(context, menuExpanded, 7);
                        composer.updateRememberedValue(item22Click);
                    }
                    Menus.menuItem(item22Text, (Action) item22Click, null, MenuIcons.item22Icon, null, false, null, null, composer, 3078, 500);
                    ComposableLambda item23Text = ComposableLambdas.remember(744305952, new MenuItemTexts(uiState, 19), composer);
                    Object item23Click = composer.rememberedValue();
                    if (item23Click == empty) {
                        // Items 23, 24, 26 and 27 are once-built ModelActionHandler items with
                        // numbers 4, 5, 7 and 8.
                        item23Click = new ModelActionHandler(menuExpanded, item23State, 4);
                        composer.updateRememberedValue(item23Click);
                    }
                    Menus.menuItem(item23Text, (Action) item23Click, null, MenuIcons.item23Icon, null, false, null, null, composer, 3126, 500);
                    ComposableLambda item24Text = ComposableLambdas.remember(1103720289, new MenuItemTexts(uiState, 20), composer);
                    Object item24Click = composer.rememberedValue();
                    if (item24Click == empty) {
                        item24Click = new ModelActionHandler(menuExpanded, item24State, 5);
                        composer.updateRememberedValue(item24Click);
                    }
                    Menus.menuItem(item24Text, (Action) item24Click, null, MenuIcons.item24Icon, null, false, null, null, composer, 3126, 500);
                    // Item 25's text reads both uiState and item25TextState; this is the only use
                    // of that field.
                    Function2 item25Text = ComposableLambdaKt.rememberComposableLambda(1463134626, true, UiComposer.lambda(new RecordButtonContent(MutableValue.of(uiState), MutableValue.of(item25TextState), 1)), composer, 54);
                    Object item25Click = composer.rememberedValue();
                    if (item25Click == empty) {
                        item25Click = new ModelActionHandler(menuExpanded, item25State, 6);
                        composer.updateRememberedValue(item25Click);
                    }
                    Menus.menuItem(item25Text, (Action) item25Click, null, MenuIcons.item25Icon, null, false, null, null, composer, 3126, 500);
                    ComposableLambda item26Text = ComposableLambdas.remember(1822548963, new MenuItemTexts(uiState, 21), composer);
                    Object item26Click = composer.rememberedValue();
                    if (item26Click == empty) {
                        item26Click = new ModelActionHandler(menuExpanded, item26State, 7);
                        composer.updateRememberedValue(item26Click);
                    }
                    Menus.menuItem(item26Text, (Action) item26Click, null, MenuIcons.item26Icon, null, false, null, null, composer, 3126, 500);
                    ComposableLambda item27Text = ComposableLambdas.remember(-2113003996, new MenuItemTexts(uiState, 22), composer);
                    Object item27Click = composer.rememberedValue();
                    if (item27Click == empty) {
                        item27Click = new ModelActionHandler(menuExpanded, item27State, 8);
                        composer.updateRememberedValue(item27Click);
                    }
                    Menus.menuItem(item27Text, (Action) item27Click, null, MenuIcons.item27Icon, null, false, null, null, composer, 3126, 500);
                    ComposableLambda item28Text = ComposableLambdas.remember(-1753589659, new MenuItemTexts(uiState, 23), composer);
                    boolean item28Changed = composer.changed(viewModel);
                    Object item28Click = composer.rememberedValue();
                    if (item28Changed || item28Click == empty) {
                        // Item 28 and item 33 use ViewModelMenuActions numbers 3 and 4 with
                        // menuExpanded, rebuilt when the view model changes.
                        item28Click = new ViewModelMenuActions(viewModel, menuExpanded, 3);
                        composer.updateRememberedValue(item28Click);
                    }
                    Menus.menuItem(item28Text, (Action) item28Click, null, MenuIcons.item28Icon, null, false, null, null, composer, 3078, 500);
                    ComposableLambda item29Text = ComposableLambdas.remember(-1394175322, new MenuItemTexts(uiState, 24), composer);
                    boolean item29Changed = composer.changed(viewModel) | composer.changedInstance(uiState);
                    Object item29Click = composer.rememberedValue();
                    if (item29Changed || item29Click == empty) {
                        // MenuClickActions here takes an extra false argument and case 1. It is
                        // rebuilt when the view model or the uiState instance changes.
                        item29Click = new MenuClickActions(viewModel, menuExpanded, uiState, 1, false);
                        composer.updateRememberedValue(item29Click);
                    }
                    Menus.menuItem(item29Text, (Action) item29Click, null, MenuIcons.item29Icon, null, false, null, null, composer, 3078, 500);
                    MutableState themeOverride = ThemeStore.darkMode;
                    // An explicit theme choice wins over the system setting
                    boolean darkTheme = DarkThemeKt.isSystemInDarkTheme(composer, 0);
                    // For example, a dark system with a stored false gives darkTheme false, while
                    // a null value keeps the system's true. Reading darkMode here subscribes the
                    // body, so a stored change recomposes the menu.
                    Boolean value = (Boolean) ThemeStore.darkMode.getValue();
                    if (value != null) {
                        darkTheme = value;
                    }
                    Function2 themeText = ComposableLambdaKt.rememberComposableLambda(-1034760985, true, new ThemeModeLabel(darkTheme, uiState), composer, 54);
                    // darkTheme is a change key because ThemeToggleAction captures it by value.
                    // After a flip from true to false, the cached action would still hold true, so
                    // it is replaced.
                    boolean themeChanged = composer.changed(context) | composer.changed(darkTheme);
                    Object themeClick = composer.rememberedValue();
                    if (themeChanged || themeClick == empty) {
                        themeClick = new ThemeToggleAction(context, darkTheme, menuExpanded);
                        composer.updateRememberedValue(themeClick);
                    }
                    // The icon is also built from darkTheme, via ThemeIcon case 0, so label, icon
                    // and action agree on one value.
                    Menus.menuItem(themeText, (Action) themeClick, null,
                            ComposableLambdas.remember(-1248317564, new ThemeIcon(0, darkTheme), composer), null, false, null,
                            null, composer, 3078, 500);
                    ComposableLambda item31Text = ComposableLambdas.remember(-1717580163, new MenuItemTexts(uiState, 25), composer);
                    boolean item31Changed = composer.changed(context) | composer.changedInstance(uiState);
                    Object item31Click = composer.rememberedValue();
                    if (item31Changed || item31Click == empty) {
                        item31Click = new ContextStateActions(context, menuExpanded, uiState, 4);
                        composer.updateRememberedValue(item31Click);
                    }
                    Menus.menuItem(item31Text, (Action) item31Click, null, MenuIcons.item31Icon, null, false, null, null, composer, 3078, 500);
                    ComposableLambda item32Text = ComposableLambdas.remember(-1358165826, new MenuItemTexts(uiState, 26), composer);
                    Object item32Click = composer.rememberedValue();
                    if (item32Click == empty) {
                        item32Click = new ModelActionHandler(menuExpanded, item32State, 9);
                        composer.updateRememberedValue(item32Click);
                    }
                    Menus.menuItem(item32Text, (Action) item32Click, null, MenuIcons.item32Icon, null, false, null, null, composer, 3126, 500);
                    ComposableLambda item33Text = ComposableLambdas.remember(-998751489, new MenuItemTexts(uiState, 28), composer);
                    boolean item33Changed = composer.changed(viewModel);
                    Object item33Click = composer.rememberedValue();
                    if (item33Changed || item33Click == empty) {
                        item33Click = new ViewModelMenuActions(viewModel, menuExpanded, 4);
                        composer.updateRememberedValue(item33Click);
                    }
                    Menus.menuItem(item33Text, (Action) item33Click, null, MenuIcons.item33Icon, null, false, null, null, composer, 3078, 500);
                    ComposableLambda item34Text = ComposableLambdas.remember(-639337152, new MenuItemTexts(uiState, 29), composer);
                    Object item34Click = composer.rememberedValue();
                    if (item34Click == empty) {
                        item34Click = new ModelActionHandler(menuExpanded, item34State, 10);
                        composer.updateRememberedValue(item34Click);
                    }
                    Menus.menuItem(item34Text, (Action) item34Click, null, MenuIcons.item34Icon, null, false, null, null, composer, 3126, 500);
                    // Item 35 takes its text from ToolbarContent case 0 and reads the field
                    // directly in the once-built handler, like item 14.
                    Function2 item35Text = ComposableLambdaKt.rememberComposableLambda(-279922815, true, new ToolbarContent(uiState, 0), composer, 54);
                    Object item35Click = composer.rememberedValue();
                    if (item35Click == empty) {
                        item35Click = new ModelActionHandler(menuExpanded, this.item35State, 11);
                        composer.updateRememberedValue(item35Click);
                    }
                    Menus.menuItem(item35Text, (Action) item35Click, null, MenuIcons.item35Icon, null, false, null, null, composer, 3126, 500);
                    Controls.divider(null, 0.0F, 0L, composer, 0);
                    Function2 item36Text = ComposableLambdaKt.rememberComposableLambda(79491522, true, new ToolbarContent(uiState, 1), composer, 54);
                    boolean item36Changed = composer.changed(viewModel);
                    Object item36Click = composer.rememberedValue();
                    if (item36Changed || item36Click == empty) {
                        // The last item before the character section uses ViewModelMenuActions
                        // case 5 and is set between two dividers.
                        item36Click = new ViewModelMenuActions(viewModel, menuExpanded, 5);
                        composer.updateRememberedValue(item36Click);
                    }
                    Menus.menuItem(item36Text, (Action) item36Click, null, MenuIcons.item36Icon, null, false, null, null, composer, 3078, 500);
                    Controls.divider(null, 0.0F, 0L, composer, 0);
                    // The header picks one of two strings according to the language of the current
                    // ChatUiState value. Reading the state here recomposes the menu when that
                    // value changes.
                    String header = ((ChatUiState) uiState.getValue()).language
                            .pick("\u0627\u062e\u062a\u0631 \u0627\u0644\u0634\u062e\u0635\u064a\u0629",
                            "Choose a character");
                    // The header uses the theme's labelMedium style and primary color, with
                    // padding 16 and 6 applied to the plain modifier.
                    TextStyle headerStyle = MaterialTheme.INSTANCE.getTypography(composer, 0).getLabelMedium();
                    long headerColor = ScreenCompat.primary(MaterialTheme.INSTANCE.getColorScheme(composer, 0));
                    UiCompat.text(header, ScreenCompat.padding(baseModifier, 16, 6), headerColor, 0L, null, null, 0L, null, 0L,
                            0, false, 0, 0, headerStyle, composer, 48, 0, 65528);
                    // One entry is emitted per catalog character, in list order, and the
                    // remembered slots repeat once per iteration. An empty catalog emits only the
                    // header. If a different character reaches a position, the changedInstance
                    // check rebuilds that position's handler.
                    for (AnimeCharacter character : (List<AnimeCharacter>) CharacterCatalog.characters) {
                        // The text lambda uses the same key on every iteration and takes the
                        // character with case 0 and uiState.
                        ComposableLambda characterText = ComposableLambdas.remember(2043592696, new CharacterItemContent(character, 0, uiState), composer);
                        AvatarPrefs avatarPrefs = this.avatarPrefs;
                        boolean characterChanged = composer.changed(avatarPrefs) | composer.changedInstance(character);
                        Object characterClick = composer.rememberedValue();
                        if (characterChanged || characterClick == empty) {
                            // The click handler holds the preferences, the character and
                            // menuExpanded. The icon and trailing content each take the character,
                            // and the trailing one also takes the preferences.
                            characterClick = new MenuClickActions(avatarPrefs, character, menuExpanded, 2);
                            composer.updateRememberedValue(characterClick);
                        }
                        Menus.menuItem(characterText, (Action) characterClick, null,
                                ComposableLambdas.remember(-645530091, new IconContents(4, character), composer),
                                ComposableLambdas.remember(-110248588, new CharacterItemContent(character, 1, avatarPrefs), composer), false,
                                null, null, composer, 27654, 484);
                    }
                    // Returns after the last character entry; nothing follows the loop.
                    return unit;
                }
        }
    }
}
