/*
 * Composes a padded column with a title and a row of two buttons for one video. The title text
 * depends on isReady and on strings.pick, which takes the Arabic wording first and the English
 * wording second. The first button runs an OpenMediaAction and the outlined second button runs a
 * SaveMediaAction. Each action is remembered in the composer and rebuilt only when one of the
 * values it captures changes. The save button is disabled while isBusy holds true. Each of the two
 * startReusableNode calls is matched by an endNode at the end, in reverse order.
 */
package app.assist;

import android.content.Context;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material3.ButtonKt;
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
import app.assistant.ui.ButtonLabelContent;
import app.chat.Language;
import app.localmodels.NodeCompat;
import app.screens.ScreenCompat;
import app.ui.UiCompat;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import app.MessageFormatter;

// Card content for a video: a title and a row with two action buttons.
public final class VideoStatusContent implements Function2 {
    /**
     * Chooses the title wording and is captured by the open action.
     */
    public final boolean isReady;
    public final Language strings;
    public final String videoName;
    public final Context context;
    /**
     * Read on every composition; true disables the save button. The same state object is handed to
     * SaveMediaAction.
     */
    public final MutableState isBusy;
    /**
     * Handed unchanged to SaveMediaAction as one of the values that rebuild it.
     */
    public final CoroutineScope videoSource;

    public VideoStatusContent(boolean isReady, Language strings, String videoName, Context context, MutableState isBusy, CoroutineScope videoSource) {
        this.isReady = isReady;
        this.strings = strings;
        this.videoName = videoName;
        this.context = context;
        this.isBusy = isBusy;
        this.videoSource = videoSource;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // When the low two bits of the changed mask equal 2 and the composer allows skipping,
        // nothing this lambda depends on changed, so the body is skipped and the UI emitted
        // earlier stays.
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier modifierBase = Modifier.Companion;
            Modifier padded = NodeCompat.padding(modifierBase, 12);
            Arrangement.Horizontal startArrangement = Arrangement.INSTANCE.getStart();
            float spacing = 8;
            // Column children are spaced by 8 and aligned at the start; the row below uses the
            // same spacing.
            MeasurePolicy columnMeasure = ColumnKt.columnMeasurePolicy(ScreenCompat.spacedBy(spacing), Alignment.Companion.getStart(), composer, 6);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Emit the column layout node
            composer.startReusableNode();
            // On first composition a node is built from the factory; on recomposition the existing
            // node is reused in place.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            NodeCompat.set(columnMeasure, setMeasurePolicy, composer);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            NodeCompat.set(locals, setLocals, composer);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written on first insertion, or when it differs from the value the
            // composer last stored, so an unchanged node gets no redundant update.
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                NodeCompat.setKeyHash(keyHash, composer, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            NodeCompat.set(materialized, setModifier, composer);
            boolean isReady = this.isReady;
            Language strings = this.strings;
            UiCompat.text(isReady ? strings.pick("🎬 فيديو جاهز", "🎬 Video ready") : strings.pick("🎞️ فيديو مرفوع", "🎞️ Uploaded video"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    MaterialTheme.INSTANCE.getTypography(composer, 0).getTitleSmall(), composer, 0, 0, 65534);
            MeasurePolicy rowMeasure = RowKt.rowMeasurePolicy(ScreenCompat.spacedBy(spacing), Alignment.Companion.getTop(), composer, 6);
            int rowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            // The row gets the bare base modifier, so it has no padding beyond what the column
            // gives it.
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifierBase);
            // Emit the row layout node
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeCompat.set(rowMeasure, setMeasurePolicy, composer);
            NodeCompat.set(rowLocals, setLocals, composer);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                NodeCompat.setKeyHash(rowKeyHash, composer, setKeyHash);
            }
            NodeCompat.set(rowModifier, setModifier, composer);
            // Keys are combined with the non-short-circuit | so every changed() call runs on every
            // composition; each one reads and records its own slot, and skipping one would shift
            // the slots after it.
            boolean readyChanged = composer.changed(isReady);
            String videoName = this.videoName;
            boolean nameChanged = readyChanged | composer.changed(videoName);
            Context context = this.context;
            boolean writeChanged = nameChanged | composer.changedInstance(context) | composer.changed(strings.ordinal());
            Object writeAction = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The action is built anew when a key changed or when the slot is still empty on first
            // composition; otherwise the stored instance is reused, so Button receives the same
            // lambda object.
            if (writeChanged || writeAction == empty) {
                writeAction = new OpenMediaAction(isReady, videoName, context, strings);
                composer.updateRememberedValue(writeAction);
            }
            // The label is ButtonLabelContent(strings, 9), wrapped in a composable lambda
            // remembered under a fixed key.
            ButtonKt.Button((Function0) writeAction, null, false, null, null, null, null, null, null,
                    (Function3) (Function3<?, ?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(-1287539958, true, new ButtonLabelContent(strings, 9), composer, 54), composer, 805306368, 510);
            MutableState isBusy = this.isBusy;
            // Reading the value here subscribes this composition to isBusy, so toggling it
            // recomposes and flips the button's enabled state.
            boolean enabled = !(Boolean) isBusy.getValue();
            boolean busyChanged = composer.changed(isBusy) | composer.changedInstance(context) | composer.changed(strings.ordinal());
            CoroutineScope videoSource = this.videoSource;
            // The save action is keyed on isBusy, context, the language ordinal, videoSource and
            // videoName, which are the values it is built from.
            boolean saveChanged = busyChanged | composer.changedInstance(videoSource) | composer.changed(videoName);
            Object saveAction = composer.rememberedValue();
            if (saveChanged || saveAction == empty) {
                saveAction = new SaveMediaAction(context, strings, videoSource, isBusy, videoName, 1);
                composer.updateRememberedValue(saveAction);
            }
            ButtonKt.OutlinedButton((Function0) saveAction, null, enabled, null, null, null, null, null, null, (Function3) (Function3<?, ?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(-2140502516, true, new ButtonLabelContent(strings, 10), composer, 54), composer,
                    805306368, 506);
            // The first endNode closes the row and the second closes the column.
            composer.endNode();
            composer.endNode();
        }
        return kotlin.Unit.INSTANCE;
    }
}
