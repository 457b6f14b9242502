/*
 * Draws the body of a modal bottom sheet in one of two layouts, chosen by which constructor built
 * the instance. Mode 0 lays out a column of network values, and mode 1 lays out either a routine
 * list or a routine editor. The same fields hold different types in each mode, so holder, context,
 * handler, items and text are cast at each use to match the mode. invoke emits Compose layout
 * nodes by hand: each column or row starts a reusable node, sets its measure policy, locals, key
 * hash and modifier, and is closed by an endNode call in nesting order. Click handlers are kept in
 * the composer's remembered slots and are rebuilt only when the inputs they are keyed on change.
 */
package app.assist;

import android.content.Context;

import java.util.List;

import app.assistant.ui.ClickActionRunnable;
import app.assistant.ui.FileSaveAction;
import app.assistant.ui.ValueCardContent;
import app.assistant.Routine;
import app.assistant.ui.ChatUiContentLambda;
import app.localmodels.ActionCallback;
import app.localmodels.ActionRunner;
import app.localmodels.ValueSetter;
import kotlin.text.StringsKt;
import app.chat.Language;
import app.network.NetworkSnapshot;
import app.network.TransportType;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_skikoKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import app.localmodels.NodeCompat;
import app.screens.ScreenCompat;
import app.ui.EditorCompat;
import app.ui.UiCompat;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.assistant.ui.LabelContent;

/**
 * Bottom sheet body. Mode 0 shows the IP address and DNS values, mode 1 shows the voice routines list and editor.
 */
public final class NetworkSheetContent implements Function3 {
    /**
     * Picks the branch in invoke. The first constructor sets 0 and the second sets 1, and any
     * value other than 0 falls to the default branch.
     */
    public final int mode;
    public final Language strings;
    /**
     * In mode 0 this is a list of Pair label and value strings. In mode 1 it is a list of Routine.
     * Each entry becomes one card, so an empty list produces no cards.
     */
    public final List items;
    /**
     * Holds a CoroutineScope in mode 0, which is handed to FileSaveAction. In mode 1 it holds the
     * Function3 submit callback that the editor's primary button uses.
     */
    public final Object holder;
    /**
     * Holds an Android Context in mode 0, used by the button actions and the value cards. In mode
     * 1 it holds a Function1 that is passed to every routine card.
     */
    public final Object context;
    /**
     * A Boolean state. In mode 0 the first button is enabled only while this is false. In mode 1 a
     * true value shows the editor and a false value shows the list.
     */
    public final MutableState enabled;
    /**
     * In mode 0 this state holds a NetworkSnapshot, which is read for the VPN check. In mode 1 it
     * holds the routine name String that the first text field edits.
     */
    public final MutableState text;
    /**
     * In mode 1 this holds the command String edited by the second field. In mode 0 it is only
     * passed to FileSaveAction.
     */
    public final MutableState command;
    /**
     * Never read directly here. It is only passed on to the actions and cards that work with it.
     */
    public final MutableState draft;
    /**
     * In mode 0 this is a MutableState shared by FileSaveAction and the first button's content. In
     * mode 1 it is a second Function1 passed to every routine card.
     */
    public final Object handler;

    /**
     * Builds the network layout (mode 0). Every argument is stored unchanged, with the scope in
     * holder and the Context in context.
     */
    public NetworkSheetContent(Language language, List list, CoroutineScope holder, Context context, MutableState enabled, MutableState text, MutableState command, MutableState draft, MutableState handler) {
        this.mode = 0;
        this.strings = language;
        this.items = list;
        this.holder = holder;
        this.context = context;
        this.enabled = enabled;
        this.text = text;
        this.command = command;
        this.draft = draft;
        this.handler = handler;
    }

