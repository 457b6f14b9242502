/*
 * Composes the assistant screen body inside the padding it is given. An outer column holds a
 * weighted content box above a bottom bar. The box shows the character avatar when signed in with
 * the switcher on, and a guide list built by GuideCallback when not signed in. The bar shows an
 * optional working-file chip and the ChatInput bar, and outside compact mode it adds hints, a
 * status panel, a language picker and a hands-free chip. Values are read from the ChatUiState in
 * uiState at compose time, and callbacks are cached in the composer's remembered slots, rebuilt
 * when their keys change. Three nodes are started and ended in nested order: column, then box,
 * then bar.
 */
package app.assistant.ui;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import app.assist.AnimeCharacter;
import app.assist.AvatarPrefs;
import common.AppServices;
import components.AssistantViews;
import input.ChatInput;
import app.chat.AssistantMessage;
import app.chat.AssistantViewModel;
import app.chat.ChatUiState;
import app.chat.Language;
import app.localmodels.NodeCompat;
import app.screens.ScreenCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KFunction;

/**
 * Instances serve as the content lambda, taking padding, composer and changed flags, with every
 * input captured once in final fields at construction.
 */
public final class AssistantScreen implements Function3 {

    public final boolean compact;
    public final boolean signedIn;
    public final boolean showSwitcher;
    public final AvatarPrefs profileState;
    public final MutableInteractionSource interactionSource;
    /**
     * Passed as the list state of the lazy column shown when not signed in.
     */
    public final LazyListState colors;
    /**
     * Captured by GuideCallback and used as a remember key through changedInstance.
     */
    public final KFunction scope;
    public final AssistantViewModel viewModel;
    public final MutableState uiState;
    public final State titleState;
    public final State subtitleState;
    /**
     * Together with haptics and onTap, this feeds the ClickHandler used as the attach action, and
     * each of the three is a key for rebuilding it.
     */
    public final SoftwareKeyboardController filePicker;
    public final FocusManager haptics;
    public final Function0 onTap;
    /**
     * Read only when the timeout updater is first created, so a later value does not reach it.
     */
    public final long sessionId;
    public final MutableState attachments;
    public final MutableState showHints;

