/*
 * Composes a code block viewer: a header row with the block's title and a horizontally scrolling
 * row of action buttons, above a code editor bound to textState. Variant 0 forces left-to-right
 * layout and re-enters itself as variant 1, which builds the UI. Each button's click handler is
 * cached in the composition and rebuilt only when the inputs it captures change. The mutable
 * states are shared between buttons, labels and editor: textState holds the editor text,
 * toggleState disables the toggle button, and copiedState and actionState feed button labels.
 */
package app.assist;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.LayoutDirection;
import app.screens.ScreenCompat;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.localmodels.NodeCompat;
import kotlin.Unit;
import kotlin.text.StringsKt;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.MessageFormatter;
import app.assistant.ui.ButtonLabelContent;
import app.assistant.ui.ClickActionRunnable;
import app.assistant.ui.FileSaveAction;
import app.chat.Language;
import app.model.CodeBlock;
import app.util.AppUtils;
import androidx.compose.runtime.Composer;
import app.localmodels.ActionCallback;
import app.localmodels.ModelStateUpdater;
import app.localmodels.ValueSetter;
import material.Texts;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.ButtonKt;

public final class FileViewerContent implements Function2 {
    /**
     * 0 wraps the content in a left-to-right layout direction; any other value lays out the viewer
     * itself.
     */
    public final int variant;
    public final CodeBlock codeBlock;
    /**
     * Shows the toggle button, whose handler is rebuilt when the coroutine scope, context or
     * language ordinal changes.
     */
    public final boolean showToggle;
    public final CoroutineScope chatSession;
    /**
     * Captured by the toggle and file-path handlers; a change to it rebuilds both.
     */
    public final Context context;
    public final Language language;
    public final ButtonColors buttonColors;
    /**
     * Shows the button whose handler is built from sheetVisibleState alone.
     */
    public final boolean showSheetButton;
    public final ClipboardManager clipboardManager;
    public final ActivityResultLauncher launcher;
    /**
     * Given to the save and file-path handlers; a change rebuilds both.
     */
    public final String suggestedName;
    public final Function2 callback;
    /**
     * Boolean state; while it is true the toggle button is disabled.
     */
    public final MutableState toggleState;
    /**
     * String state with the editor text: the editor shows it and writes back through a cached
     * setter, and the toggle, copy and file-path handlers receive it too.
     */
    public final MutableState textState;
    public final MutableState sheetVisibleState;
    public final MutableState copiedState;
    /**
     * Passed only to the handler of the fourth button.
     */
    public final MutableState dialogState;
    /**
     * Shared by the file-path handler and that button's label, so the label follows what the
     * handler stores.
     */
    public final MutableState actionState;

