/*
 * Draws composable content chosen by kind, using two MutableState holders and a Language. Kind 0
 * lays out a column with six fixed report reasons as text buttons. Each button gets a click
 * handler built from SetStringAction with its reason and the selection state. The reasons are
 * followed by an outlined text field that shows textState and writes edits back through a
 * ValueSetter. The selection state also goes to each reason's label lambda.
 */
package app.assist;

import app.assistant.ui.ChatUiContentLambda;
import app.assistant.ui.SettingsDialogLambda;
import app.chat.Language;
import app.localmodels.ModelActionHandler;
import app.localmodels.ValueSetter;
import java.util.List;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.material3.ButtonKt;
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
import app.localmodels.NodeCompat;
import app.screens.ScreenCompat;
import app.voice2.SetStringAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ReportFormContent implements Function2 {
    public final int kind;
    /**
     * Holds the free-text field value. It is read during composition, so a change to it recomposes
     * this content.
     */
    public final MutableState textState;
    /**
     * Passed to every reason button's click handler and to its label.
     */
    public final MutableState selectionState;
    public final Language strings;

    /**
     * Constructor order differs from field order: strings comes before the two states, and the
     * first state becomes textState.
     */
    public ReportFormContent(int n, Language strings, MutableState mutableState, MutableState mutableState2) {
        this.kind = n;
        this.textState = mutableState;
        this.selectionState = mutableState2;
        this.strings = strings;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Language strings = this.strings;
        MutableState selectionState = this.selectionState;
        MutableState textState = this.textState;
        Object composerKey = Composer.Companion.getEmpty();
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // The content is skipped only when the flags show no change and the composer is
                // skipping.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
                    Arrangement.HorizontalOrVertical spacing = ScreenCompat.spacedBy(6);
                    Modifier.Companion modifier = Modifier.Companion;
                    // Children are start-aligned and spaced 6 apart by the spacedBy arrangement.
                    MeasurePolicy column = ColumnKt.columnMeasurePolicy(spacing, Alignment.Companion.getStart(), composer, 6);
                    int hash = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeCompat.set(column, ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
                    NodeCompat.set(locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
                    Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hash))) {
                        NodeCompat.setKeyHash(hash, composer, setHash);
                    }
                    NodeCompat.set(materialized, ComposeUiNode.Companion.getSetModifier(), composer);
                    // One replace group around the loop keeps the reason buttons' remembered
                    // handlers apart from the text field's slot that follows.
                    composer.startReplaceGroup(2031403218);
                    // The six reason strings are fixed here and shown in this order. Editing the
                    // list changes both the buttons and the string each click handler receives.
                    for (String reason : (List<String>) kotlin.collections.CollectionsKt.listOf(new String[]{"\u0645\u062d\u062a\u0648\u0649 \u0636\u0627\u0631",
                            "\u0645\u0639\u0644\u0648\u0645\u0627\u062a \u062e\u0627\u0637\u0626\u0629",
                            "\u0645\u062d\u062a\u0648\u0649 \u062c\u0646\u0633\u064a", "\u0639\u0646\u0641",
                            "\u0627\u062d\u062a\u064a\u0627\u0644", "\u0623\u062e\u0631\u0649"})) {
                        // Keyed on the selection state and the reason string, so each button's
                        // handler is rebuilt only when one of them changes or the slot is empty.
                        boolean changed = composer.changedInstance(selectionState) | composer.changedInstance(reason);
                        Object onClick = composer.rememberedValue();
                        if (changed || onClick == composerKey) {
                            onClick = new SetStringAction(reason, selectionState, 0);
                            composer.updateRememberedValue(onClick);
                        }
                        ButtonKt.TextButton((Function0) onClick, null, false, null, null, null, null, null, null, (Function3)
                                ComposableLambdaKt.rememberComposableLambda(743512376, true, new SettingsDialogLambda(reason, 5, selectionState), composer, 54),
                                composer, 805306368, 510);
                    }
                    composer.endReplaceGroup();
                    // The field shows the current textState value; edits go back through the
                    // remembered ValueSetter built below.
                    String value = (String) textState.getValue();
                    boolean changed = composer.changedInstance(textState);
                    Object onValueChange = composer.rememberedValue();
                    // The setter is rebuilt only when the textState instance changes or on first
                    // composition.
                    if (changed || onValueChange == composerKey) {
                        onValueChange = new ValueSetter(textState, 4);
                        composer.updateRememberedValue(onValueChange);
                    }
                    // The composable in the label position is ChatUiContentLambda with the strings
                    // and selector 7.
                    OutlinedTextFieldKt.OutlinedTextField(value, (Function1) onValueChange, null, false, false, null, (Function2) (Function2<?, ?, ?>)
                            ComposableLambdaKt.rememberComposableLambda(1130609073, true, new ChatUiContentLambda(strings, 7), composer, 54), null, null, null, null, null, null,
                            false, null, null, null, false, 0, 0, null, null, null, composer, 1572864, 0, 0, 8388540);
                    // Closes the column after the last reason button and the text field.
                    composer.endNode();
                }
                return unit;
            }
            // Kind 1 (a button clearing both states; its label LocalizedLabelLambda is not in the tree) is in ReportFormContentCases.java.
            default:
                // Any kind other than 0 throws IllegalStateException naming the kind.
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
