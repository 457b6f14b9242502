/*
 * Draws the body of one of three bottom sheets inside a ColumnScope, chosen by kind: a memory list
 * with project entries and delete actions (kind 0), an assistant-mode picker (kind 5), and, for
 * any other kind, a technical-support contact sheet. The instance is a Function3 invoked with the
 * scope, the Composer and the changed flags. The meaning of input, state and extra depends on
 * kind, and invoke casts each of them to the type its branch expects. Each branch emits its own
 * column layout node by hand and then adds its rows as children. The support branch also lazily
 * fills icon caches held in static ScreenCompat fields, which every instance shares.
 */
package app.assistant.ui;

import app.chat.Language;
import app.assist.ContactIntentLambda;
import app.assistant.SupportInfo;
import app.assistant.PromptMode;
import app.assistant3.ButtonLabelContent;
import app.localmodels.ActionRunner;
import app.ui.EditorCompat;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_skikoKt;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import app.memory.ChatSession;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import app.localmodels.NodeCompat;
import app.screens.ScreenCompat;
import app.ui.UiCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;

import java.util.List;
import app.localmodels.ModelActionHandler;


// Composable content for the assistant's sheets, cards and menus; kind selects which one is drawn.
public final class Checkpoint implements Function3 {
    /**
     * Selects the branch in invoke: 0 draws the memory sheet, 5 the mode picker, and any other
     * value the support sheet.
     */
    public final int kind;
    /**
     * Supplies every label through pick, which is given two texts for each label; in kind 5 its
     * ordinal also feeds the change check on each card's click handler.
     */
    public final Language strings;
    /**
     * Per branch: a List of ChatSession memories for kind 0, a Context for kind 5, and a
     * MutableState whose Boolean value is the loading flag for the support sheet.
     */
    public final Object input;
    /**
     * Per branch: the Function1 delete callback for kind 0, a MutableState holding the currently
     * selected PromptMode for kind 5, and the Context for the support sheet.
     */
    public final Object state;
    /**
     * Per branch: the List of project entries for kind 0, the Function0 handed to each mode card's
     * ActionRunner for kind 5, and a MutableState holding the SupportInfo, or null, for the
     * support sheet.
     */
    public final Object extra;

    /**
     * Stores each argument in the field of the same name; it differs from the next constructor
     * only in parameter order.
     */
    public Checkpoint(Language strings, Object input, Object extra, Object state, int kind) {
        this.kind = kind;
        this.strings = strings;
        this.input = input;
        this.extra = extra;
        this.state = state;
    }

    /**
     * Same assignments as the constructor above, with input and extra taken ahead of strings.
     */
    public Checkpoint(Object input, Object extra, Language strings, Object state, int kind) {
        this.kind = kind;
        this.input = input;
        this.extra = extra;
        this.strings = strings;
        this.state = state;
    }

    /**
     * Fixes kind at 1, stores the string as input, the first MutableState as extra and the second
     * as state.
     */
    public Checkpoint(String input, MutableState state, MutableState state2, Language strings) {
        this.kind = 1;
        this.input = input;
        this.extra = state;
        this.state = state2;
        this.strings = strings;
    }