    /**
     * Stores references only, so the states are the same objects the caller holds and that the
     * variant 1 copy receives.
     */
    public FileViewerContent(CodeBlock codeBlock, boolean showToggle, CoroutineScope chatSession, Context context,
            Language language, ButtonColors buttonColors, boolean showSheetButton, ClipboardManager clipboardManager,
            ActivityResultLauncher launcher, String suggestedName, Function2 callback, MutableState toggleState, MutableState textState,
            MutableState sheetVisibleState, MutableState copiedState, MutableState dialogState, MutableState actionState, int variant) {
        this.variant = variant;
        this.codeBlock = codeBlock;
        this.showToggle = showToggle;
        this.chatSession = chatSession;
        this.context = context;
        this.language = language;
        this.buttonColors = buttonColors;
        this.showSheetButton = showSheetButton;
        this.clipboardManager = clipboardManager;
        this.launcher = launcher;
        this.suggestedName = suggestedName;
        this.callback = callback;
        this.toggleState = toggleState;
        this.textState = textState;
        this.sheetVisibleState = sheetVisibleState;
        this.copiedState = copiedState;
        this.dialogState = dialogState;
        this.actionState = actionState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // The low two bits of the changed flags equal 2 when no argument changed; if
                    // skipping is also allowed, the previous output is kept.
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The viewer is always laid out left to right.
                        ProvidedValue layoutDirection = CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Ltr);
                        // Passes every reference into a variant 1 instance, so both variants share
                        // the same states and handlers' inputs.
                        FileViewerContent content = new FileViewerContent(codeBlock, showToggle, chatSession, context,
                                language, buttonColors, showSheetButton, clipboardManager, launcher, suggestedName,
                                callback, toggleState, textState, sheetVisibleState, copiedState, dialogState,
                                actionState, 1);
                        // rememberComposableLambda keeps one lambda under this key across
                        // recompositions and updates its captured instance instead of starting a
                        // new group.
                        CompositionLocalKt.CompositionLocalProvider(layoutDirection, (Function2) ComposableLambdaKt.rememberComposableLambda(-394730763, true, content, composer, 54), composer, 56);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    // Same skip test as variant 0.
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier.Companion companion = Modifier.Companion;
                        // The outer column stacks its children from the top, start-aligned: first
                        // the header row, then the editor.
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                        int columnHash = composer.getCompoundKeyHash();
                        CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                        // Materializing resolves composed modifier elements against this composer
                        // before the node stores the modifier.
                        Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, companion);
                        ComposeUiNode.Companion.getClass();
                        Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        // On first composition a new layout node is created; on later passes the
                        // existing node is reused, so the tree is not rebuilt on each
                        // recomposition.
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        NodeCompat.set(columnPolicy, setMeasurePolicy, composer);
                        Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        NodeCompat.set(columnLocals, setLocals, composer);
                        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // The key hash is written only when inserting or when it differs from the
                        // remembered one, which avoids a redundant node update.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                            MessageFormatter.setCompositeKeyHash(columnHash, composer, columnHash, setKeyHash);
                        }
                        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                        NodeCompat.set(columnModifier, setModifier, composer);
                        Modifier headerModifier = ScreenCompat.padding(
                                SizeKt.fillMaxWidth(companion, 1.0F), 12, 0.0F, 4, 0.0F);
                        Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                        // The header row spaces its two children, the title and the button row,
                        // evenly and centers them vertically.
                        MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceEvenly(), verticalAlignment, composer, 54);
                        int headerHash = composer.getCompoundKeyHash();
                        CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
                        Modifier headerMaterialized = ComposedModifierKt.materializeModifier(composer, headerModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeCompat.set(headerPolicy, setMeasurePolicy, composer);
                        NodeCompat.set(headerLocals, setLocals, composer);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), headerHash)) {
                            MessageFormatter.setCompositeKeyHash(headerHash, composer, headerHash, setKeyHash);
                        }
                        NodeCompat.set(headerMaterialized, setModifier, composer);
                        CodeBlock block = codeBlock;
                        String title = block.fileName;
                        String languageName = block.language;
                        // The title falls back from file name to language to "code": a null
                        // fileName with language "kotlin" gives "kotlin", and a null fileName with
                        // a blank language gives "code".
                        if (title == null) {
                            if (StringsKt.isBlank(languageName)) {
                                title = "code";
                            } else {
                                title = languageName;
                            }
                        }
                        // The title uses the theme's labelMedium text style.
                        Texts.text(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                MaterialTheme.INSTANCE.getTypography(composer, 0).getLabelMedium(), composer, 0, 0, 65534);
                        if (!(1.0F > 0.0)) {
                            throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
                        }
                        // Weight 1 with fill false gives the button row the width left after the
                        // title, and horizontal scrolling keeps buttons that do not fit within
                        // reach.
                        Modifier buttonsModifier = ScrollKt.horizontalScroll(new LayoutWeightElement(1.0F, false),
                                ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
                        // Buttons are packed toward the end of their row.
                        MeasurePolicy buttonsPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getEnd(), Alignment.Companion.getTop(), composer, 6);
                        int buttonsHash = composer.getCompoundKeyHash();
                        CompositionLocalMap buttonsLocals = composer.getCurrentCompositionLocalMap();
                        Modifier buttonsMaterialized = ComposedModifierKt.materializeModifier(composer, buttonsModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeCompat.set(buttonsPolicy, setMeasurePolicy, composer);
                        NodeCompat.set(buttonsLocals, setLocals, composer);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), buttonsHash)) {
                            MessageFormatter.setCompositeKeyHash(buttonsHash, composer, buttonsHash, setKeyHash);
                        }
                        NodeCompat.set(buttonsMaterialized, setModifier, composer);
                        // Sentinel that rememberedValue returns when nothing is stored yet; each
                        // handler below is created when it sees it.
                        Object empty = Composer.Companion.getEmpty();
                        ButtonColors colors = buttonColors;
                        if (showToggle) {
                            // Distinct group keys for the shown and hidden branches let the
                            // composer tell them apart; the hidden branch opens an empty group so
                            // the endReplaceGroup after it stays balanced.
                            composer.startReplaceGroup(-1602434405);
                            boolean enabled = !(Boolean) toggleState.getValue();
                            // The non-short-circuit | makes every changed call run, keeping the
                            // composer's recorded slots in step; the language is compared by its
                            // ordinal.
                            boolean toggleChanged = composer.changed(chatSession) | composer.changed(context)
                                    | composer.changed(language.ordinal());
                            Object toggleAction = composer.rememberedValue();
                            if (toggleChanged || toggleAction == empty) {
                                toggleAction = new ActionCallback(chatSession, toggleState, context, language, textState);
                                composer.updateRememberedValue(toggleAction);
                            }
                            // The label reads toggleState through StateLabelContent, so it follows
                            // the same state that disables the button.
                            ButtonKt.TextButton((Function0) toggleAction, null, enabled, null, colors, null, null, null, null, (Function3)
                                    ComposableLambdaKt.rememberComposableLambda(307245835, true, new StateLabelContent(language, toggleState, 2), composer, 54),
                                    composer, 805306368, 490);
                        } else {
                            composer.startReplaceGroup(-1627944305);
                        }
                        composer.endReplaceGroup();
                        if (showSheetButton) {
                            composer.startReplaceGroup(-1600739697);
                            Object sheetAction = composer.rememberedValue();
                            // Created once with no keys, because it captures only
                            // sheetVisibleState, a final field of this instance.
                            if (sheetAction == empty) {
                                sheetAction = new ModelStateUpdater(sheetVisibleState, 27);
                                composer.updateRememberedValue(sheetAction);
                            }
                            ButtonKt.TextButton((Function0) sheetAction, null, false, null, colors, null, null, null, null, (Function3)
                                    ComposableLambdaKt.rememberComposableLambda(-1864054654, true, new ButtonLabelContent(language, 11), composer, 54), composer,
                                    805306374, 494);
                        } else {
                            composer.startReplaceGroup(-1627944305);
                        }
                        composer.endReplaceGroup();
                        boolean clipboardChanged = composer.changed(clipboardManager);
                        Object copyAction = composer.rememberedValue();
                        // Keyed only on the clipboard manager; textState and copiedState are
                        // captured at creation.
                        if (clipboardChanged || copyAction == empty) {
                            copyAction = new ClickActionRunnable(clipboardManager, textState, copiedState, 8, false);
                            composer.updateRememberedValue(copyAction);
                        }
                        ButtonKt.TextButton((Function0) copyAction, null, false, null, colors, null, null, null, null, (Function3)
                                ComposableLambdaKt.rememberComposableLambda(108041392, true, new StateLabelContent(language, copiedState, 3), composer, 54),
                                composer, 805306368, 494);
                        // Keyed on the launcher and the suggested name, the two values the save
                        // handler captures.
                        boolean saveChanged = composer.changed(launcher) | composer.changed(suggestedName);
                        Object saveAction = composer.rememberedValue();
                        if (saveChanged || saveAction == empty) {
                            saveAction = new CodeSaveAction(launcher, 6, suggestedName);
                            composer.updateRememberedValue(saveAction);
                        }
                        ButtonKt.TextButton((Function0) saveAction, null, false, null, colors, null, null, null, null, (Function3)
                                ComposableLambdaKt.rememberComposableLambda(-25996057, true, new ButtonLabelContent(language, 12), composer, 54), composer,
                                805306368, 494);
                        Object dialogAction = composer.rememberedValue();
                        if (dialogAction == empty) {
                            dialogAction = new ModelStateUpdater(dialogState, 28);
                            composer.updateRememberedValue(dialogAction);
                        }
                        ButtonKt.TextButton((Function0) dialogAction, null, false, null, colors, null, null, null, null, (Function3)
                                ComposableLambdaKt.rememberComposableLambda(-936875800, true, new ButtonLabelContent(language, 13), composer, 54), composer,
                                805306374, 494);
                        // This button appears only when the block has a path; its handler is
                        // rebuilt when the context, block, callback, name or language changes, and
                        // its label follows actionState.
                        if (block.path != null) {
                            composer.startReplaceGroup(-1599152962);
                            boolean fileChanged = composer.changed(context) | composer.changedInstance(block) | composer.changedInstance(callback)
                                    | composer.changedInstance(suggestedName) | composer.changed(language.ordinal());
                            Object fileAction = composer.rememberedValue();
                            if (fileChanged || fileAction == empty) {
                                fileAction = new FileSaveAction(context, block, callback, suggestedName, language,
                                        textState, actionState);
                                composer.updateRememberedValue(fileAction);
                            }
                            ButtonKt.TextButton((Function0) fileAction, null, false, null, colors, null, null, null, null, (Function3)
                                    ComposableLambdaKt.rememberComposableLambda(1520032899, true, new StateLabelContent(language, actionState, 1), composer, 54),
                                    composer, 805306368, 494);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1627944305);
                            composer.endReplaceGroup();
                        }
                        // Closes the button row, then the header row; the third endNode after the
                        // editor closes the outer column, which places the editor below the
                        // header.
                        composer.endNode();
                        composer.endNode();
                        String value = (String) textState.getValue();
                        Object setter = composer.rememberedValue();
                        // The setter is cached once, so the editor gets the same change callback
                        // on every recomposition.
                        if (setter == empty) {
                            setter = new ValueSetter(textState, 5);
                            composer.updateRememberedValue(setter);
                        }
                        Function1 onValueChange = (Function1) setter;
                        // Without a language the file extension is used instead.
                        if (StringsKt.isBlank(languageName)) {
                            String name = block.fileName;
                            String extension;
                            if (name != null) {
                                extension = StringsKt.substringAfterLast(name, '.', "");
                            } else {
                                extension = null;
                            }
                            // Example: a blank language with fileName "main.py" gives "py"; a name
                            // without a dot gives "", and a null name also gives "". Only the
                            // editor sees this value, because the title was chosen earlier.
                            languageName = extension == null ? "" : extension;
                        }
                        // The editor shows the current value of textState, and edits go back
                        // through the cached setter.
                        AppUtils.CodeEditor(value, onValueChange, languageName, null, 0.0F, composer, 48);
                        composer.endNode();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