    public AssistantScreen(boolean compact, boolean signedIn, boolean showSwitcher, AvatarPrefs profileState, MutableInteractionSource interactionSource, LazyListState colors, KFunction scope, AssistantViewModel viewModel, MutableState uiState, State titleState, State subtitleState, SoftwareKeyboardController filePicker, FocusManager haptics, Function0 onTap, long sessionId, MutableState attachments, MutableState showHints) {
        this.compact = compact;
        this.signedIn = signedIn;
        this.showSwitcher = showSwitcher;
        this.profileState = profileState;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.scope = scope;
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.filePicker = filePicker;
        this.haptics = haptics;
        this.onTap = onTap;
        this.sessionId = sessionId;
        this.attachments = attachments;
        this.showHints = showHints;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PaddingValues padding = (PaddingValues) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        // If bits in 6 are clear, the padding's state is filled in as 4 when its instance changed
        // and 2 otherwise. The body is skipped only when the masked value is 18; for example,
        // flags 16 with the same padding give 18 and skip, while a changed padding gives 20,
        // masked to 16, and recomposes.
        if ((((intValue & 6) == 0 ? intValue | (composer.changedInstance(padding) ? 4 : 2) : intValue) & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifier = Modifier.Companion;
            // This full-size modifier is reused as the base for the outer column, the avatar
            // padding and the lazy list.
            Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            // Outer column: content area on top, input bar below
            Modifier paddedModifier = PaddingKt.padding(fillElement, padding);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int columnHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // The node is created on first insertion and reused on recomposition; the matching
            // endNode for this outer column is the last one in the method.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            NodeCompat.set(columnPolicy, setMeasurePolicy, composer);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            NodeCompat.set(columnLocals, setLocals, composer);
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only on insertion or when the remembered value differs,
            // which avoids a node update on every pass.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                NodeCompat.setKeyHash(columnHash, composer, setHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            NodeCompat.set(columnModifier, setModifier, composer);
            // Content box taking the remaining height
            Modifier boxModifier = SizeKt.fillMaxWidth(ColumnScopeInstance.INSTANCE.weight(modifier, 1.0F, true), 1.0F);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int boxHash = composer.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxContentModifier = ComposedModifierKt.materializeModifier(composer, boxModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeCompat.set(boxPolicy, setMeasurePolicy, composer);
            NodeCompat.set(boxLocals, setLocals, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxHash)) {
                NodeCompat.setKeyHash(boxHash, composer, setHash);
            }
            NodeCompat.set(boxContentModifier, setModifier, composer);
            // This sentinel marks a slot with nothing remembered yet; every remember block below
            // compares against it.
            Object empty = Composer.Companion.getEmpty();
            AssistantViewModel viewModel = this.viewModel;
            MutableState uiState = this.uiState;
            // Distinct replace-group keys keep each branch's remembered slots apart, so switching
            // between signed in and not signed in does not reuse the other branch's cached
            // callbacks.
            if (this.signedIn) {
                composer.startReplaceGroup(-1694008742);
                if (this.showSwitcher) {
                    composer.startReplaceGroup(-1693818991);
                    AvatarPrefs avatarPrefs = this.profileState;
                    AnimeCharacter animeCharacter = (AnimeCharacter) avatarPrefs.selectedAvatar.getValue();
                    AssistantMessage assistantMessage = ((ChatUiState) uiState.getValue()).status;
                    Language language = ((ChatUiState) uiState.getValue()).language;
                    State characterFlow = avatarPrefs.selectedAvatar;
                    // The label is chosen by language between a form built from nameAr and the
                    // nameEn text with the tap-to-switch suffix.
                    String label = language.choose("\u0627\u0644\u0634\u062e\u0635\u064a\u0629 " + ((AnimeCharacter) characterFlow.getValue()).nameAr + " \u2014 \u0627\u0636\u063a\u0637 \u0644\u0644\u062a\u0628\u062f\u064a\u0644", ((AnimeCharacter) characterFlow.getValue()).nameEn.concat(" \u2014 tap to switch"));
                    Modifier avatarModifier = NodeCompat.padding(fillElement, 16);
                    boolean prefsChanged = composer.changed(avatarPrefs);
                    Object nextAction = composer.rememberedValue();
                    // The bound reference to avatarPrefs.next is rebuilt only when avatarPrefs
                    // changes, so the clickable keeps a stable callback across recompositions.
                    if (prefsChanged || nextAction == empty) {
                        nextAction = new BoundActionReference(0, avatarPrefs, AvatarPrefs.class, "next", "next()V", 0, 5);
                        composer.updateRememberedValue(nextAction);
                    }
                    Function0 onNext = (Function0) nextAction;
                    // Tapping the avatar calls next() through the shared interactionSource.
                    AssistantViews.CharacterAvatar(animeCharacter, assistantMessage, ScreenCompat.clickable(avatarModifier, this.interactionSource, onNext), label, composer, 0);
                } else {
                    // An empty group under its own key keeps the slot layout consistent when the
                    // switcher is hidden.
                    composer.startReplaceGroup(-1749575839);
                }
                // The first call closes the inner switcher group and the second closes the
                // signed-in group; both are needed to keep groups balanced.
                composer.endReplaceGroup();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1692862052);
                // This gives padding of 16 on every side of the list, with items spaced 8 apart.
                float spacing = 16;
                PaddingValues contentPadding = ScreenCompat.paddingValues(spacing, spacing, spacing, spacing);
                Arrangement.HorizontalOrVertical arrangement = ScreenCompat.spacedBy(8);
                KFunction scope = this.scope;
                // GuideCallback is rebuilt when the scope instance or the viewModel changes.
                // titleState and subtitleState are captured at rebuild time but are not keys.
                boolean contentChanged = composer.changedInstance(scope) | composer.changed(viewModel);
                Object content = composer.rememberedValue();
                if (contentChanged || content == empty) {
                    State titleState = this.titleState;
                    State subtitleState = this.subtitleState;
                    content = new GuideCallback(titleState, scope, viewModel, subtitleState);
                    composer.updateRememberedValue(content);
                }
                Function1 listContent = (Function1) content;
                ScreenCompat.LazyColumnOf(fillElement, this.colors, contentPadding, arrangement, listContent, composer, 0);
                composer.endReplaceGroup();
            }
            // Closes the content box, so the bar below becomes its sibling inside the outer
            // column.
            composer.endNode();
            // Bottom bar; tighter spacing in compact mode
            Modifier fullWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
            float gap = 8;
            boolean compact = this.compact;
            // In compact mode the padding values are gap and 2, that is (8, 2); otherwise they are
            // (8, 8).
            Modifier barModifier = ScreenCompat.padding(fullWidth, gap, compact ? 2 : gap);
            Alignment.Horizontal alignment = Alignment.Companion.getCenterHorizontally();
            // Bar children are centred horizontally and spaced 0 apart in compact mode, or 8 apart
            // otherwise.
            float rowGap = compact ? 0 : gap;
            MeasurePolicy barPolicy = ColumnKt.columnMeasurePolicy(ScreenCompat.spacedBy(rowGap), alignment, composer, 48);
            int barHash = composer.getCompoundKeyHash();
            CompositionLocalMap barLocals = composer.getCurrentCompositionLocalMap();
            Modifier barContentModifier = ComposedModifierKt.materializeModifier(composer, barModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeCompat.set(barPolicy, setMeasurePolicy, composer);
            NodeCompat.set(barLocals, setLocals, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), barHash)) {
                NodeCompat.setKeyHash(barHash, composer, setHash);
            }
            NodeCompat.set(barContentModifier, setModifier, composer);
            String str = ((ChatUiState) uiState.getValue()).workingFileName;
            // The chip appears only when a working file name is set. The null case still opens and
            // closes a group under a neighbouring key, so the groups that follow keep their
            // positions.
            if (str == null) {
                composer.startReplaceGroup(1481133734);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1481133735);
                boolean clearChanged = composer.changed(viewModel);
                Object clearAction = composer.rememberedValue();
                if (clearChanged || clearAction == empty) {
                    // Bound to viewModel.clearWorkingFile and rebuilt only when the viewModel
                    // changes.
                    clearAction = new BoundActionReference(0, viewModel, AssistantViewModel.class, "clearWorkingFile", "clearWorkingFile()V", 0, 6);
                    composer.updateRememberedValue(clearAction);
                }
                // Both composable lambdas are remembered under fixed keys; the first captures the
                // file name and uiState, and the second captures only uiState.
                ScreenCompat.AssistChipOf((Function0) clearAction, (Function2) (Function2<?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(1547209962, true, new LabelContent(str, 2, uiState), composer, 54), (Function2) (Function2<?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(949733039, true, new StateContent(uiState, 6), composer, 54), composer, 0);
                composer.endReplaceGroup();
            }
            Language language2 = ((ChatUiState) uiState.getValue()).language;
            AssistantMessage assistantMessage2 = ((ChatUiState) uiState.getValue()).status;
            SoftwareKeyboardController filePicker = this.filePicker;
            boolean pickerChanged = composer.changedInstance(filePicker);
            FocusManager haptics = this.haptics;
            // A change in any of filePicker, haptics or onTap rebuilds the ClickHandler.
            boolean hapticsChanged = pickerChanged | composer.changed(haptics);
            Function0 onTap = this.onTap;
            boolean attachChanged = hapticsChanged | composer.changedInstance(onTap);
            // The remembered slots are read strictly in call order, so reordering or conditionally
            // skipping any of these blocks would hand one callback's cached value to another.
            Object attachAction = composer.rememberedValue();
            if (attachChanged || attachAction == empty) {
                ClickHandler clickHandler = new ClickHandler(filePicker, haptics, onTap, 5, false);
                composer.updateRememberedValue(clickHandler);
                attachAction = clickHandler;
            }
            Function0 onAttach = (Function0) attachAction;
            boolean sendChanged = composer.changed(viewModel);
            Object sendAction = composer.rememberedValue();
            if (sendChanged || sendAction == empty) {
                // Sends typed text and an attachment through viewModel.sendTyped, recreated only
                // when the viewModel changes.
                sendAction = new ActionFunction(2, viewModel, AssistantViewModel.class, "sendTyped", "sendTyped(Ljava/lang/String;Lcom/elraro/assistant/data/AttachmentData;)V", 0, 0);
                composer.updateRememberedValue(sendAction);
            }
            Function2 onSend = (Function2) sendAction;
            boolean sendMultiChanged = composer.changed(viewModel);
            Object sendMultiAction = composer.rememberedValue();
            if (sendMultiChanged || sendMultiAction == empty) {
                // This is the multi-attachment counterpart, bound to viewModel.sendTypedMulti with
                // the same rebuild rule.
                sendMultiAction = new ActionFunction(2, viewModel, AssistantViewModel.class, "sendTypedMulti", "sendTypedMulti(Ljava/lang/String;Ljava/util/List;)V", 0, 1);
                composer.updateRememberedValue(sendMultiAction);
            }
            Function2 onSendMulti = (Function2) sendMultiAction;
            // This slot has no keys, so the TimeoutFlagUpdater is created once and keeps its first
            // sessionId and attachments for as long as the slot lives.
            Object timeoutAction = composer.rememberedValue();
            if (timeoutAction == empty) {
                MutableState attachments = this.attachments;
                long sessionId = this.sessionId;
                timeoutAction = new TimeoutFlagUpdater(sessionId, attachments);
                composer.updateRememberedValue(timeoutAction);
            }
            // The input bar gets the current language and status plus the attach, send, multi-send
            // and timeout callbacks built above.
            ChatInput.InputBar(language2, assistantMessage2, onAttach, onSend, onSendMulti, (Function1) timeoutAction, composer, 196608);
            // The hint banner, status panel, language picker and hands-free chip are composed only
            // outside compact mode; compact mode emits an empty group instead.
            if (!compact) {
                composer.startReplaceGroup(1482842579);
                // The banner depends only on showHints, read at compose time, so changing that
                // state recomposes this group.
                if ((Boolean) this.showHints.getValue()) {
                    composer.startReplaceGroup(1482860125);
                    AssistantViews.PaymentBanner(composer, 0);
                } else {
                    composer.startReplaceGroup(1422827633);
                }
                composer.endReplaceGroup();
                // The status, partial text, error message and language come from the current
                // ChatUiState.
                AssistantViews.StatusPanel(((ChatUiState) uiState.getValue()).status, ((ChatUiState) uiState.getValue()).partialText, ((ChatUiState) uiState.getValue()).errorMessage, ((ChatUiState) uiState.getValue()).language, null, composer, 0);
                Language language3 = ((ChatUiState) uiState.getValue()).language;
                boolean languageChanged = composer.changed(viewModel);
                Object languageAction = composer.rememberedValue();
                if (languageChanged || languageAction == empty) {
                    // Bound to viewModel.setLanguage and handed to the language picker as its
                    // selection callback.
                    languageAction = new ActionHandler(1, viewModel, AssistantViewModel.class, "setLanguage", "setLanguage(Lcom/elraro/assistant/viewmodel/AppLanguage;)V", 0, 7);
                    composer.updateRememberedValue(languageAction);
                }
                AppServices.LanguagePicker(language3, (Function1) languageAction, null, composer, 0);
                // The hands-free flag drives the chip's selected state; the toggle action is
                // rebuilt when the viewModel or the uiState instance changes.
                boolean optionEnabled = ((ChatUiState) uiState.getValue()).handsFree;
                boolean toggleChanged = composer.changed(viewModel) | composer.changedInstance(uiState);
                Object toggleAction = composer.rememberedValue();
                if (toggleChanged || toggleAction == empty) {
                    toggleAction = new ViewModelMenuActions(viewModel, uiState, 6);
                    composer.updateRememberedValue(toggleAction);
                }
                ScreenCompat.FilterChipOf(optionEnabled, (Function0) toggleAction, (Function2) (Function2<?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(-238885345, true, new StateContent(uiState, 7), composer, 54), composer, 0);
            } else {
                composer.startReplaceGroup(1422827633);
            }
            // Closes whichever group was opened above, either the non-compact extras or the
            // compact placeholder.
            composer.endReplaceGroup();
            // Closes the bar node, then the outer column node started first, completing the nested
            // start and end order.
            composer.endNode();
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