    /**
     * Casts the three arguments to ColumnScope, Composer and an Integer of changed flags, then
     * dispatches on kind; each branch returns Unit.
     */
    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Modifier.Companion companion = Modifier.Companion;
        Language language = strings;
        Unit unit = Unit.INSTANCE;
        Object stateRef = state;
        // Sentinel that rememberedValue returns for a slot never written, so each remembered
        // handler is built on its first composition.
        Object empty = Composer.Companion.getEmpty();
        Object extraRef = extra;
        Object inputRef = input;
        switch (kind) {
            case 0:
                {
                    ColumnScope columnScope = (ColumnScope) scope;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Throws if the receiver scope is null, before any composition work starts.
                    Intrinsics.checkNotNullParameter(columnScope, "$this$ModalBottomSheet");
                    // When the changed flags report no change and the composer allows skipping,
                    // the whole body is skipped and the previous output is kept.
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier.Companion companionModifier = Modifier.Companion;
                        // Modifier chain: full width, then vertical scrolling backed by a
                        // remembered scroll state, then the padding set on the next line, so the
                        // sheet can be scrolled when its lists are long.
                        Modifier scrollable = ScrollKt.verticalScroll(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(companionModifier, 1.0F),
                                ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
                        float padding = 16;
                        Modifier padded = ScreenCompat.padding(scrollable, padding, 0.0F, padding, 24);
                        Arrangement.Vertical arrangement = Arrangement.INSTANCE.getTop();
                        // The column places children at the start edge and spaces them by
                        // ScreenCompat.spacedBy(4).
                        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(ScreenCompat.spacedBy(4), Alignment.Companion.getStart(), composer, 6);
                        // Node emission: the key hash, composition locals and materialized
                        // modifier are read first, then a reusable node is started and either
                        // created on first insertion or reused on recomposition.
                        int compositeKey = composer.getCompoundKeyHash();
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
                        ComposeUiNode.Companion.getClass();
                        Function0 constructor = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        // The measure policy and composition locals are written to the node on
                        // every pass, and the modifier after the key hash.
                        NodeCompat.set(measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
                        NodeCompat.set(locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
                        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // The key hash is written only when inserting or when it differs from the
                        // remembered one, which avoids a redundant write on recomposition.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKey)) {
                            NodeCompat.setKeyHash(compositeKey, composer, setKeyHash);
                        }
                        NodeCompat.set(materialized, ComposeUiNode.Companion.getSetModifier(), composer);
                        String title = language.pick("\u0630\u0627\u0643\u0631\u0629 \u0627\u0644\u0645\u0633\u0627\u0639\u062f",
                                "Assistant memory");
                        ProvidableCompositionLocal typographyLocal = TypographyKt.getLocalTypography();
                        UiCompat.text(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                ((Typography) composer.consume(typographyLocal)).getTitleLarge(), composer, 0, 0, 65534);
                        // input must be a List; the cast fails at run time for any other type.
                        List memories = (List) inputRef;
                        boolean memoriesEmpty = memories.isEmpty();
                        List projects = (List) extraRef;
                        // The hint is shown only when both lists are empty; for example, with no
                        // memories and one project the hint is skipped and the projects section is
                        // drawn instead.
                        if (memoriesEmpty && projects.isEmpty()) {
                            // Each branch opens a replace group that the shared endReplaceGroup
                            // after the if closes, so the group structure stays balanced whichever
                            // branch runs; the else branch opens an empty group.
                            composer.startReplaceGroup(-1481789140);
                            UiCompat.text(language.pick("\u0644\u0627 \u0634\u064a\u0621 \u0645\u062d\u0641\u0648\u0638 \u0628\u0639\u062f. \u0642\u0644: \u062a\u0630\u0643\u0631 \u0623\u0646\u0646\u064a \u0623\u062d\u0628 \u0627\u0644\u0642\u0647\u0648\u0629.",
                                    "Nothing saved yet. Say: remember that I like coffee."), null, 0L, 0L, null, null,
                                    0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getBodyMedium(), composer, 0, 0,
                                    65534);
                        } else {
                            composer.startReplaceGroup(-1544811272);
                        }
                        composer.endReplaceGroup();
                        boolean noMemories = memories.isEmpty();
                        // The same delete callback serves both sections; each row wraps it
                        // together with its own entry.
                        Function1 onDelete = (Function1) stateRef;
                        // The memories section, with its title and one row per memory, is drawn
                        // only when the list is non-empty; otherwise an empty group keeps the
                        // group count matched.
                        if (!noMemories) {
                            composer.startReplaceGroup(-1481413234);
                            String sectionTitle = language.pick("\u0645\u0627 \u0623\u0639\u0631\u0641\u0647 \u0639\u0646\u0643",
                                    "What I know about you");
                            TextStyle sectionStyle = ((Typography) composer.consume(typographyLocal)).getTitleSmall();
                            long sectionColor = ScreenCompat.primary(MaterialTheme.INSTANCE.getColorScheme(composer, 0));
                            UiCompat.text(sectionTitle, ScreenCompat.paddingTop(companionModifier, 8),
                                    sectionColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, sectionStyle, composer, 48,
                                    0, 65528);
                            // Each memory is shown by its content alone, with a null subtitle.
                            for (ChatSession entry : (List<ChatSession>) memories) {
                                String text = entry.content;
                                String deleteLabel = language.pick("\u062d\u0630\u0641", "Delete");
                                // The non-short-circuit | makes both changed checks run, so the
                                // composer records both slots on every pass; the click handler is
                                // rebuilt when the callback instance or the entry changes, or when
                                // the slot is still empty.
                                boolean invalid = composer.changedInstance(onDelete) | composer.changed(entry);
                                Object remembered = composer.rememberedValue();
                                if (invalid || remembered == empty) {
                                    // Wraps the callback and the entry with the value 0; project
                                    // rows use 1 here instead.
                                    remembered = new MemoryEntryClick(onDelete, entry, 0);
                                    composer.updateRememberedValue(remembered);
                                }
                                MemoryRowKt.MemoryRow(text, null, deleteLabel, (Function0) remembered, composer, 48);
                            }
                        } else {
                            composer.startReplaceGroup(-1544811272);
                        }
                        composer.endReplaceGroup();
                        // The projects section is built in the same way as the memories section,
                        // but each row may also carry a subtitle.
                        if (!projects.isEmpty()) {
                            composer.startReplaceGroup(-1480725592);
                            String sectionTitle = language.pick("\u0627\u0644\u0645\u0634\u0627\u0631\u064a\u0639", "Projects");
                            TextStyle sectionStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleSmall();
                            long sectionColor = ScreenCompat.primary(MaterialTheme.INSTANCE.getColorScheme(composer, 0));
                            UiCompat.text(sectionTitle, ScreenCompat.paddingTop(companionModifier, 8),
                                    sectionColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, sectionStyle, composer, 48,
                                    0, 65528);
                            for (ChatSession entry : (List<ChatSession>) projects) {
                                // The title comes from the entry's fileName metadata and falls
                                // back to the content; for example, with no fileName and content
                                // "notes" the title is "notes" and, because the two are equal, the
                                // subtitle is null, while fileName "a.pdf" with content "summary"
                                // gives subtitle "summary".
                                String fileName = (String) entry.metadata.get("fileName");
                                String text = entry.content;
                                if (fileName == null) {
                                    fileName = text;
                                }
                                // Show the text as a subtitle only when it adds something beyond the file name.
                                String subtitle = !StringsKt.isBlank(text) && !text.equals(fileName) ? text : null;
                                String deleteLabel = language.pick("\u062d\u0630\u0641", "Delete");
                                // Same invalidation rule as the memory rows: a new handler is made
                                // when the callback or the entry changes.
                                boolean invalid = composer.changedInstance(onDelete) | composer.changed(entry);
                                Object remembered = composer.rememberedValue();
                                if (invalid || remembered == empty) {
                                    remembered = new MemoryEntryClick(onDelete, entry, 1);
                                    composer.updateRememberedValue(remembered);
                                }
                                MemoryRowKt.MemoryRow(fileName, subtitle, deleteLabel, (Function0) remembered, composer, 0);
                            }
                        } else {
                            composer.startReplaceGroup(-1544811272);
                        }
                        composer.endReplaceGroup();
                        // Closes the node started by startReusableNode above; every start must be
                        // matched before the branch returns.
                        composer.endNode();
                    }
                    return unit;
                }
            case 5:
                {
                    ColumnScope columnScope = (ColumnScope) scope;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(columnScope, "$this$ModalBottomSheet");
                    // Same skip rule as in the memory sheet.
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The modifiers are applied in this order: full width, vertical scroll,
                        // padding, navigation-bar insets, then the final padding call with 24 as
                        // its last value.
                        Modifier sheetModifier = ScreenCompat.padding(WindowInsetsPadding_skikoKt.navigationBarsPadding(ScreenCompat.padding(ScrollKt.verticalScroll(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(companion,
                                1.0F), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false), 16, 0.0F, 2)), 0.0F, 0.0F, 0.0F, 24);
                        Arrangement.Vertical arrangement = Arrangement.INSTANCE.getTop();
                        // Children start-aligned and spaced by ScreenCompat.spacedBy(10).
                        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(ScreenCompat.spacedBy(10), Alignment.Companion.getStart(), composer, 6);
                        int compositeKey = composer.getCompoundKeyHash();
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, sheetModifier);
                        ComposeUiNode.Companion.getClass();
                        Function0 constructor = ComposeUiNode.Companion.getConstructor();
                        // Same create-or-reuse node sequence as in the memory sheet.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeCompat.set(measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
                        NodeCompat.set(locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
                        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKey)) {
                            NodeCompat.setKeyHash(compositeKey, composer, setKeyHash);
                        }
                        NodeCompat.set(materialized, ComposeUiNode.Companion.getSetModifier(), composer);
                        // Same Language object as the shared local above, held again for this
                        // branch.
                        Language sheetLanguage = strings;
                        String title = sheetLanguage.pick("\u0646\u0645\u0637 \u0627\u0644\u0645\u0633\u0627\u0639\u062f",
                                "Assistant mode");
                        ProvidableCompositionLocal typographyLocal = TypographyKt.getLocalTypography();
                        UiCompat.text(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                ((Typography) composer.consume(typographyLocal)).getTitleLarge(), composer, 0, 0, 65534);
                        UiCompat.text(sheetLanguage.pick("\u0644\u0643\u0644 \u0646\u0645\u0637 \u062a\u0639\u0644\u064a\u0645\u0627\u062a \u0646\u0638\u0627\u0645 \u0645\u062e\u062a\u0644\u0641\u0629 \u062a\u063a\u064a\u0651\u0631 \u062a\u062e\u0635\u0635 \u0627\u0644\u0645\u0633\u0627\u0639\u062f \u0648\u0623\u0633\u0644\u0648\u0628\u0647. \u064a\u064f\u0637\u0628\u064e\u0651\u0642 \u0639\u0644\u0649 \u0627\u0644\u0631\u062f\u0648\u062f \u0627\u0644\u0642\u0627\u062f\u0645\u0629.",
                                "Each mode has its own system instructions that change the assistant's expertise and style. It applies to the next answers."),
                                null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                ((Typography) composer.consume(typographyLocal)).getBodySmall(), composer, 0, 0, 65534);
                        // A single replace group wraps the whole loop and is closed after it.
                        composer.startReplaceGroup(1514853368);
                        // One card per PromptMode value, in declaration order.
                        for (PromptMode mode : PromptMode.values()) {
                            boolean selected;
                            // Reads the state's value during composition and compares it with each
                            // mode by identity, so exactly the mode held in the state is marked
                            // selected.
                            if (mode == (PromptMode) ((MutableState) stateRef).getValue()) {
                                selected = true;
                            } else {
                                selected = false;
                            }
                            Modifier fullWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(companion, 1.0F);
                            // The handler depends on the mode's ordinal, the Context, the
                            // language's ordinal and the onSelected instance; | evaluates every
                            // check, and any change rebuilds it.
                            boolean modeChanged = composer.changed(mode.ordinal());
                            Context context = (Context) inputRef;
                            boolean contextChanged = modeChanged | composer.changed(context);
                            boolean languageChanged = composer.changed(sheetLanguage.ordinal()) | contextChanged;
                            Function0 onSelected = (Function0) extraRef;
                            boolean invalid = languageChanged | composer.changedInstance(onSelected);
                            Object remembered = composer.rememberedValue();
                            if (invalid || remembered == empty) {
                                // Captures the mode, context, language and callback together with
                                // the value 4 for the click.
                                remembered = new ActionRunner(mode, context, sheetLanguage, onSelected, 4);
                                composer.updateRememberedValue(remembered);
                            }
                            // The whole full-width card is the click target for its mode.
                            Modifier clickable = ScreenCompat.clickable(fullWidth, false, null,
                                    (Function0) remembered, 7);
                            long containerColor;
                            // Selected cards use the primaryContainer color and the others use
                            // surfaceVariant; each read sits in its own replace group because the
                            // branch taken can change between passes.
                            if (selected) {
                                composer.startReplaceGroup(1137202673);
                                containerColor = NodeCompat.primaryContainer(MaterialTheme.INSTANCE.getColorScheme(composer, 0));
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(1137305779);
                                containerColor = EditorCompat.surfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 0));
                                composer.endReplaceGroup();
                            }
                            // The card's content is a remembered composable lambda that draws
                            // ButtonLabelContent for this mode and its selected flag.
                            CardKt.Card(clickable, null, ScreenCompat.cardColors(containerColor, composer, 0), null, null,
                                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1835477727, true, new ButtonLabelContent(selected, mode, sheetLanguage), composer, 54),
                                    composer, 196608, 26);
                        }
                        composer.endReplaceGroup();
                        composer.endNode();
                    }
                    return unit;
                }
            default:
                {
                    ColumnScope columnScope = (ColumnScope) scope;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(columnScope, "$this$ModalBottomSheet");
                    // Same skip rule as the other branches.
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier fullWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(companion, 1.0F);
                        float spacing = 16;
                        // Full width with padding of 16 and navigation-bar insets; unlike the
                        // other sheets this one does not scroll.
                        Modifier sheetModifier = WindowInsetsPadding_skikoKt.navigationBarsPadding(ScreenCompat.padding(fullWidth, spacing, spacing));
                        Arrangement.Vertical arrangement = Arrangement.INSTANCE.getTop();
                        // Children are centered horizontally and spaced by the same 16 used for
                        // padding.
                        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(ScreenCompat.spacedBy(spacing), Alignment.Companion.getCenterHorizontally(), composer, 54);
                        int compositeKey = composer.getCompoundKeyHash();
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, sheetModifier);
                        ComposeUiNode.Companion.getClass();
                        Function0 constructor = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeCompat.set(measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
                        NodeCompat.set(locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
                        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKey)) {
                            NodeCompat.setKeyHash(compositeKey, composer, setKeyHash);
                        }
                        NodeCompat.set(materialized, ComposeUiNode.Companion.getSetModifier(), composer);
                        UiCompat.text(language.pick("\u0627\u0644\u062f\u0639\u0645 \u0627\u0644\u0641\u0646\u064a",
                                "Technical Support"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleLarge(), composer, 0, 0, 65534);
                        // While input's Boolean is true, only a progress indicator is shown below
                        // the title, and the contact rows are left out.
                        if ((Boolean) ((MutableState) inputRef).getValue()) {
                            composer.startReplaceGroup(-561002099);
                            ScreenCompat.circularProgress(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-560877820);
                            // extra holds the loaded contact; when it is null an empty group is
                            // emitted and no rows appear.
                            SupportInfo contact = (SupportInfo) ((MutableState) extraRef).getValue();
                            if (contact == null) {
                                composer.startReplaceGroup(-560877821);
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(-560877820);
                                // Each contact field gets a row only when it is not blank; for
                                // example, an email of "a@b" with a blank WhatsApp number and
                                // website yields a single email row.
                                String email = contact.email;
                                boolean emailBlank = StringsKt.isBlank(email);
                                Context context = (Context) stateRef;
                                if (!emailBlank) {
                                    composer.startReplaceGroup(-1912163177);
                                    // The icon is stored in a static ScreenCompat field, so after
                                    // the first build every support sheet reuses the same
                                    // ImageVector.
                                    ImageVector emailIcon = ScreenCompat.emailIcon;
                                    // Build the email icon once and cache it.
                                    if (emailIcon == null) {
                                        // Two subpaths: an outline running roughly from (2,4) to
                                        // (22,20) with rounded corners, and a V shape from (20,8)
                                        // down to (12,13) and back up to (4,8), closed through
                                        // (4,6), (12,11) and (20,6).
                                        ImageVector.Builder iconBuilder = ScreenCompat.iconBuilder("Filled.Email", false);
                                        int fillType = ScreenCompat.NON_ZERO;
                                        SolidColor fill = ScreenCompat.solidColor(ScreenCompat.BLACK);
                                        PathBuilder path = new PathBuilder();
                                        path.moveTo(20.0F, 4.0F);
                                        path.lineTo(4.0F, 4.0F);
                                        path.curveToRelative(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
                                        path.lineTo(2.0F, 18.0F);
                                        path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                                        path.horizontalLineToRelative(16.0F);
                                        path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                                        path.lineTo(22.0F, 6.0F);
                                        path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                                        path.close();
                                        path.moveTo(20.0F, 8.0F);
                                        path.lineToRelative(-8.0F, 5.0F);
                                        path.lineToRelative(-8.0F, -5.0F);
                                        path.lineTo(4.0F, 6.0F);
                                        path.lineToRelative(8.0F, 5.0F);
                                        path.lineToRelative(8.0F, -5.0F);
                                        path.verticalLineToRelative(2.0F);
                                        path.close();
                                        ScreenCompat.addPath(iconBuilder, path.getNodes(), fill);
                                        emailIcon = iconBuilder.build();
                                        ScreenCompat.emailIcon = emailIcon;
                                    }
                                    String label = language.pick("\u0627\u0644\u0628\u0631\u064a\u062f \u0627\u0644\u0625\u0644\u0643\u062a\u0631\u0648\u0646\u064a",
                                            "Email");
                                    // The email handler is rebuilt when the Context or the contact
                                    // instance changes; the values 0, 1 and 2 given to
                                    // ContactIntentLambda distinguish the email, WhatsApp and
                                    // website rows.
                                    boolean invalid = composer.changed(context) | composer.changedInstance(contact);
                                    Object remembered = composer.rememberedValue();
                                    if (invalid || remembered == empty) {
                                        remembered = new ContactIntentLambda(context, contact, 0);
                                        composer.updateRememberedValue(remembered);
                                    }
                                    // The row shows the icon, the localized label and the email
                                    // address, and runs the remembered handler when tapped.
                                    ContactRowKt.ContactRow(emailIcon, label, email, (Function0) remembered, composer, 0);
                                } else {
                                    composer.startReplaceGroup(-1914115092);
                                }
                                composer.endReplaceGroup();
                                // The WhatsApp row follows the same blank check and handler
                                // caching, but its label is the fixed text "WhatsApp" rather than
                                // a picked one.
                                String whatsApp = contact.whatsapp;
                                if (!StringsKt.isBlank(whatsApp)) {
                                    composer.startReplaceGroup(-1911835910);
                                    // Cached in ScreenCompat.callIcon in the same way as the email
                                    // icon.
                                    ImageVector phoneIcon = ScreenCompat.callIcon;
                                    // Build the phone icon once and cache it.
                                    if (phoneIcon == null) {
                                        // A single closed subpath that starts at (6.62,10.79) and
                                        // is built mostly from relative curves.
                                        ImageVector.Builder iconBuilder = ScreenCompat.iconBuilder("Filled.Phone", false);
                                        int fillType = ScreenCompat.NON_ZERO;
                                        SolidColor fill = ScreenCompat.solidColor(ScreenCompat.BLACK);
                                        PathBuilder path = new PathBuilder();
                                        path.moveTo(6.62F, 10.79F);
                                        path.curveToRelative(1.44F, 2.83F, 3.76F, 5.14F, 6.59F, 6.59F);
                                        path.lineToRelative(2.2F, -2.2F);
                                        path.curveToRelative(0.27F, -0.27F, 0.67F, -0.36F, 1.02F, -0.24F);
                                        path.curveToRelative(1.12F, 0.37F, 2.33F, 0.57F, 3.57F, 0.57F);
                                        path.curveToRelative(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
                                        path.verticalLineTo(20.0F);
                                        path.curveToRelative(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F);
                                        path.curveToRelative(-9.39F, 0.0F, -17.0F, -7.61F, -17.0F, -17.0F);
                                        path.curveToRelative(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F);
                                        path.horizontalLineToRelative(3.5F);
                                        path.curveToRelative(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
                                        path.curveToRelative(0.0F, 1.25F, 0.2F, 2.45F, 0.57F, 3.57F);
                                        path.curveToRelative(0.11F, 0.35F, 0.03F, 0.74F, -0.25F, 1.02F);
                                        path.lineToRelative(-2.2F, 2.2F);
                                        path.close();
                                        ScreenCompat.addPath(iconBuilder, path.getNodes(), fill);
                                        phoneIcon = iconBuilder.build();
                                        ScreenCompat.callIcon = phoneIcon;
                                    }
                                    boolean invalid = composer.changed(context) | composer.changedInstance(contact);
                                    Object remembered = composer.rememberedValue();
                                    if (invalid || remembered == empty) {
                                        remembered = new ContactIntentLambda(context, contact, 1);
                                        composer.updateRememberedValue(remembered);
                                    }
                                    ContactRowKt.ContactRow(phoneIcon, "WhatsApp", whatsApp, (Function0) remembered, composer, 48);
                                } else {
                                    composer.startReplaceGroup(-1914115092);
                                }
                                composer.endReplaceGroup();
                                // The website row takes its icon from ScreenCompat.websiteIcon()
                                // instead of building a path here.
                                String website = contact.website;
                                if (!StringsKt.isBlank(website)) {
                                    composer.startReplaceGroup(-1911512983);
                                    ImageVector websiteIcon = ScreenCompat.websiteIcon();
                                    String label = language.pick("\u0627\u0644\u0645\u0648\u0642\u0639", "Website");
                                    boolean invalid = composer.changed(context) | composer.changedInstance(contact);
                                    Object remembered = composer.rememberedValue();
                                    if (invalid || remembered == empty) {
                                        remembered = new ContactIntentLambda(context, contact, 2);
                                        composer.updateRememberedValue(remembered);
                                    }
                                    ContactRowKt.ContactRow(websiteIcon, label, website, (Function0) remembered, composer, 0);
                                } else {
                                    composer.startReplaceGroup(-1914115092);
                                }
                                composer.endReplaceGroup();
                                // These two calls close the group for the non-null contact and
                                // then the group for the loaded state, matching the two starts
                                // opened before the contact check.
                                composer.endReplaceGroup();
                            }
                            composer.endReplaceGroup();
                        }
                        // A spacer of height 32 ends the column whether the sheet is loading or
                        // loaded, and is followed by the node's closing call.
                        SpacerKt.Spacer(NodeCompat.height(companion, 32), composer, 0);
                        composer.endNode();
                    }
                    return unit;
                }
        }
    }
}
