/*
 * Builds the body of one model's card as a Compose lambda: a padded column with a resource
 * warning, the download size, the model's name, repo, file and download count, then a row of
 * action buttons. The buttons depend on whether the model file is ready on disk. A non-empty file
 * with no pending download gets run and delete buttons plus a use-for-replies or stop toggle;
 * otherwise only a download button shows. Click handlers are LocalModelTask and
 * ModelCoroutineAction objects remembered in the composition, captions come from
 * LocalModelButtons, and results flow back through the MutableState fields the card shares with
 * its caller.
 */
package app.localmodels;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import app.screens.ScreenCompat;
import app.ui.UiCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ModelCardContent implements Function3 {
    /**
     * Holds the id of a queued download, or null when none is pending. A non-null id hides the run
     * buttons and disables download.
     */
    public final MutableState downloadId;
    /**
     * The run button puts the file into fileState and clears pathText.
     */
    public final MutableState fileState;
    public final File modelFile;
    public final MutableState pathText;
    /**
     * Absolute path of the model used for replies, or null. It is compared with modelFile to
     * choose between the use and stop buttons.
     */
    public final MutableState selectedPath;
    public final LocalModelsActivity activity;
    /**
     * Download size in bytes; zero or less shows the calculating text instead.
     */
    public final MutableState sizeBytes;
    public final ModelInfo model;
    /**
     * A negative progress counts as not ready, so the download button shows even when the file
     * exists.
     */
    public final int progress;
    public final MutableState stateHolder;

    public ModelCardContent(LocalModelsActivity activity, ModelInfo model, int progress, File modelFile, MutableState sizeBytes, MutableState downloadId, MutableState fileState, MutableState pathText, MutableState stateHolder, MutableState selectedPath) {
        this.activity = activity;
        this.model = model;
        this.progress = progress;
        this.modelFile = modelFile;
        this.sizeBytes = sizeBytes;
        this.downloadId = downloadId;
        this.fileState = fileState;
        this.pathText = pathText;
        this.stateHolder = stateHolder;
        this.selectedPath = selectedPath;
    }

    @Override // l5.Function3
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        LocalModelsActivity localModelsActivity = this.activity;
        ModelInfo modelInfo = this.model;
        ColumnScope cardScope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
        // Same skip test as in LocalModelButtons: when the flags masked by 17 equal 16 and
        // skipping is allowed, the whole body is skipped.
        if ((intValue & 17) != 16 || !composer.getSkipping()) {
            Modifier paddedModifier = NodeCompat.padding(Modifier.Companion, 12);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // On first composition a new layout node is made from the factory; on later passes the
            // existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            NodeCompat.set(columnPolicy, setPolicy, composer);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            NodeCompat.set(localMap, setLocalMap, composer);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only when the node is new or the remembered hash differs,
            // which avoids a needless update.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                NodeCompat.setKeyHash(keyHash, composer, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            NodeCompat.set(columnModifier, setModifier, composer);
            int initialValue = LocalModelsActivity.initialValue;
            localModelsActivity.getClass();
            String warning = LocalModelsActivity.pickByLanguage("⚠️ تحذير: يستهلك المعالج والذاكرة بشكل كبير، ويتطلب هاتفاً بمعالج قوي ورام عالية.", "⚠️ Warning: heavy CPU and RAM usage. Requires a phone with a powerful processor and plenty of RAM.");
            // Colors the warning with the theme's error color and sets it in the label-medium
            // style.
            long warningColor = ScreenCompat.error(MaterialTheme.INSTANCE.getColorScheme(composer, 0));
            ProvidableCompositionLocal typography = TypographyKt.getLocalTypography();
            UiCompat.text(warning, null, warningColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typography)).getLabelMedium(), composer, 0, 0, 65530);
            float spacing = 4;
            SpacerKt.Spacer(NodeCompat.height(Modifier.Companion, spacing), composer, 0);
            String sizeText;
            if (((Number) this.sizeBytes.getValue()).longValue() > 0) {
                String sizeLabel = LocalModelsActivity.pickByLanguage("📦 حجم التنزيل: ", "📦 Download size: ");
                long sizeValue = ((Number) this.sizeBytes.getValue()).longValue();
                // Sizes of 1073741824 bytes or more show in GB with two decimals; smaller ones
                // show in whole MB by integer division. For example, 1610612736 bytes gives "1.50
                // GB" and 524288000 gives "500 MB". Locale.US keeps the dot as the decimal
                // separator.
                String format = sizeValue >= 1073741824 ? String.format(Locale.US, "%.2f GB", Arrays.copyOf(new Object[]{Double.valueOf(sizeValue / 1.073741824E9)}, 1)) : String.format(Locale.US, "%d MB", Arrays.copyOf(new Object[]{Long.valueOf(sizeValue / 1048576)}, 1));
                sizeText = sizeLabel + format;
            } else {
                sizeText = LocalModelsActivity.pickByLanguage("📦 حجم التنزيل: جارٍ الحساب…", "📦 Download size: calculating…");
            }
            UiCompat.text(sizeText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typography)).getLabelLarge(), composer, 0, 0, 65534);
            SpacerKt.Spacer(NodeCompat.height(Modifier.Companion, spacing), composer, 0);
            UiCompat.text(modelInfo.name, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typography)).getTitleMedium(), composer, 0, 0, 65534);
            UiCompat.text(modelInfo.repo, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typography)).getBodySmall(), composer, 0, 0, 65534);
            UiCompat.text(LocalModelsActivity.pickByLanguage("ملف: " + modelInfo.file + " • تنزيلات المستودع: " + modelInfo.downloads, "File: " + modelInfo.file + " • Repo downloads: " + modelInfo.downloads), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typography)).getBodySmall(), composer, 0, 0, 65534);
            // The row spaces its buttons 8 apart and reuses the node factory and setters already
            // fetched for the column.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ScreenCompat.spacedBy(8), Alignment.Companion.getTop(), composer, 6);
            int rowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeCompat.set(rowPolicy, setPolicy, composer);
            NodeCompat.set(rowLocalMap, setLocalMap, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                NodeCompat.setKeyHash(rowKeyHash, composer, setKeyHash);
            }
            NodeCompat.set(rowModifier, setModifier, composer);
            // rememberedValue returns this sentinel when nothing has been stored in the slot yet.
            Object empty = Composer.Companion.getEmpty();
            // The file counts as ready only when progress is not negative, the file exists, it is
            // not empty and no download id is pending. A file that is present while a download is
            // queued still gets the download button.
            if (this.progress >= 0 && this.modelFile.exists() && this.modelFile.length() > 0 && ((Long) this.downloadId.getValue()) == null) {
                composer.startReplaceGroup(-1515830518);
                boolean fileChanged = composer.changed(this.modelFile);
                File file = this.modelFile;
                MutableState fileState = this.fileState;
                MutableState pathText = this.pathText;
                Object selectAction = composer.rememberedValue();
                // Each action is remembered in the slot table and rebuilt only when its inputs
                // changed or the slot is empty, so recompositions hand the same object to the
                // button.
                if (fileChanged || selectAction == empty) {
                    selectAction = new LocalModelTask(file, fileState, pathText, 0);
                    composer.updateRememberedValue(selectAction);
                }
                Function0 runAction = (Function0) selectAction;
                Function3 runLabel = (Function3) ComposableLambdaKt.rememberComposableLambda(2051996467, true, new LocalModelButtons(localModelsActivity, 0), composer, 54);
                ButtonKt.Button(runAction, null, false, null, null, null, null, null, null, runLabel, composer, 805306368, 510);
                // Uses | rather than || so both changed calls always run. Each call reads and
                // records its own slot, and skipping one would shift the slots that follow.
                boolean deleteChanged = composer.changed(localModelsActivity) | composer.changed(this.modelFile);
                MutableState stateHolder = this.stateHolder;
                MutableState selectedPath = this.selectedPath;
                Object deleteAction = composer.rememberedValue();
                if (deleteChanged || deleteAction == empty) {
                    // Delete runs as a coroutine on the activity's lifecycle scope, with
                    // stateHolder passed in as the path state.
                    deleteAction = new ModelCoroutineAction(localModelsActivity, file, fileState, stateHolder, selectedPath, 0);
                    composer.updateRememberedValue(deleteAction);
                }
                Function0 delete = (Function0) deleteAction;
                Function3 deleteLabel = (Function3) ComposableLambdaKt.rememberComposableLambda(209023285, true, new LocalModelButtons(localModelsActivity, 1), composer, 54);
                ButtonKt.OutlinedButton(delete, null, false, null, null, null, null, null, null, deleteLabel, composer, 805306368, 510);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1514898751);
                // The download button stays disabled while a download id is stored, which stops a
                // second enqueue from the same card.
                boolean enabled = ((Long) this.downloadId.getValue()) == null;
                boolean downloadChanged = composer.changed(localModelsActivity) | composer.changed(modelInfo);
                MutableState downloadIdState = this.downloadId;
                Object downloadAction = composer.rememberedValue();
                if (downloadChanged || downloadAction == empty) {
                    downloadAction = new LocalModelTask(localModelsActivity, modelInfo, downloadIdState);
                    composer.updateRememberedValue(downloadAction);
                }
                Function0 startDownload = (Function0) downloadAction;
                Function3 downloadLabel = (Function3) ComposableLambdaKt.rememberComposableLambda(-1180797060, true, new LocalModelButtons(localModelsActivity, 2), composer, 54);
                ButtonKt.Button(startDownload, null, enabled, null, null, null, null, null, null, downloadLabel, composer, 805306368, 506);
                composer.endReplaceGroup();
            }
            // Closes the row node; the column stays open for the toggle below.
            composer.endNode();
            // Repeats the readiness test to choose the second group. When the test fails, an empty
            // replace group with its own key is opened, so the shared endReplaceGroup below always
            // has a group to close.
            if (this.progress >= 0 && this.modelFile.exists() && this.modelFile.length() > 0 && ((Long) this.downloadId.getValue()) == null) {
                composer.startReplaceGroup(1634859449);
                // The file is the selected model when the stored path equals its absolute path; a
                // null path never matches.
                if (Intrinsics.areEqual((String) this.selectedPath.getValue(), this.modelFile.getAbsolutePath())) {
                    composer.startReplaceGroup(1634920767);
                    UiCompat.text(LocalModelsActivity.pickByLanguage("✓ نموذج الرد دون إنترنت في المحادثة الرئيسية", "✓ Offline reply model in the main chat"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typography)).getBodySmall(), composer, 0, 0, 65534);
                    boolean activityChanged = composer.changed(localModelsActivity);
                    MutableState selectedPath = this.selectedPath;
                    Object stopAction = composer.rememberedValue();
                    if (activityChanged || stopAction == empty) {
                        // Passes null as the file, so kind 2 of LocalModelTask sets the active
                        // model to null and stores whatever path the manager then reports.
                        stopAction = new LocalModelTask(localModelsActivity, null, selectedPath, 2, false);
                        composer.updateRememberedValue(stopAction);
                    }
                    Function0 stopUsing = (Function0) stopAction;
                    Function3 stopLabel = (Function3) ComposableLambdaKt.rememberComposableLambda(-839203348, true, new LocalModelButtons(localModelsActivity, 3), composer, 54);
                    ButtonKt.OutlinedButton(stopUsing, null, false, null, null, null, null, null, null, stopLabel, composer, 805306368, 510);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1635554996);
                    boolean useChanged = composer.changed(localModelsActivity) | composer.changed(this.modelFile);
                    File file = this.modelFile;
                    MutableState selectedPath = this.selectedPath;
                    Object useAction = composer.rememberedValue();
                    if (useChanged || useAction == empty) {
                        // Makes this file the active model and records its path in selectedPath.
                        // On the next composition that switches this card to the stop branch.
                        useAction = new LocalModelTask(localModelsActivity, file, selectedPath, 2, false);
                        composer.updateRememberedValue(useAction);
                    }
                    Function0 useForReplies = (Function0) useAction;
                    Function3 useLabel = (Function3) ComposableLambdaKt.rememberComposableLambda(1614220085, true, new LocalModelButtons(localModelsActivity, 4), composer, 54);
                    ButtonKt.OutlinedButton(useForReplies, null, false, null, null, null, null, null, null, useLabel, composer, 805306368, 510);
                    composer.endReplaceGroup();
                }
            } else {
                composer.startReplaceGroup(1623382846);
            }
            composer.endReplaceGroup();
            // Closes the column node opened at the top of the body.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
