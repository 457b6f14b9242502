/*
 * Draws one card row for a labelled value and copies that value to the clipboard on request.
 * invoke opens a row node that holds a weighted column (label over value) and a text button. It
 * closes the column before the button and the row after it: emitNode does each opening and each
 * composer.endNode() a closing, so the two must stay paired. The click handler is remembered in
 * the composition and rebuilt only when the context, value or language changes. It calls copy,
 * which writes the clip and then shows a confirmation message.
 */
package app.assistant.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontFamily;
import app.MessageFormatter;
import app.assist.ActionButtonContent;
import app.chat.Language;
import app.localmodels.NodeCompat;
import app.screens.ScreenCompat;
import app.ui.EditorCompat;
import app.ui.UiCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Card body of one labelled value (kind 4, the IP & DNS sheet's rows): the label small and dimmed over the value in
 * a monospace font, and a Copy text button beside them that puts the value on the clipboard.
 */
public final class ValueCardContent implements Function3 {
    /**
     * The constructor sets these fields once, and each recomposition of the card reads them.
     */
    public final Context context;
    public final String value;
    public final Language language;
    public final String label;
    public final int kind;

    public ValueCardContent(Context context, String value, Language language, String label, int kind) {
        this.context = context;
        this.value = value;
        this.language = language;
        this.label = label;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ColumnScope scope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$Card");
        // The body is skipped only when the composer is skipping and, of the mask 17, the changed
        // flags have 16 set and 1 clear.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Padding 14 on the left, 8 on top and bottom, 6 on the right: the smaller right side leaves room for the button.
        Modifier padded = ScreenCompat.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 14, 8, 6, 8);
        // The row places children from the start and centres them vertically, so the button sits
        // level with the middle of the two text lines.
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 48);
        // Opens the row node; the endNode call after the button closes it.
        emitNode(rowPolicy, padded, composer);
        // The text column is weighted, so it takes the width the button leaves.
        Modifier weighted = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
        emitNode(columnPolicy, weighted, composer);
        UiCompat.text(this.label, null, EditorCompat.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 0)), 0L, null, null, 0L, null, 0L,
                0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, 0).getLabelMedium(), composer, 0, 0, 65530);
        // The value uses bodyLarge with the monospace family, so each character takes the same
        // width.
        UiCompat.text(this.value, null, 0L, 0L, null, FontFamily.Companion.getMonospace(), 0L, null, 0L, 0, false, 0, 0,
                MaterialTheme.INSTANCE.getTypography(composer, 0).getBodyLarge(), composer, 0, 0, 65470);
        // Closes the text column before the button is emitted, so the button becomes the row's
        // second child instead of a third line under the value.
        composer.endNode();
        // The copy action is keyed by context, value and language.
        boolean inputsChanged = composer.changed(this.context) | composer.changed(this.value) | composer.changed(this.language.ordinal());
        Object onCopy = composer.rememberedValue();
        // A handler is built on first composition (the remembered slot is Empty) or when any key
        // changed; otherwise the stored lambda is reused.
        if (inputsChanged || onCopy == Composer.Companion.getEmpty()) {
            final Context context = this.context;
            final String value = this.value;
            final Language language = this.language;
            onCopy = (Function0) () -> {
                copy(context, value, language);
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(onCopy);
        }
        // The button's content comes from ActionButtonContent with the row's language and kind 17,
        // remembered under a fixed key.
        ButtonKt.TextButton((Function0) onCopy, null, false, null, null, null, null, null, null,
                (Function3) (Function3<?, ?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(1732371264, true, new ActionButtonContent(this.language, 17), composer, 54),
                composer, 805306368, 510);
        // Closes the row opened at the start of invoke.
        composer.endNode();
        return Unit.INSTANCE;
    }

    /** Puts the value on the clipboard (labelled with the row's label) and says so. */
    static void copy(Context context, String value, Language language) {
        // When the clipboard service is missing or has another type, nothing is copied, yet the
        // message below still appears.
        Object service = context.getSystemService("clipboard");
        ClipboardManager clipboard = service instanceof ClipboardManager ? (ClipboardManager) service : null;
        if (clipboard != null) {
            // The clip carries the fixed label network-info and only the value as its text.
            clipboard.setPrimaryClip(ClipData.newPlainText("network-info", value));
        }
        MessageFormatter.showMessage(0, language, context, "\u062a\u0645 \u0627\u0644\u0646\u0633\u062e", "Copied");
    }

    /** Opens a layout node with the measure policy and modifier (closed by composer.endNode()). */
    private static void emitNode(MeasurePolicy policy, Modifier modifier, Composer composer) {
        int hash = composer.getCompoundKeyHash();
        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
        Function0 constructor = ComposeUiNode.Companion.getConstructor();
        composer.startReusableNode();
        // While inserting, a new node is created with the ComposeUiNode constructor; on
        // recomposition the existing node is reused.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        NodeCompat.set(policy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
        NodeCompat.set(locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
        // The key hash is written on insert, or later only when the remembered value differs from
        // the current hash, which skips an update that would change nothing.
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hash))) {
            NodeCompat.setKeyHash(hash, composer, ComposeUiNode.Companion.getSetCompositeKeyHash());
        }
        // The materialized modifier is applied after the policy, the locals and the key hash.
        NodeCompat.set(materialized, ComposeUiNode.Companion.getSetModifier(), composer);
    }
}
