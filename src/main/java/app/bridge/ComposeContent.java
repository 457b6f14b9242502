/*
 * Holds the bodies of five small lambdas in one class, with the body chosen by variant. Variants 0
 * and 1 forward four arguments to WebAppPreview and LanguageOption. Variant 2 draws a button whose
 * enabled state depends on a text length. Variant 3 is not composable: it receives a flag and an
 * action, and runs the action or first asks for permissions. Every other variant draws the last
 * recording's details and a row of two buttons. The four Object slots are cast differently in each
 * branch, so a caller must fill them in the order the chosen branch reads them.
 */
package app.bridge;

import android.content.Context;

import java.util.Map;

import material.LocalTextStyle;
import material.TextComposables;
import material.TextStyleProvider;

public final class ComposeContent implements functions.ComposeFunction2 {
    /**
     * Selects the switch branch; any value other than 0 to 3 falls to the recording layout.
     */
    public final int variant;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * The int is used as the variant.
     */
    public ComposeContent(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.variant = i;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
        this.arg4 = obj4;
    }

    /**
     * The first int is not stored; the second one becomes the variant.
     */
    public ComposeContent(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.variant = i2;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
        this.arg4 = obj4;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object obj, Object obj2) {
        compose.ComposerEmpty composerEmpty = compose.ComposerCompanion.EMPTY;
        core.UnitResult unitResult = core.UnitResult.UNIT;
        Object obj4 = this.arg4;
        Object obj5 = this.arg3;
        Object obj6 = this.arg2;
        Object obj7 = this.arg1;
        // arg1 to arg4 are read into obj7, obj6, obj5 and obj4 in reverse name order before the
        // branch casts them.
        switch (this.variant) {
            case 0: {
                compose.Composer composer = (compose.Composer) obj;
                ((Integer) obj2).getClass();
                // The cast and getClass on the second argument only check that it is a non-null
                // Integer. Its value is not passed on; changedBits(1) is passed instead.
                AssistantKt.WebAppPreview((String) obj7, (String) obj6, (ui.Modifier) obj5, (Map) obj4, composer, compose.ComposeUtils.changedBits(1));
                return unitResult;
            }
            case 1: {
                compose.Composer composer2 = (compose.Composer) obj;
                ((Integer) obj2).getClass();
                // The same Integer check as the branch above, forwarding a language item, the
                // current Language and two callbacks.
                app.account.OnboardingUi.LanguageOption((onboarding.LanguageItem) obj7, (app.chat.handler.Language) obj6, (functions.ComposeFunction1) obj5, (functions.ComposeFunction1) obj4, composer2, compose.ComposeUtils.changedBits(1));
                return unitResult;
            }
            case 2: {
                compose.Composer composer3 = (compose.Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // Bits 0b10 in the low pair mean "unchanged"; skip if the composer allows it.
                if ((intValue2 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    compose.State state = (compose.MutableState) obj6;
                    // The button is enabled at 8 or more characters, so "abcdefg" (7) leaves it
                    // disabled and "abcdefgh" enables it.
                    boolean z = ((String) state.getValue()).length() >= 8;
                    system.FormController formController = (system.FormController) obj7;
                    // Only formController is a key of the remembered task. A new state object with
                    // the same controller keeps the older DeferredActionTask until the slot is
                    // empty.
                    boolean zChanged = composer3.changed(formController);
                    Object rememberedValue = composer3.rememberedValue();
                    if (zChanged || rememberedValue == composerEmpty) {
                        rememberedValue = new DeferredActionTask(formController, state, (compose.MutableState) obj5, 10);
                        composer3.updateRememberedValue(rememberedValue);
                    }
                    // The label lambda is keyed by a fixed integer so its composition slot stays
                    // stable across recompositions; LabelContent variant 8 gets the Language from
                    // arg4.
                    material.ButtonComposables.Button((functions.ComposeFunction0) rememberedValue, null, z, null, null, null, lambdas.ComposableLambdas.composableLambda(1667228799, new screens.LabelContent((app.chat.handler.Language) obj4, 8), composer3), composer3, 805306368, 506);
                }
                return unitResult;
            }
            case 3: {
                // obj is the Boolean flag and obj2 the action, not a Composer and change bits.
                Boolean flag = (Boolean) obj;
                boolean booleanValue = flag;
                functions.ComposeFunction0 action = (functions.ComposeFunction0) obj2;
                internal.Intrinsics.checkNotNullParameter("action", action);
                Context appContext = system.NetworkHelper.appContext;
                Context context2 = (Context) obj7;
                internal.Intrinsics.checkNotNullParameter("context", context2);
                // The application context is stored once, on the first call that finds it unset,
                // and never replaced afterwards.
                if (system.NetworkHelper.appContext == null) {
                    system.NetworkHelper.appContext = context2.getApplicationContext();
                }
                // When hasNetwork accepts the context and flag, the action runs at once and
                // nothing else happens.
                if (system.NetworkHelper.hasNetwork(context2, booleanValue)) {
                    action.invoke();
                } else {
                    ((compose.MutableState) obj5).setValue(action);
                    ((compose.MutableState) obj4).setValue(flag);
                    // The action and flag are written into the two states before the permission
                    // request is launched, so they are already set whatever happens once the
                    // request returns. The permissions asked for come from permissionsFor with the
                    // same flag.
                    String[] strArrPermissionsFor = system.NetworkHelper.permissionsFor(booleanValue);
                    ((activitycompose.PermissionLauncher) obj6).launch(strArrPermissionsFor);
                }
                return unitResult;
            }
            default: {
                compose.Composer composer6 = (compose.Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    // An outer column with spacing 8 and Start alignment holds three texts and
                    // then a row of buttons.
                    layout.VerticalArrangement top = layout.Arrangements.Top;
                    layout.ArrangementSpec columnSpacing = new layout.ArrangementSpec(8);
                    ui.ModifierCompanion companion = ui.ModifierCompanion.INSTANCE;
                    layout.ColumnMeasurePolicy columnMeasurePolicy = layout.ColumnLayouts.columnMeasurePolicy(columnSpacing, ui.AlignmentCompanion.Start, composer6, 6);
                    int i = composer6.compoundKeyHash;
                    compose.CompositionContext compositionContext = composer6.currentCompositionLocalScope();
                    ui.Modifier modifierBuild = ui.ModifierFactory.build(companion, composer6);
                    node.ComposeUiNode.Companion.getClass();
                    node.NodeFactory nodeFactory = node.ComposeUiNodeCompanion.Constructor;
                    // The node is created while inserting and reused otherwise. Measure policy,
                    // composition locals, key hash and modifier are then set in that order.
                    composer6.startNode();
                    if (composer6.inserting) {
                        composer6.createNode(nodeFactory);
                    } else {
                        composer6.useNode();
                    }
                    node.NodeSetter setMeasurePolicy = node.ComposeUiNodeCompanion.SetMeasurePolicy;
                    compose.ComposeUtils.setNodeValue(columnMeasurePolicy, setMeasurePolicy, composer6);
                    node.NodeSetter setResolvedLocals = node.ComposeUiNodeCompanion.SetResolvedCompositionLocals;
                    compose.ComposeUtils.setNodeValue(compositionContext, setResolvedLocals, composer6);
                    node.NodeSetter setKeyHash = node.ComposeUiNodeCompanion.SetCompositeKeyHash;
                    // The key hash is written only on insert or when the remembered value differs
                    // from the current compound key hash.
                    if (composer6.inserting || !internal.Intrinsics.areEqual(composer6.rememberedValue(), Integer.valueOf(i))) {
                        nodeutil.ComposeNodeUtils.initNode(i, composer6, i, setKeyHash);
                    }
                    node.NodeSetter setModifier = node.ComposeUiNodeCompanion.SetModifier;
                    compose.ComposeUtils.setNodeValue(modifierBuild, setModifier, composer6);
                    app.voice.LastRecording lastRecording = (app.voice.LastRecording) obj7;
                    compose.CompositionLocal localTextStyle = LocalTextStyle.KEY;
                    // The title uses the main text style read from LocalTextStyle; the next two
                    // lines use its secondary style.
                    textstyle.TextStyle titleStyle = ((TextStyleProvider) composer6.consume(localTextStyle)).textStyle;
                    TextComposables.Text(lastRecording.title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer6, 0, 0, 65534);
                    app.chat.handler.Language language = (app.chat.handler.Language) obj6;
                    // pick is given the non-English label first and the English label second.
                    String durationLabel = language.pick("\u0627\u0644\u0645\u062f\u0629", "Duration");
                    support.ValueHolder formatted = recorder.Formatters.formatted;
                    // Gives, for example, "Duration: <formatted duration>  •  <formatted size>"
                    // with two spaces around the bullet.
                    TextComposables.Text(durationLabel + ": " + recorder.Formatters.formatDuration(lastRecording.durationMillis) + "  \u2022  " + recorder.Formatters.formatSize(lastRecording.sizeBytes), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyleProvider) composer6.consume(localTextStyle)).secondaryTextStyle, composer6, 0, 0, 65534);
                    String savedLabel;
                    // Gallery saves show a fixed folder text. Otherwise the saved path is
                    // appended, with a null path giving just the prefix.
                    if (lastRecording.savedToGallery) {
                        savedLabel = language.pick("\u0645\u062d\u0641\u0648\u0638 \u0641\u064a \u0627\u0644\u0645\u0639\u0631\u0636: Movies/VoiceAssistant", "Saved in your gallery: Movies/VoiceAssistant");
                    } else {
                        String savedPrefix = language.pick("\u0645\u062d\u0641\u0648\u0638 \u0641\u064a: ", "Saved in: ");
                        String savedPath = lastRecording.savedPath;
                        savedLabel = savedPrefix.concat(savedPath == null ? "" : savedPath);
                    }
                    TextComposables.Text(savedLabel, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyleProvider) composer6.consume(localTextStyle)).secondaryTextStyle, composer6, 0, 0, 65534);
                    // The inner row has spacing 4 and centres its two buttons vertically, reusing
                    // the node setters from the column.
                    layout.RowMeasurePolicy rowMeasurePolicy = layout.RowLayouts.rowMeasurePolicy(new layout.ArrangementSpec(4), ui.AlignmentCompanion.CenterVertically, composer6, 6);
                    int i2 = composer6.compoundKeyHash;
                    compose.CompositionContext compositionContext2 = composer6.currentCompositionLocalScope();
                    ui.Modifier modifierBuild2 = ui.ModifierFactory.build(companion, composer6);
                    composer6.startNode();
                    if (composer6.inserting) {
                        composer6.createNode(nodeFactory);
                    } else {
                        composer6.useNode();
                    }
                    compose.ComposeUtils.setNodeValue(rowMeasurePolicy, setMeasurePolicy, composer6);
                    compose.ComposeUtils.setNodeValue(compositionContext2, setResolvedLocals, composer6);
                    if (composer6.inserting || !internal.Intrinsics.areEqual(composer6.rememberedValue(), Integer.valueOf(i2))) {
                        nodeutil.ComposeNodeUtils.initNode(i2, composer6, i2, setKeyHash);
                    }
                    compose.ComposeUtils.setNodeValue(modifierBuild2, setModifier, composer6);
                    Context context = (Context) obj5;
                    // The first button's RecordingAction is rebuilt when the context, recording or
                    // language ordinal changes. The bitwise or evaluates every changed call.
                    boolean zChangedObject = composer6.changedObject(context) | composer6.changed(lastRecording) | composer6.changedInt(language.ordinal());
                    Object rememberedValue3 = composer6.rememberedValue();
                    if (zChangedObject || rememberedValue3 == composerEmpty) {
                        rememberedValue3 = new screens.RecordingAction(context, lastRecording, language, 1);
                        composer6.updateRememberedValue(rememberedValue3);
                    }
                    material.ButtonComposables.Button((functions.ComposeFunction0) rememberedValue3, null, false, null, null, null, lambdas.ComposableLambdas.composableLambda(-1563140751, new screens.LabelContent(language, 25), composer6), composer6, 805306368, 510);
                    // The second button's DeferredActionTask is keyed on context, recording and
                    // the onDone callback from arg4.
                    boolean zChangedObject2 = composer6.changedObject(context) | composer6.changed(lastRecording);
                    functions.ComposeFunction0 onDone = (functions.ComposeFunction0) obj4;
                    boolean zChanged3 = zChangedObject2 | composer6.changed(onDone);
                    Object rememberedValue4 = composer6.rememberedValue();
                    if (zChanged3 || rememberedValue4 == composerEmpty) {
                        rememberedValue4 = new DeferredActionTask(context, lastRecording, onDone, 12);
                        composer6.updateRememberedValue(rememberedValue4);
                    }
                    material.ButtonComposables.Button((functions.ComposeFunction0) rememberedValue4, null, false, null, null, null, lambdas.ComposableLambdas.composableLambda(1103692378, new screens.LabelContent(language, 22), composer6), composer6, 805306368, 510);
                    // The first endNode closes the row and the second closes the column; they must
                    // match the two startNode calls.
                    composer6.endNode(true);
                    composer6.endNode(true);
                }
                return unitResult;
            }
        }
    }
}
