/*
 * Composable body for a message composer: a column, spaced 8 apart, that holds an outlined text
 * field bound to inputText and one of two rows below it. When pendingLabel is null, the rows offer
 * an attach button, an image button or the picked image name, an audio button or the picked audio
 * name, and a send button that is enabled only for non-blank input. Otherwise a single row shows
 * the pending label with one button. Button actions are cached in remembered slots and are rebuilt
 * when the launcher or onSend they capture changes. Every started node or group is closed in
 * reverse order of opening.
 */
package app.assist;

import app.assistant.ui.ButtonLabelContent;
import app.assistant.ui.ClickActionRunnable;
import app.assistant.ui.ControlBarContent;
import app.chat.Language;
import app.localmodels.NodeCompat;
import app.localmodels.ValueSetter;
import app.screens.ScreenCompat;
import app.ui.UiCompat;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.MessageFormatter;

public final class ComposerBar implements Function2 {

    /**
     * Launcher captured by the attach button's action; a different launcher rebuilds that action.
     */
    public final ActivityResultLauncher attachLauncher;

    /**
     * Launcher captured by the image button's action; a different launcher rebuilds that action.
     */
    public final ActivityResultLauncher imageLauncher;

    /**
     * Launcher captured by the audio button's action; a different launcher rebuilds that action.
     */
    public final ActivityResultLauncher audioLauncher;

    /**
     * Called through the send button's action and compared by instance, so only a new lambda
     * object rebuilds that action.
     */
    public final Function2 onSend;

    /**
     * Text of the input field; its blank check also decides whether the send button is enabled.
     */
    public final MutableState inputText;

    public final Language language;

    /**
     * When non-null, this label and one button replace the whole lower button set; the field's
     * placeholder content also receives this state.
     */
    public final MutableState pendingLabel;

    /**
     * Name of the picked image, or null to show the image button instead.
     */
    public final MutableState imageName;

    /**
     * Name of the picked audio, or null to show the audio button instead.
     */
    public final MutableState audioName;

    /**
     * Passed to the send action together with onSend and inputText.
     */
    public final MutableState sendState;

    public ComposerBar(ActivityResultLauncher attachLauncher, ActivityResultLauncher imageLauncher, ActivityResultLauncher audioLauncher, Function2 onSend, MutableState inputText, Language language, MutableState pendingLabel, MutableState imageName, MutableState audioName, MutableState sendState) {
        this.attachLauncher = attachLauncher;
        this.imageLauncher = imageLauncher;
        this.audioLauncher = audioLauncher;
        this.onSend = onSend;
        this.inputText = inputText;
        this.language = language;
        this.pendingLabel = pendingLabel;
        this.imageName = imageName;
        this.audioName = audioName;
        this.sendState = sendState;
    }

