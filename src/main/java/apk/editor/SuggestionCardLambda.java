/*
 * Composable card contents in two forms, chosen by kind. The string constructor sets kind 0 and
 * the MutableState constructor sets kind 1. Kind 0 emits a centered column of three texts: title
 * in headlineMedium, body in titleMedium and hint in bodyMedium, all colored onPrimary when
 * highlighted. Kind 1 emits a form with two text fields bound to the title and hint states, a
 * label, and three buttons whose click handlers are SuggestionAction objects over those same
 * states. Both forms open and close their column node directly through the Composer, and both skip
 * all work when the changed flags and the Composer allow it.
 */
package apk.editor;

import app.bridge.AppSettings;
import app.bridge.ProgressSink;
import app.bridge.StateLambda;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import app.localmodels.NodeCompat;
import app.ui.EditorCompat;
import app.ui.UiCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import app.screens.ScreenCompat;




public final class SuggestionCardLambda implements Function3 {
    /**
     * 0 for the text card and 1 for the form card. It is set only by the constructors and selects
     * the branch in invoke.
     */
    public final int kind;
    public final boolean highlighted;
    /**
     * A String in kind 0 and a MutableState of String in kind 1. invoke casts according to kind,
     * so a mismatched value fails at the cast.
     */
    public final Object title;
    /**
     * The body text in kind 0. In kind 1 it is a MutableState holding a Boolean that is read
     * before each widget.
     */
    public final Object body;
    /**
     * The hint text in kind 0. In kind 1 it is the MutableState of String behind the second text
     * field.
     */
    public final Object hint;

    public SuggestionCardLambda(String title, String body, String hint, boolean highlighted) {
        this.kind = 0;
        this.highlighted = highlighted;
        this.title = title;
        this.body = body;
        this.hint = hint;
    }