    /**
     * Builds the routine layout (mode 1). The parameter order does not match the field order:
     * submitCallback goes to holder, primaryCallback to context, and secondaryCallback to handler.
     * invoke reads them back from those fields.
     */
    public NetworkSheetContent(Language language, List list, MutableState enabled, MutableState text, MutableState command, Function3 submitCallback, MutableState draft, Function1 primaryCallback, Function1 secondaryCallback) {
        this.mode = 1;
        this.strings = language;
        this.items = list;
        this.enabled = enabled;
        this.text = text;
        this.command = command;
        this.holder = submitCallback;
        this.draft = draft;
        this.context = primaryCallback;
        this.handler = secondaryCallback;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                ColumnScope modalBottomSheetScope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter(modalBottomSheetScope, "$this$ModalBottomSheet");
                // When the composer reports that it may skip and the flags show no relevant
                // change, the whole group is skipped and the UI from the last composition stays in
                // place.
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The modifier is built from the inside out. fillMaxWidth is applied first,
                    // then vertical scrolling with a scroll state remembered across
                    // recompositions, then padding, navigation-bar insets and a final padding.
                    Modifier columnModifier = ScreenCompat.padding(WindowInsetsPadding_skikoKt.navigationBarsPadding(ScreenCompat.padding(ScrollKt.verticalScroll(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false), 16, 0.0f)), 0.0f, 0.0f, 0.0f, 24);
                    Arrangement.Vertical arrangement = Arrangement.INSTANCE.getTop();
                    // Stacks the children from the top, aligned to the start edge, with a spacing
                    // of 10 between them.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ScreenCompat.spacedBy(10), Alignment.Companion.getStart(), composer, 6);
                    int hash = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // On first composition a new layout node is created. On recomposition the
                    // existing node is reused, and the setters below update it.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeCompat.set(columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
                    NodeCompat.set(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
                    Function2 hashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only when inserting or when the remembered hash
                    // differs from the current one, which avoids rewriting an unchanged value.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hash))) {
                        NodeCompat.setKeyHash(hash, composer, hashSetter);
                    }
                    NodeCompat.set(columnMaterialized, ComposeUiNode.Companion.getSetModifier(), composer);
                    // Sheet title. strings.pick receives the two language variants of the heading.
                    UiCompat.text(this.strings.pick("\u0639\u0646\u0648\u0627\u0646 IP \u0648\u062e\u0648\u0627\u062f\u0645 DNS", "IP address & DNS"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, 0).getTitleLarge(), composer, 0, 0, 65534);
                    Modifier rowModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    // A row holding the two buttons, vertically centred with a spacing of 8. Each
                    // button gets a weight of 1, so they split the width equally.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ScreenCompat.spacedBy(8), Alignment.Companion.getCenterVertically(), composer, 54);
                    int rowHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeCompat.set(rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
                    NodeCompat.set(rowLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
                    Function2 rowHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowHash))) {
                        NodeCompat.setKeyHash(rowHash, composer, rowHashSetter);
                    }
                    NodeCompat.set(rowMaterialized, ComposeUiNode.Companion.getSetModifier(), composer);
                    MutableState enabledState = this.enabled;
                    // The first button is enabled only while enabledState is false. For example,
                    // if enabledState is true, checkEnabled becomes false and the button cannot be
                    // pressed again until the state goes back to false.
                    boolean checkEnabled = !((Boolean) enabledState.getValue()).booleanValue();
                    Modifier checkModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
                    // A bitwise OR is used instead of || so that both changed calls run on every
                    // pass. Each call takes its own composer slot, so short-circuiting would skip
                    // a slot and misalign the ones after it.
                    boolean checkInputsChanged = composer.changed((CoroutineScope) this.holder) | composer.changed((Context) this.context);
                    Object empty = Composer.Companion.getEmpty();
                    Object checkAction = composer.rememberedValue();
                    MutableState handlerState = (MutableState) this.handler;
                    // On first composition the remembered slot holds the composer's empty marker,
                    // so the action is built then and again whenever the scope or context changes.
                    if (checkInputsChanged || checkAction == empty) {
                        checkAction = new FileSaveAction((CoroutineScope) this.holder, enabledState, (Context) this.context, this.text, this.command, this.draft, handlerState);
                        composer.updateRememberedValue(checkAction);
                    }
                    Function0 action = (Function0) checkAction;
                    // The button's content is built from UpdateSheet with the same enabledState
                    // and handlerState that FileSaveAction receives, so the label reads the states
                    // the action works with.
                    ButtonKt.Button(action, checkModifier, checkEnabled, null, null, null, null, null, null, (Function3) (Function3<?, ?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(-1546139858, true, new UpdateSheet(0, this.strings, enabledState, handlerState), composer, 54), composer, 805306368, 504);
                    Language language = this.strings;
                    // The second action is keyed on the context, the identity of the items list
                    // and the language ordinal. Switching the language therefore rebuilds it with
                    // the new strings.
                    boolean secondaryInputsChanged = composer.changed((Context) this.context) | composer.changedInstance(this.items) | composer.changed(language.ordinal());
                    Object secondaryAction = composer.rememberedValue();
                    if (secondaryInputsChanged || secondaryAction == empty) {
                        secondaryAction = new ClickActionRunnable((Context) this.context, this.items, this.strings, 13);
                        composer.updateRememberedValue(secondaryAction);
                    }
                    Function0 action2 = (Function0) secondaryAction;
                    Modifier secondaryModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
                    ButtonKt.OutlinedButton(action2, secondaryModifier, false, null, null, null, null, null, null, (Function3) (Function3<?, ?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(-1328789328, true, new ActionButtonContent(language, 16), composer, 54), composer, 805306368, 508);
                    // Closes the button row. This must come before the VPN note so that the note
                    // and the cards become children of the column, not of the row.
                    composer.endNode();
                    // In this mode the text state must hold a NetworkSnapshot, or the cast throws.
                    // The note appears only when its kind is VPN.
                    if (((NetworkSnapshot) this.text.getValue()).kind == TransportType.VPN) {
                        // The two branches open groups with different keys, so the composer can
                        // tell whether the note was added or removed between passes without mixing
                        // up the slots that follow.
                        composer.startReplaceGroup(595528995);
                        String vpnNote = this.strings.pick("VPN \u0645\u0641\u0639\u0651\u0644: \u0627\u0644\u0642\u064a\u0645 \u0627\u0644\u0645\u062d\u0644\u064a\u0629 \u0623\u0639\u0644\u0627\u0647 \u0642\u062f \u062a\u062e\u0635 \u0646\u0641\u0642 VPN\u060c \u0648\u0639\u0646\u0648\u0627\u0646 IP \u0627\u0644\u0639\u0627\u0645 \u0642\u062f \u064a\u0643\u0648\u0646 \u0639\u0646\u0648\u0627\u0646 \u062e\u0627\u062f\u0645 VPN.", "A VPN is on: the local values may belong to the VPN tunnel, and the public IP may be the VPN server's.");
                        TextStyle noteStyle = MaterialTheme.INSTANCE.getTypography(composer, 0).getBodySmall();
                        ColorScheme colors = MaterialTheme.INSTANCE.getColorScheme(composer, 0);
                        UiCompat.text(vpnNote, null, ScreenCompat.error(colors), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, noteStyle, composer, 0, 0, 65530);
                    } else {
                        composer.startReplaceGroup(587552168);
                    }
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1781888156);
                    // Each Pair becomes one full-width card, with the first element as the label
                    // and the second as the value. Both are cast to String, so pairs of another
                    // type throw.
                    for (Pair entry : (List<Pair>) this.items) {
                        String label = (String) entry.getFirst();
                        String value = (String) entry.getSecond();
                        CardKt.Card(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), null, null, null, null, (Function3) (Function3<?, ?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(479876737, true, new ValueCardContent((Context) this.context, value, this.strings, label, 4), composer, 54), composer, 196614, 30);
                    }
                    composer.endReplaceGroup();
                    // Footer text explaining where the shown values come from, drawn in the
                    // onSurfaceVariant colour at bodySmall size.
                    UiCompat.text(this.strings.pick("\u0627\u0644\u0642\u064a\u0645 \u0627\u0644\u0645\u062d\u0644\u064a\u0629 \u062a\u064f\u0642\u0631\u0623 \u0645\u0646 \u0647\u0627\u062a\u0641\u0643 \u0645\u0628\u0627\u0634\u0631\u0629. \u0639\u0646\u0648\u0627\u0646 IP \u0627\u0644\u0639\u0627\u0645 \u0648\u0627\u0644\u0628\u0644\u062f \u0648\u0627\u0644\u0645\u062f\u064a\u0646\u0629 \u0648\u0627\u0644\u0645\u0632\u0648\u0651\u062f \u062a\u064f\u062c\u0644\u0628 \u0645\u0646 \u062e\u062f\u0645\u0629 ipwho.is \u0639\u0646\u062f \u0627\u0644\u0636\u063a\u0637 \u0639\u0644\u0649 \u00ab\u0641\u062d\u0635\u00bb \u0641\u0642\u0637. \u0627\u0644\u0645\u0648\u0642\u0639 \u062a\u0642\u0631\u064a\u0628\u064a \u0648\u064a\u0639\u0648\u062f \u0644\u0645\u0632\u0648\u0651\u062f \u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a (\u0623\u0648 \u0644\u062e\u0627\u062f\u0645 \u0627\u0644\u0640 VPN \u0625\u0646 \u0643\u0627\u0646 \u0645\u0641\u0639\u0651\u0644\u0627\u064b)\u060c \u0648\u0644\u064a\u0633 \u0645\u0648\u0642\u0639\u0643 \u0627\u0644\u0641\u0639\u0644\u064a.", "Local values are read from your phone. The public IP, country, city and provider come from ipwho.is only when you tap Check. The location is approximate and belongs to your ISP (or the VPN server if one is on), not your real position."), null, EditorCompat.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 0)), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, 0).getBodySmall(), composer, 0, 0, 65530);
                    // Closes the outer column opened at the start of this branch.
                    composer.endNode();
                }
                return unit;
            default:
                // Routine layout. It runs for mode 1, and for any mode other than 0.
                ColumnScope modalBottomSheetScope2 = (ColumnScope) scopeArg;
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter(modalBottomSheetScope2, "$this$ModalBottomSheet");
                if ((changed2 & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    float padding = 16;
                    // The same full-width, remembered-scroll chain as mode 0, but without
                    // navigation-bar insets. The padding call receives 16 twice and 24 once.
                    Modifier columnModifier = ScreenCompat.padding(ScrollKt.verticalScroll(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), ScrollKt.rememberScrollState(0, composer2, 0, 1), true, null, false), padding, 0.0f, padding, 24);
                    Arrangement.Vertical arrangement = Arrangement.INSTANCE.getTop();
                    // This spacing of 8 is shared by the column and the editor's button row.
                    float spacing = 8;
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ScreenCompat.spacedBy(spacing), Alignment.Companion.getStart(), composer2, 6);
                    int hash = composer2.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                    Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer2, columnModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    NodeCompat.set(columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer2);
                    NodeCompat.set(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer2);
                    Function2 hashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(hash))) {
                        NodeCompat.setKeyHash(hash, composer2, hashSetter);
                    }
                    NodeCompat.set(columnMaterialized, ComposeUiNode.Companion.getSetModifier(), composer2);
                    UiCompat.text(this.strings.pick("\u0627\u0644\u0633\u064a\u0646\u0627\u0631\u064a\u0648\u0647\u0627\u062a \u0627\u0644\u0635\u0648\u062a\u064a\u0629", "Voice routines"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer2, 0).getTitleLarge(), composer2, 0, 0, 65534);
                    MutableState enabledState = this.enabled;
                    // The editor and the list are mutually exclusive. Each branch opens its own
                    // replace group, so changing enabledState swaps the whole subtree.
                    if (((Boolean) enabledState.getValue()).booleanValue()) {
                        composer2.startReplaceGroup(1651438605);
                        String textValue = (String) this.text.getValue();
                        Modifier textModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                        // This setter is remembered with no keys. It is created once and keeps
                        // writing into the text state object that existed at first composition.
                        Object textSetter = composer2.rememberedValue();
                        if (textSetter == Composer.Companion.getEmpty()) {
                            textSetter = new ValueSetter(this.text, 13);
                            composer2.updateRememberedValue(textSetter);
                        }
                        EditorCompat.textField(textValue, (Function1) textSetter, textModifier, true, (Function2) ComposableLambdaKt.rememberComposableLambda(-819175020, true, new ChatUiContentLambda(this.strings, 26), composer2, 54), null, true, 1, 1, composer2, 0);
                        String commandValue = (String) this.command.getValue();
                        Modifier commandModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                        // Uses the same one-time remembering as the name setter, bound to the
                        // command state.
                        Object commandSetter = composer2.rememberedValue();
                        if (commandSetter == Composer.Companion.getEmpty()) {
                            commandSetter = new ValueSetter(this.command, 14);
                            composer2.updateRememberedValue(commandSetter);
                        }
                        EditorCompat.textField(commandValue, (Function1) commandSetter, commandModifier, true, (Function2) ComposableLambdaKt.rememberComposableLambda(-1314435011, true, new ChatUiContentLambda(this.strings, 27), composer2, 54), (Function2) ComposableLambdaKt.rememberComposableLambda(-866319426, true, new ChatUiContentLambda(this.strings, 28), composer2, 54), false, Integer.MAX_VALUE, 4, composer2, 0);
                        UiCompat.text(this.strings.pick("\u062a\u064f\u0646\u0641\u064e\u0651\u0630 \u0627\u0644\u0623\u0648\u0627\u0645\u0631 \u0628\u0627\u0644\u062a\u0631\u062a\u064a\u0628. \u0644\u062a\u0634\u063a\u064a\u0644\u0647 \u0642\u0644 \u0627\u0633\u0645 \u0627\u0644\u0633\u064a\u0646\u0627\u0631\u064a\u0648 \u0623\u0648 \u00ab\u0634\u063a\u0644 \u0633\u064a\u0646\u0627\u0631\u064a\u0648 <\u0627\u0644\u0627\u0633\u0645>\u00bb.", "Commands run in order. To run it, say the routine name or \"run routine <name>\"."), null, EditorCompat.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer2, 0)), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer2, 0).getBodySmall(), composer2, 0, 0, 65530);
                        // A top-aligned row for the save and cancel buttons, using the shared
                        // spacing of 8 and no extra modifier.
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ScreenCompat.spacedBy(spacing), Alignment.Companion.getTop(), composer2, 6);
                        int rowHash = composer2.getCompoundKeyHash();
                        CompositionLocalMap rowLocalMap = composer2.getCurrentCompositionLocalMap();
                        Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer2, Modifier.Companion);
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(nodeFactory);
                        } else {
                            composer2.useNode();
                        }
                        NodeCompat.set(rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer2);
                        NodeCompat.set(rowLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer2);
                        Function2 rowHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(rowHash))) {
                            NodeCompat.setKeyHash(rowHash, composer2, rowHashSetter);
                        }
                        NodeCompat.set(rowMaterialized, ComposeUiNode.Companion.getSetModifier(), composer2);
                        // Submitting needs both fields to be non-blank. For example, a name of
                        // "Morning" with a command of "   " makes isBlank true for the command, so
                        // canSubmit is false.
                        boolean canSubmit = !StringsKt.isBlank((String) this.text.getValue()) && !StringsKt.isBlank((String) this.command.getValue());
                        MutableState draftState = this.draft;
                        // The primary action is rebuilt only when the submit callback instance
                        // changes. The draft, text, command and enabled states it captures are
                        // fixed at the time it is built.
                        boolean submitChanged = composer2.changed((Function3) this.holder);
                        Function3 submitCallback = (Function3) this.holder;
                        MutableState commandState = this.command;
                        MutableState textState = this.text;
                        Object primaryAction = composer2.rememberedValue();
                        if (submitChanged || primaryAction == Composer.Companion.getEmpty()) {
                            primaryAction = new ActionCallback(submitCallback, draftState, textState, commandState, enabledState, 4);
                            composer2.updateRememberedValue(primaryAction);
                        }
                        ButtonKt.Button((Function0) primaryAction, null, canSubmit, null, null, null, null, null, null, (Function3) (Function3<?, ?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(-177868134, true, new ActionButtonContent(this.strings, 18), composer2, 54), composer2, 805306368, 506);
                        Object secondaryAction = composer2.rememberedValue();
                        if (secondaryAction == Composer.Companion.getEmpty()) {
                            // Remembered once with no keys. It receives only enabledState.
                            secondaryAction = new TranslateWorker(enabledState, 14);
                            composer2.updateRememberedValue(secondaryAction);
                        }
                        ButtonKt.OutlinedButton((Function0) secondaryAction, null, false, null, null, null, null, null, null, (Function3) (Function3<?, ?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(1367778008, true, new ActionButtonContent(this.strings, 19), composer2, 54), composer2, 805306374, 510);
                        // Closes the button row and then the editor's replace group, in that
                        // order.
                        composer2.endNode();
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(1653517434);
                        // The empty-list message gets its own group key. The loop below still
                        // runs, but adds nothing when the list is empty.
                        if (this.items.isEmpty()) {
                            composer2.startReplaceGroup(1653501872);
                            UiCompat.text(this.strings.pick("\u0644\u0627 \u062a\u0648\u062c\u062f \u0633\u064a\u0646\u0627\u0631\u064a\u0648\u0647\u0627\u062a \u0628\u0639\u062f. \u0623\u0646\u0634\u0626 \u0648\u0627\u062d\u062f\u0627\u064b \u064a\u062c\u0645\u0639 \u0639\u062f\u0629 \u0623\u0648\u0627\u0645\u0631 \u0648\u064a\u0646\u0641\u0630\u0647\u0627 \u0628\u0643\u0644\u0645\u0629 \u0648\u0627\u062d\u062f\u0629.", "No routines yet. Create one that bundles several commands behind a single phrase."), null, EditorCompat.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer2, 0)), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer2, 0).getBodyMedium(), composer2, 0, 0, 65530);
                        } else {
                            composer2.startReplaceGroup(1648702297);
                        }
                        composer2.endReplaceGroup();
                        composer2.startReplaceGroup(53356410);
                        for (Routine routine : (List<Routine>) this.items) {
                            // One card per routine. Each card receives both callbacks from the
                            // fields, the routine itself, and the shared draft, name, command and
                            // enabled states.
                            CardKt.Card(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), null, null, null, null, (Function3) (Function3<?, ?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(-1693932282, true, new CommandsCardContent((Function1) this.context, routine, (Function1) this.handler, this.strings, this.draft, this.text, this.command, enabledState), composer2, 54), composer2, 196614, 30);
                        }
                        composer2.endReplaceGroup();
                        MutableState draftState = this.draft;
                        MutableState textState = this.text;
                        MutableState commandState = this.command;
                        Object addAction = composer2.rememberedValue();
                        if (addAction == Composer.Companion.getEmpty()) {
                            // Remembered once. It captures the draft, name, command and enabled
                            // states used by the editor branch.
                            addAction = new ActionRunner(draftState, textState, commandState, enabledState);
                            composer2.updateRememberedValue(addAction);
                        }
                        ButtonKt.Button((Function0) addAction, null, false, null, null, null, null, null, null, (Function3) (Function3<?, ?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(87956117, true, new ActionButtonContent(this.strings, 20), composer2, 54), composer2, 805306374, 510);
                        // Closes the list branch's replace group. The endNode call that follows
                        // closes the outer column for both branches.
                        composer2.endReplaceGroup();
                    }
                    composer2.endNode();
                }
                return unit;
        }
    }
}