    /**
     * Takes the Composer and the change flags as an Integer, emits the composer UI, and returns
     * Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the change flags equal 2 and the composer allows skipping,
        // nothing is emitted and the output of the last composition stays.
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Arrangement.Vertical arrangement = Arrangement.INSTANCE.getTop();
            // Supplies the 8-unit gap between the text field and the row beneath it.
            Arrangement.HorizontalOrVertical spacing = ScreenCompat.spacedBy(8);
            Modifier modifier = Modifier.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spacing, Alignment.Companion.getStart(), composer, 6);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Opens the column node, which stays open until the final endNode, so every child
            // emitted below belongs to this column.
            composer.startReusableNode();
            // New content creates a node with the UI node constructor; on recomposition the node
            // already at this position is reused.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            NodeCompat.set(columnPolicy, setMeasurePolicy, composer);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            NodeCompat.set(localMap, setLocalMap, composer);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The composite key hash is only written when the node is new or the stored hash
            // differs, which avoids a write on every recomposition.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                NodeCompat.setKeyHash(keyHash, composer, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            NodeCompat.set(columnModifier, setModifier, composer);
            MutableState inputText = this.inputText;
            String text = (String) inputText.getValue();
            Object onValueChange = composer.rememberedValue();
            // Marker for a slot that holds nothing yet; each remembered-value check below compares
            // against it.
            Object empty = Composer.Companion.getEmpty();
            // Callbacks are remembered in the composition and only rebuilt when their inputs change.
            if (onValueChange == empty) {
                // Built only when the slot is empty, with no input comparison, so it keeps the
                // inputText it first captured.
                onValueChange = new ValueSetter(inputText, 8);
                composer.updateRememberedValue(onValueChange);
            }
            Function1 onTextChange = (Function1) onValueChange;
            Modifier fieldModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
            Language language = this.language;
            MutableState pendingLabel = this.pendingLabel;
            // The placeholder is a remembered composable lambda under a fixed key, built from
            // language and pendingLabel.
            ComposableLambda placeholder = ComposableLambdaKt.rememberComposableLambda(-1552667665, true, new ControlBarContent(language, pendingLabel, 3), composer, 54);
            State inputState = inputText;
            // The field shows the current text and writes edits through the remembered setter;
            // fillMaxWidth makes it span the column.
            OutlinedTextFieldKt.OutlinedTextField(text, onTextChange, fieldModifier, false, false, null, null, (Function2) (Function2<?, ?, ?>) placeholder, null, null, null, null, null, false, null, null, null, false, 5, 0, null, null, null,
                    composer, 0, 0, 0, 8126328);
            String pending = (String) pendingLabel.getValue();
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            // Only null selects the full button set; any non-null label, even a blank one, selects
            // the pending row in the else branch.
            if (pending == null) {
                // Each branch sits in its own replace group with a distinct key, so one branch's
                // remembered slots are never read by the other when the choice flips.
                composer.startReplaceGroup(-71463988);
                ActivityResultLauncher attachLauncher = this.attachLauncher;
                // composer.changed stores the launcher and reports whether it differs from the
                // last pass; the slots are used in the same order on every pass, which the
                // composer relies on.
                boolean attachChanged = composer.changed(attachLauncher);
                Object onAttachClick = composer.rememberedValue();
                if (attachChanged || onAttachClick == empty) {
                    onAttachClick = new FilePickerAction(attachLauncher, 3);
                    composer.updateRememberedValue(onAttachClick);
                }
                // The 510 default mask marks every parameter after onClick as defaulted, so the
                // false passed for enabled is ignored and the button stays enabled.
                ButtonKt.TextButton((Function0) onAttachClick, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1697083890, true, new ButtonLabelContent(language, 20), composer, 54), composer,
                        805306368, 510);
                MutableState imageName = this.imageName;
                String image = (String) imageName.getValue();
                // With no picked image the image button is shown; otherwise a row holds the image
                // name and a button.
                if (image == null) {
                    composer.startReplaceGroup(-71239858);
                    ActivityResultLauncher imageLauncher = this.imageLauncher;
                    boolean imageChanged = composer.changed(imageLauncher);
                    Object onImageClick = composer.rememberedValue();
                    if (imageChanged || onImageClick == empty) {
                        onImageClick = new FilePickerAction(imageLauncher, 4);
                        composer.updateRememberedValue(onImageClick);
                    }
                    ButtonKt.TextButton((Function0) onImageClick, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(656474089, true, new ButtonLabelContent(language, 21), composer, 54),
                            composer, 805306368, 510);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-70963865);
                    // The row places children from the start and centers them vertically; it
                    // reuses the node factory and setters fetched for the column.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
                    int rowKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeCompat.set(rowPolicy, setMeasurePolicy, composer);
                    NodeCompat.set(rowLocalMap, setLocalMap, composer);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                        NodeCompat.setKeyHash(rowKeyHash, composer, setKeyHash);
                    }
                    NodeCompat.set(rowModifier, setModifier, composer);
                    // The name gets a fixed prefix and weight 1 with fill, so it takes all width
                    // left beside the button.
                    UiCompat.text("\ud83d\uddbc\ufe0f ".concat(image), RowScopeInstance.INSTANCE.weight(modifier, 1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false,
                            1, 0, MaterialTheme.INSTANCE.getTypography(composer, 0).getBodySmall(), composer, 0, 3072, 57340);
                    Object onImageClear = composer.rememberedValue();
                    if (onImageClear == empty) {
                        // Built once over imageName, the first time this branch is composed.
                        onImageClear = new TranslateWorker(imageName, 9);
                        composer.updateRememberedValue(onImageClear);
                    }
                    ButtonKt.TextButton((Function0) onImageClear, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(949556054, true, new ButtonLabelContent(language, 22), composer, 54),
                            composer, 805306374, 510);
                    // Closes the row node, and endReplaceGroup then closes the branch group, in
                    // reverse order of opening.
                    composer.endNode();
                    composer.endReplaceGroup();
                }
                MutableState audioName = this.audioName;
                String audio = (String) audioName.getValue();
                // Same pattern as the image branch, applied to the audio name and audio launcher.
                if (audio == null) {
                    composer.startReplaceGroup(-70042638);
                    ActivityResultLauncher audioLauncher = this.audioLauncher;
                    boolean audioChanged = composer.changed(audioLauncher);
                    Object onAudioClick = composer.rememberedValue();
                    if (audioChanged || onAudioClick == empty) {
                        onAudioClick = new FilePickerAction(audioLauncher, 5);
                        composer.updateRememberedValue(onAudioClick);
                    }
                    ButtonKt.TextButton((Function0) onAudioClick, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-649400608, true, new ButtonLabelContent(language, 23), composer, 54),
                            composer, 805306368, 510);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-69770520);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
                    int rowKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeCompat.set(rowPolicy, setMeasurePolicy, composer);
                    NodeCompat.set(rowLocalMap, setLocalMap, composer);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                        NodeCompat.setKeyHash(rowKeyHash, composer, setKeyHash);
                    }
                    NodeCompat.set(rowModifier, setModifier, composer);
                    UiCompat.text("\ud83c\udfb5 ".concat(audio), RowScopeInstance.INSTANCE.weight(modifier, 1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0,
                            MaterialTheme.INSTANCE.getTypography(composer, 0).getBodySmall(), composer, 0, 3072, 57340);
                    Object onAudioClear = composer.rememberedValue();
                    if (onAudioClear == empty) {
                        // Built once over audioName, the first time this branch is composed.
                        onAudioClear = new TranslateWorker(audioName, 6);
                        composer.updateRememberedValue(onAudioClear);
                    }
                    ButtonKt.TextButton((Function0) onAudioClear, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1829493517, true, new ButtonLabelContent(language, 17), composer, 54),
                            composer, 805306374, 510);
                    // Row node, then branch group, are closed in reverse order of opening.
                    composer.endNode();
                    composer.endReplaceGroup();
                }
                // Example: input of only spaces gives false and " hi" gives true; the check runs
                // on every recomposition, so the button follows typing.
                boolean enabled = !StringsKt.isBlank((String) inputState.getValue());
                Function2 onSend = this.onSend;
                // changedInstance compares onSend by reference rather than equals, so only a new
                // object rebuilds the send action.
                boolean sendChanged = composer.changedInstance(onSend);
                Object onSendClick = composer.rememberedValue();
                if (sendChanged || onSendClick == empty) {
                    ClickActionRunnable clickAction = new ClickActionRunnable(onSend, inputState, this.sendState, 10, false);
                    composer.updateRememberedValue(clickAction);
                    onSendClick = clickAction;
                }
                // The 506 mask differs from 510 by the enabled bit (value 4), so here the computed
                // enabled flag is used rather than the default.
                ButtonKt.TextButton((Function0) onSendClick, null, enabled, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1029146565, true, new ButtonLabelContent(language, 18), composer, 54), composer,
                        805306368, 506);
                composer.endReplaceGroup();
            } else {
                // Pending row: the label and one button take the place of the attach, image, audio
                // and send buttons.
                composer.startReplaceGroup(-68329423);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
                int rowKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeCompat.set(rowPolicy, setMeasurePolicy, composer);
                NodeCompat.set(rowLocalMap, setLocalMap, composer);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                    NodeCompat.setKeyHash(rowKeyHash, composer, setKeyHash);
                }
                NodeCompat.set(rowModifier, setModifier, composer);
                // The label takes all width left beside the button through weight 1 with fill.
                UiCompat.text(pending, RowScopeInstance.INSTANCE.weight(modifier, 1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, MaterialTheme.INSTANCE.getTypography(composer, 0).getBodySmall(), composer,
                        0, 3072, 57340);
                Object onPendingClear = composer.rememberedValue();
                if (onPendingClear == empty) {
                    // Built once over pendingLabel, the first time this branch is composed.
                    onPendingClear = new TranslateWorker(pendingLabel, 7);
                    composer.updateRememberedValue(onPendingClear);
                }
                ButtonKt.TextButton((Function0) onPendingClear, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(920688059, true, new ButtonLabelContent(language, 19), composer, 54), composer,
                        805306374, 510);
                composer.endNode();
                composer.endReplaceGroup();
            }
            // Closes the column node opened at the top, after the children of either branch.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