    /**
     * The argument order differs from the string constructor: highlighted comes before hint here.
     */
    public SuggestionCardLambda(MutableState title, MutableState body, boolean highlighted, MutableState hint) {
        this.title = title;
        this.body = body;
        this.highlighted = highlighted;
        this.hint = hint;
        this.kind = 1;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        Unit unit = Unit.INSTANCE;
        Object hint = this.hint;
        boolean highlighted = this.highlighted;
        Object body = this.body;
        Object title = this.title;
        Modifier.Companion modifierCompanion = Modifier.Companion;
        switch (this.kind) {
            case 0: {
                ColumnScope columnScope = (ColumnScope) scope;
                Composer composer1 = (Composer) composer;
                int flags = (Integer) changed;
                Intrinsics.checkNotNullParameter(columnScope, "$this$Card");
                // Skips only when the changed flags masked with 17 equal 16 and the Composer
                // reports skipping. For example, flags 16 give 16 and may skip, while flags 17
                // give 17 and always recompose. On a skip, skipToGroupEnd keeps the previous
                // output.
                if (!((flags & 17) == 16) || !composer1.getSkipping()) {
                    // The column fills the width with padding, centers its children horizontally
                    // and spaces them 5 apart.
                    Modifier modifier = ScreenCompat.padding(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 4, 16);
                    Alignment.Horizontal alignment = Alignment.Companion.getCenterHorizontally();
                                        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(ScreenCompat.spacedBy(5), alignment, composer1, 54);
                    int key = composer1.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer1.getCurrentCompositionLocalMap();
                    Modifier composedModifier = ComposedModifierKt.materializeModifier(composer1, modifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 applier = ComposeUiNode.Companion.getConstructor();
                    // On first insertion createNode builds the layout node from the constructor,
                    // and later passes reuse the existing node with useNode. Each
                    // startReusableNode must be matched by the endNode at the end of this branch.
                    composer1.startReusableNode();
                    if (composer1.getInserting()) {
                        composer1.createNode(applier);
                    } else {
                        composer1.useNode();
                    }
                    NodeCompat.set(measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer1);
                    NodeCompat.set(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer1);
                    Function2 updateBlock = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written on insertion, or when the remembered value differs
                    // from the current compound key, so an unchanged key skips the update.
                    if (composer1.getInserting() || !Intrinsics.areEqual(composer1.rememberedValue(), key)) {
                        NodeCompat.setKeyHash(key, composer1, updateBlock);
                    }
                    NodeCompat.set(composedModifier, ComposeUiNode.Companion.getSetModifier(), composer1);
                    String str = (String) title;
                    TextStyle bodyStyle = MaterialTheme.INSTANCE.getTypography(composer1, 0).getHeadlineMedium();
                    long color;
                    if (highlighted) {
                        // Each color choice runs in its own replace group with its own key, so the
                        // highlighted and plain branches keep separate groups in the slot table.
                        composer1.startReplaceGroup(-867885632);
                        color = EditorCompat.onPrimary(MaterialTheme.INSTANCE.getColorScheme(composer1, 0));
                    } else {
                        composer1.startReplaceGroup(-867884322);
                        // When not highlighted the title is drawn in primary, while the body and
                        // hint below use onSurface and onSurfaceVariant.
                        color = ScreenCompat.primary(MaterialTheme.INSTANCE.getColorScheme(composer1, 0));
                    }
                    composer1.endReplaceGroup();
                    UiCompat.text(str, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer1, 0, 0, 65530);
                    String str2 = (String) body;
                    TextStyle titleStyle = MaterialTheme.INSTANCE.getTypography(composer1, 0).getTitleMedium();
                    long color1;
                    if (highlighted) {
                        composer1.startReplaceGroup(-867878624);
                        color1 = EditorCompat.onPrimary(MaterialTheme.INSTANCE.getColorScheme(composer1, 0));
                    } else {
                        composer1.startReplaceGroup(-867877312);
                        color1 = EditorCompat.onSurface(MaterialTheme.INSTANCE.getColorScheme(composer1, 0));
                    }
                    composer1.endReplaceGroup();
                    UiCompat.text(str2, null, color1, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer1, 0, 0, 65530);
                    String str3 = (String) hint;
                    TextStyle labelStyle = MaterialTheme.INSTANCE.getTypography(composer1, 0).getBodyMedium();
                    long color2;
                    if (highlighted) {
                        composer1.startReplaceGroup(-867871223);
                        // A highlighted hint uses onPrimary at 0.8 alpha, so it looks fainter than
                        // the title and body above it.
                        color2 = UiCompat.withAlpha(0.8f, EditorCompat.onPrimary(MaterialTheme.INSTANCE.getColorScheme(composer1, 0)));
                        composer1.endReplaceGroup();
                    } else {
                        composer1.startReplaceGroup(-867868473);
                        color2 = EditorCompat.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer1, 0));
                        composer1.endReplaceGroup();
                    }
                    UiCompat.text(str3, null, color2, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer1, 0, 0, 65530);
                    // Closes the node opened by startReusableNode. It must stay paired with that
                    // call.
                    composer1.endNode();
                } else {
                    composer1.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                ColumnScope columnScope = (ColumnScope) scope;
                Composer composer1 = (Composer) composer;
                int flags = (Integer) changed;
                Intrinsics.checkNotNullParameter(columnScope, "$this$Card");
                if (!((flags & 17) == 16) || !composer1.getSkipping()) {
                    // The form column fills the width with padding 14, aligns its children to the
                    // start and spaces them 12 apart.
                    Modifier modifier = NodeCompat.padding(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 14);
                                        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(ScreenCompat.spacedBy(12), Alignment.Companion.getStart(), composer1, 6);
                    int key = composer1.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer1.getCurrentCompositionLocalMap();
                    Modifier composedModifier = ComposedModifierKt.materializeModifier(composer1, modifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 applier = ComposeUiNode.Companion.getConstructor();
                    composer1.startReusableNode();
                    if (composer1.getInserting()) {
                        composer1.createNode(applier);
                    } else {
                        composer1.useNode();
                    }
                    NodeCompat.set(measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer1);
                    NodeCompat.set(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer1);
                    Function2 updateBlock = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer1.getInserting() || !Intrinsics.areEqual(composer1.rememberedValue(), key)) {
                        NodeCompat.setKeyHash(key, composer1, updateBlock);
                    }
                    NodeCompat.set(composedModifier, ComposeUiNode.Companion.getSetModifier(), composer1);
                    MutableState titleState = (MutableState) title;
                    String value = (String) titleState.getValue();
                    Modifier modifier2 = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
                    // body is cast to a Boolean state. Its negation is re-read before each widget
                    // and passed as that widget's direction argument.
                    State isArabicState = (MutableState) body;
                    boolean invertDirection = !((Boolean) isArabicState.getValue()).booleanValue();
                    // Each rememberedValue call reads the next slot in sequence, and
                    // Composer.Companion.getEmpty marks a slot that has not been filled yet. The
                    // callback is therefore created once, on first composition, and reused after
                    // that.
                    Object sentinel = composer1.rememberedValue();
                    Object composeSentinel = Composer.Companion.getEmpty();
                    if (sentinel == composeSentinel) {
                        // ProgressSink over titleState with code 20 is the title field's change
                        // callback. The hint field below uses code 21 over hintState.
                        sentinel = new ProgressSink(titleState, 20);
                        composer1.updateRememberedValue(sentinel);
                    }
                    EditorCompat.textField(value, (Function1) sentinel, modifier2, invertDirection, (Function2) ComposableLambdaKt.rememberComposableLambda(702706153, true, new StateLambda(7, highlighted), composer1, 54), (Function2) ComposableLambdaKt.rememberComposableLambda(-1299605176, true, new StateLambda(8, highlighted), composer1, 54), true, 1, 1, composer1, 0);
                    MutableState hintState = (MutableState) hint;
                    String value2 = (String) hintState.getValue();
                    Modifier modifier3 = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
                    boolean invertDirection2 = !((Boolean) isArabicState.getValue()).booleanValue();
                    // The slot reads must happen in the same order on every composition.
                    // Reordering or conditionally skipping a widget here would hand a stored
                    // callback to the wrong field or button.
                    Object sentinel1 = composer1.rememberedValue();
                    if (sentinel1 == composeSentinel) {
                        sentinel1 = new ProgressSink(hintState, 21);
                        composer1.updateRememberedValue(sentinel1);
                    }
                    EditorCompat.textField(value2, (Function1) sentinel1, modifier3, invertDirection2, (Function2) ComposableLambdaKt.rememberComposableLambda(-980238496, true, new StateLambda(9, highlighted), composer1, 54), (Function2) ComposableLambdaKt.rememberComposableLambda(-1056077057, true, new StateLambda(10, highlighted), composer1, 54), false, 7, 4, composer1, 0);
                    // In this form highlighted selects the Arabic or English label text rather
                    // than a color.
                    String str = highlighted ? "أفكار سريعة للتجربة:" : "Quick ideas to try:";
                    TextStyle labelStyle = MaterialTheme.INSTANCE.getTypography(composer1, 0).getBodyMedium();
                    UiCompat.text(str, null, EditorCompat.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer1, 0)), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer1, 0, 0, 65530);
                    boolean invertDirection3 = !((Boolean) isArabicState.getValue()).booleanValue();
                    Modifier modifier4 = EditorCompat.heightIn(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 56);
                    Object onClickPrimary = composer1.rememberedValue();
                    if (onClickPrimary == composeSentinel) {
                        // All three buttons share titleState and hintState. Only the last
                        // SuggestionAction argument differs: 1, 2 and 0.
                        onClickPrimary = new SuggestionAction(highlighted, titleState, hintState, 1);
                        composer1.updateRememberedValue(onClickPrimary);
                    }
                    // The primary button gets a minimum height of 56, fixed numeric styling
                    // arguments and an AppSettings content lambda with code 8. The outlined
                    // buttons below use codes 10 and 7.
                    EditorCompat.styledButton((Function0) onClickPrimary, modifier4, invertDirection3, 28, 4278914858L, 4278251775L, 4282007386L, 4287271080L, 2, 4294912982L, (Function3) ComposableLambdaKt.rememberComposableLambda(-1431718849, true, new AppSettings(8, highlighted), composer1, 54), composer1, 0, 0);
                    boolean invertDirection4 = !((Boolean) isArabicState.getValue()).booleanValue();
                    Modifier modifier5 = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
                    Object onClickSecond = composer1.rememberedValue();
                    if (onClickSecond == composeSentinel) {
                        // Because each callback is built only when its slot is empty, it stays
                        // bound to the states and the highlighted value seen on first composition.
                        onClickSecond = new SuggestionAction(highlighted, titleState, hintState, 2);
                        composer1.updateRememberedValue(onClickSecond);
                    }
                    EditorCompat.outlinedButton((Function0) onClickSecond, modifier5, invertDirection4, (Function3) ComposableLambdaKt.rememberComposableLambda(1470767425, true, new AppSettings(10, highlighted), composer1, 54), composer1, 0);
                    boolean invertDirection5 = !((Boolean) isArabicState.getValue()).booleanValue();
                    Modifier modifier6 = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
                    Object onClickThird = composer1.rememberedValue();
                    if (onClickThird == composeSentinel) {
                        onClickThird = new SuggestionAction(highlighted, titleState, hintState, 0);
                        composer1.updateRememberedValue(onClickThird);
                    }
                    EditorCompat.outlinedButton((Function0) onClickThird, modifier6, invertDirection5, (Function3) ComposableLambdaKt.rememberComposableLambda(-1607731016, true, new AppSettings(7, highlighted), composer1, 54), composer1, 0);
                    // Ends the form's column node, which pairs with the startReusableNode above.
                    composer1.endNode();
                } else {
                    composer1.skipToGroupEnd();
                }
                // Both branches return Unit. Their output is the nodes emitted through the
                // Composer.
                return unit;
            }
        }
    }
}
