/*
 * Renders one of two small composables chosen by mode. In mode 1 it shows a column holding an
 * outlined text field bound to textState, with a progress indicator below it while enabledState is
 * true. In mode 2 it shows a settings icon whose label depends on the UI language and whose tint
 * becomes the theme's primary colour when either flag is true. The fields are typed only as
 * MutableState because their contents depend on mode. textState holds a String in mode 1 and a
 * ChatUiState in mode 2. localizerState is passed to ToolbarContent in mode 1 but read as a
 * Boolean in mode 2. Each mode must be paired with state of matching types, or the casts in invoke
 * fail.
 */
package app.assistant.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SettingsKt;
import androidx.compose.material3.ContentColorKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import app.chat.ChatUiState;
import app.localmodels.NodeCompat;
import app.localmodels.ValueSetter;
import app.screens.ScreenCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.MessageFormatter;
import app.assistant3.AssistantHelpers;
import app.localmodels.ModelActionHandler;

public final class ChatScreenParts implements Function2 {

    public final int mode;
    public final MutableState textState;
    public final MutableState enabledState;
    public final MutableState localizerState;

    /**
     * mode is the last argument but is stored first, and the switch in invoke depends only on it.
     */
    public ChatScreenParts(MutableState textState, MutableState enabledState, MutableState localizerState, int mode) {
        this.mode = mode;
        this.textState = textState;
        this.enabledState = enabledState;
        this.localizerState = localizerState;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        MutableState localizer = this.localizerState;
        MutableState enabled = this.enabledState;
        switch (this.mode) {
            case 1:
                Composer composer2 = (Composer) obj;
                int changedFlags = ((Integer) changed).intValue();
                int skipBits = changedFlags & 3;
                // The column is skipped only when the low two bits of changed are 2 and the
                // composer is skipping. Otherwise it is emitted.
                if (skipBits != 2 || !composer2.getSkipping()) {
                    Modifier.Companion modifier = Modifier.Companion;
                    // Column children stack from the top and align to the start edge.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer2, 0);
                    int keyHash = composer2.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer2, modifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    // The node is created on first insertion and reused afterwards. In both cases
                    // the measure policy, composition locals and modifier are then applied through
                    // NodeCompat.set. The key hash is applied through NodeCompat.setKeyHash only
                    // when inserting or when rememberedValue() does not equal keyHash.
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }
                    NodeCompat.set(columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer2);
                    NodeCompat.set(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer2);
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), keyHash)) {
                        NodeCompat.setKeyHash(keyHash, composer2, setKeyHash);
                    }
                    NodeCompat.set(materialized, ComposeUiNode.Companion.getSetModifier(), composer2);
                    MutableState text = this.textState;
                    String value = (String) text.getValue();
                    // ValueSetter(text, 2) is created only when the slot is empty and is never
                    // rebuilt, so it stays bound to the textState captured on that first pass.
                    Object onValueChange = composer2.rememberedValue();
                    if (onValueChange == Composer.Companion.getEmpty()) {
                        onValueChange = new ValueSetter(text, 2);
                        composer2.updateRememberedValue(onValueChange);
                    }
                    // The fourth argument, enabled, is the negation of enabledState, so typing is
                    // blocked exactly while the progress indicator below is shown. The
                    // ToolbarContent lambda over localizerState with 5 fills one of the field's
                    // slots.
                    OutlinedTextFieldKt.OutlinedTextField(value, (Function1) onValueChange, SizeKt.fillMaxWidth(modifier, 1.0f), !((Boolean) enabled.getValue()).booleanValue(), false, null, null, (Function2) (Function2<?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(1220683151, true, new ToolbarContent(localizer, 5), composer2, 54), null, null, null, null, null, false, null, null, null, false, 4, 0, null, null, null, composer2, 0, 0, 0, 8126320);
                    // The two branches use distinct replace-group keys so the composer keeps their
                    // slots apart when enabledState flips. The empty else group must still be
                    // opened and closed.
                    if (((Boolean) enabled.getValue()).booleanValue()) {
                        composer2.startReplaceGroup(996829262);
                        // The indicator is padded 8 below the field and centred horizontally
                        // within the column.
                        ScreenCompat.circularProgress(ScreenCompat.paddingTop(modifier, 8).then(new HorizontalAlignElement(Alignment.Companion.getCenterHorizontally())), 0L, 0.0f, 0L, 0, composer2, 0, 30);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(975312844);
                        composer2.endReplaceGroup();
                    }
                    // Closes the node opened by startReusableNode. Every group started above has
                    // already been ended by this point.
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Integer) changed).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // language.pick chooses between the given Arabic and English strings, and the
                    // result is used as the icon's label.
                    String label = ((ChatUiState) this.textState.getValue()).language.pick("الإعدادات", "Settings");
                    long tint;
                    // The theme's primary colour is used when either enabledState or
                    // localizerState is true. Otherwise the inherited LocalContentColor is used,
                    // converted by ScreenCompat.packed. Each read happens inside its own keyed
                    // replace group.
                    if (((Boolean) enabled.getValue()).booleanValue() || ((Boolean) localizer.getValue()).booleanValue()) {
                        composer3.startReplaceGroup(83448661);
                        tint = ScreenCompat.primary(MaterialTheme.INSTANCE.getColorScheme(composer3, 0));
                        composer3.endReplaceGroup();
                    } else {
                        composer3.startReplaceGroup(83566461);
                        tint = ScreenCompat.packed(composer3.consume(ContentColorKt.getLocalContentColor()));
                        composer3.endReplaceGroup();
                    }
                    ScreenCompat.icon(SettingsKt.getSettings(Icons.Filled.INSTANCE), label, null, tint, composer3, 0, 4);
                }
                return Unit.INSTANCE;
            default:
                // Modes 0 and 3 (never constructed in the tree) are in ChatScreenPartsCases.java, out of the build.
                return Unit.INSTANCE;
        }
    }
}
