/*
 * Builds a live code-preview panel in Jetpack Compose. A card takes most of the screen and holds,
 * from top to bottom: a header row with a title, the language tag and two text buttons; a note for
 * CSS or JavaScript only; an embedded Android view that fills the remaining height; and a console
 * list that appears only when consoleLines has entries. One class serves as both the card and its
 * contents. Mode 0 draws the card and passes a mode-1 copy of itself, with the same fields, as the
 * card's content. The console list and preview state are handed to both the first button's action
 * and the view factory. Because the console is read from a snapshot list during composition,
 * changes to that list recompose it.
 */
package app.assist;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import app.localmodels.NodeCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ListIterator;
import java.util.Locale;

import app.MessageFormatter;
import app.assistant.ui.ButtonLabelContent;
import app.assistant.ui.ClickActionRunnable;
import app.assistant.ui.ExportActions;
import app.chat.Language;
import app.ui.UiCompat;
import app.screens.ScreenCompat;
import app.ui.EditorCompat;

/**
 * Used as a composable lambda. The first argument is the Composer, the second is the Compose
 * changed-flags int, and the result is always Unit.
 */
public final class PreviewContent implements Function2 {
    public final String language;
    public final Language strings;
    public final Function1 callback;
    public final SnapshotStateList consoleLines;
    public final Function0 secondaryAction;
    public final MutableState previewState;
    public final int mode;

    /**
     * The last argument selects the mode. Both PreviewContent modes are built from the same field
     * values.
     */
    public PreviewContent(String str, Language localizedStrings, Function1 function1, SnapshotStateList lines, Function0 action, MutableState mutableState, int i) {
        this.mode = i;
        this.language = str;
        this.strings = localizedStrings;
        this.callback = function1;
        this.consoleLines = lines;
        this.secondaryAction = action;
        this.previewState = mutableState;
    }

    // Mode 0 wraps the preview in a card; any other mode draws the preview itself.
    @Override // l5.n_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                // In the changed flags, the value 2 in the low two bits means nothing changed. If
                // the composer is also skipping, the whole body is skipped and the last output is
                // kept.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Width is set to 96% and then height to 92%, with corner radius 16 and the
                    // theme's surface colours. The content lambda wraps a mode-1 copy of this
                    // object. rememberComposableLambda keeps one lambda instance across
                    // recompositions under this key.
                    UiCompat.surface(SizeKt.fillMaxHeight(SizeKt.fillMaxWidth(Modifier.Companion, 0.96f), 0.92f), ScreenCompat.roundedCorner(16), EditorCompat.surface(MaterialTheme.INSTANCE.getColorScheme(composer, 0)), EditorCompat.onSurface(MaterialTheme.INSTANCE.getColorScheme(composer, 0)), 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(-1616018511, true, new PreviewContent(this.language, this.strings, this.callback, this.consoleLines, this.secondaryAction, this.previewState, 1), composer, 54), composer, 12582918, 112);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The outer column fills the panel, with children stacked from the top and
                    // aligned to the start edge.
                    Modifier elementOf = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
                    Arrangement.Vertical vertical = Arrangement.INSTANCE.getTop();
                    Alignment.Horizontal horizontalAlignment = Alignment.Companion.getStart();
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(vertical, horizontalAlignment, composer2, 0);
                    int compositeKeyHash = composer2.getCompoundKeyHash();
                    CompositionLocalMap compositionLocalMap = composer2.getCurrentCompositionLocalMap();
                    Modifier modifiedElement = ComposedModifierKt.materializeModifier(composer2, elementOf);
                    ComposeUiNode.Companion.getClass();
                    // The factory held in setCompositeKeyHash is used by each layout node in this
                    // method to create its node on first insertion. On later compositions useNode
                    // reuses the node that already exists.
                    Function0 setCompositeKeyHash = ComposeUiNode.Companion.getConstructor();
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(setCompositeKeyHash);
                    } else {
                        composer2.useNode();
                    }
                    NodeCompat.set(measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer2);
                    NodeCompat.set(compositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer2);
                    Function2 setCompositeKeyHash2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The composite key hash is written to the node only on first insertion or
                    // when it differs from the remembered value. This avoids a node update on
                    // every recomposition.
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                        MessageFormatter.updateCompositeKeyHash(compositeKeyHash, composer2, compositeKeyHash, setCompositeKeyHash2);
                    }
                    NodeCompat.set(modifiedElement, ComposeUiNode.Companion.getSetModifier(), composer2);
                    // The header spans the full width, with padding values 16, 4, 4 and 0.
                    Modifier headerModifier = ScreenCompat.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 16.0f, 4.0f, 4.0f, 0.0f);
                    // The row centres its children vertically, so the title and both buttons share
                    // one centre line.
                    MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer2, 48);
                    int compositeKeyHash2 = composer2.getCompoundKeyHash();
                    CompositionLocalMap compositionLocalMap2 = composer2.getCurrentCompositionLocalMap();
                    Modifier modifiedElement2 = ComposedModifierKt.materializeModifier(composer2, headerModifier);
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(setCompositeKeyHash);
                    } else {
                        composer2.useNode();
                    }
                    NodeCompat.set(rowMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer2);
                    NodeCompat.set(compositionLocalMap2, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer2);
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(compositeKeyHash2))) {
                        MessageFormatter.updateCompositeKeyHash(compositeKeyHash2, composer2, compositeKeyHash2, setCompositeKeyHash2);
                    }
                    NodeCompat.set(modifiedElement2, ComposeUiNode.Companion.getSetModifier(), composer2);
                    String title = this.strings.localize("معاينة حية", "Live preview");
                    // Locale.ROOT makes the case change independent of the device locale. For
                    // example, language "js" gives the title "Live preview · JS" in English.
                    String upperLanguage = this.language.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(upperLanguage, "toUpperCase(...)");
                    // The weight of 1 with fill set to true gives the title all width the buttons
                    // leave free, which pushes both buttons to the row's end.
                    UiCompat.text(title + " \u00b7 " + upperLanguage, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer2, 0).getTitleMedium(), composer2, 0, 0, 65532);
                    // The first button's action is remembered and rebuilt only when the callback
                    // instance changes or nothing is stored yet. A new consoleLines or
                    // previewState instance alone keeps the action that was built earlier.
                    boolean callbackChanged = composer2.changedInstance(this.callback);
                    Object clickAction = composer2.rememberedValue();
                    Object composerKey = Composer.Companion.getEmpty();
                    SnapshotStateList lines = this.consoleLines;
                    MutableState mutableState = this.previewState;
                    if (callbackChanged || clickAction == composerKey) {
                        clickAction = new ClickActionRunnable(lines, this.callback, mutableState, 11);
                        composer2.updateRememberedValue(clickAction);
                    }
                    // Both buttons use the same default layout arguments. Only the action and the
                    // label content differ.
                    ButtonKt.TextButton((Function0) clickAction, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-66268664, true, new ButtonLabelContent(this.strings, 29), composer2, 54), composer2, 805306368, 510);
                    ButtonKt.TextButton(this.secondaryAction, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(417171647, true, new ActionButtonContent(this.strings, 0), composer2, 54), composer2, 805306368, 510);
                    // Closes the header row. The note, divider, preview and console that follow
                    // are children of the outer column.
                    composer2.endNode();
                    String language = this.language;
                    String note;
                    // The check is an exact, case-sensitive match. "css" and "js" get a note,
                    // while "CSS" or any other language gets none.
                    if (language.equals("css")) {
                        note = this.strings.localize("يُطبَّق الـ CSS على صفحة تجريبية لأن الأنماط وحدها لا تعرض شيئاً.", "The CSS is applied to a demo page, because styles alone draw nothing.");
                    } else if (language.equals("js")) {
                        note = this.strings.localize("ناتج الجافاسكربت يظهر فقط إذا عدّل الصفحة أو كتب في الكونسول أدناه.", "JavaScript output is visible only if it changes the page or logs to the console below.");
                    } else {
                        note = null;
                    }
                    // Each branch opens exactly one replace group with its own key, and the shared
                    // endReplaceGroup after the branches closes it. This keeps the composer's slot
                    // table aligned whether or not the note is shown.
                    if (note != null) {
                        composer2.startReplaceGroup(-1171974185);
                        UiCompat.text(note, ScreenCompat.padding(Modifier.Companion, 16.0f, 0.0f, 16.0f, 4.0f), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer2, 0).getLabelSmall(), composer2, 48, 0, 65532);
                    } else {
                        composer2.startReplaceGroup(-1176767653);
                    }
                    composer2.endReplaceGroup();
                    ScreenCompat.divider(null, 0.0f, 0L, composer2, 0, 7);
                    // The weight of 1 inside the column gives the preview view all the height left
                    // after the header, the note, the dividers and the console.
                    Modifier previewModifier = ColumnScopeInstance.INSTANCE.weight(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 1.0f, true);
                    // The view factory follows the same remember rule as the first button. It is
                    // rebuilt only when the callback instance changes, so the embedded view is not
                    // recreated on ordinary recompositions.
                    boolean factoryKeyChanged = composer2.changedInstance(this.callback);
                    Object viewFactory = composer2.rememberedValue();
                    if (factoryKeyChanged || viewFactory == composerKey) {
                        viewFactory = new ExportActions(this.callback, this.consoleLines, this.previewState, 4);
                        composer2.updateRememberedValue(viewFactory);
                    }
                    // AndroidView calls the factory to create the platform view and places it with
                    // the weighted modifier.
                    AndroidView_androidKt.AndroidView((Function1) viewFactory, previewModifier, null, composer2, 0, 4);
                    // Console output below the preview, shown only when there is any.
                    if (!this.consoleLines.isEmpty()) {
                        composer2.startReplaceGroup(-1167561180);
                        ScreenCompat.divider(null, 0.0f, 0L, composer2, 0, 7);
                        // The console spans the full width and passes 96 as a height bound to
                        // EditorCompat.heightIn. It scrolls vertically with a remembered scroll
                        // state and is padded by 16 and 4, so a long log scrolls instead of
                        // shrinking the preview.
                        Modifier consoleModifier = ScreenCompat.padding(ScrollKt.verticalScroll(EditorCompat.heightIn(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 0.0f, 96, 1), ScrollKt.rememberScrollState(0, composer2, 0, 1), true, null, false), 16.0f, 4.0f);
                        MeasurePolicy consoleMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer2, 0);
                        int compositeKeyHash3 = composer2.getCompoundKeyHash();
                        CompositionLocalMap compositionLocalMap3 = composer2.getCurrentCompositionLocalMap();
                        Modifier modifiedElement3 = ComposedModifierKt.materializeModifier(composer2, consoleModifier);
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(setCompositeKeyHash);
                        } else {
                            composer2.useNode();
                        }
                        NodeCompat.set(consoleMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer2);
                        NodeCompat.set(compositionLocalMap3, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer2);
                        if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(compositeKeyHash3))) {
                            MessageFormatter.updateCompositeKeyHash(compositeKeyHash3, composer2, compositeKeyHash3, setCompositeKeyHash2);
                        }
                        NodeCompat.set(modifiedElement3, ComposeUiNode.Companion.getSetModifier(), composer2);
                        // This group wraps the loop, so a different number of console lines
                        // between recompositions changes only the contents of this group.
                        composer2.startReplaceGroup(-946646392);
                        ListIterator listIterator = this.consoleLines.listIterator();
                        while (true) {
                            ListIterator lineIterator = (ListIterator) listIterator;
                            if (lineIterator.hasNext()) {
                                String line = (String) lineIterator.next();
                                TextStyle lineStyle = MaterialTheme.INSTANCE.getTypography(composer2, 0).getLabelSmall();
                                long lineColor;
                                // The prefix check is case-sensitive. For example, "[ERROR] x is
                                // not defined" is drawn in the theme's error colour, while
                                // "[error] x" or "ERROR x" uses the normal onSurface colour.
                                if (StringsKt.startsWith(line, "[ERROR]", false)) {
                                    // Each colour branch opens and closes its own keyed group, so
                                    // switching a line between error and normal colour stays
                                    // consistent in the slot table.
                                    composer2.startReplaceGroup(-198253980);
                                    lineColor = ScreenCompat.error(MaterialTheme.INSTANCE.getColorScheme(composer2, 0));
                                    composer2.endReplaceGroup();
                                } else {
                                    composer2.startReplaceGroup(-198251768);
                                    lineColor = EditorCompat.onSurface(MaterialTheme.INSTANCE.getColorScheme(composer2, 0));
                                    composer2.endReplaceGroup();
                                }
                                UiCompat.text(line, null, lineColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, lineStyle, composer2, 0, 0, 65530);
                            } else {
                                // After the last line, the loop's group is closed first and then
                                // the console column node. These closes must happen in this order
                                // before the outer group ends.
                                composer2.endReplaceGroup();
                                composer2.endNode();
                                break;
                            }
                        }
                    } else {
                        // The empty branch reuses the same group key as the empty note branch, so
                        // the group structure stays balanced when there are no console lines.
                        composer2.startReplaceGroup(-1176767653);
                    }
                    composer2.endReplaceGroup();
                    // Closes the outer column opened at the start of this branch. It is the last
                    // of the three node closes.
                    composer2.endNode();
                }
                return Unit.INSTANCE;
        }
    }
}
