/*
 * Draws the contents of a provider card as one row: a round coloured avatar showing the provider's
 * first letter, a column of texts with a model selector, and a radio button. The row, avatar box
 * and column are each emitted as UI nodes by the same sequence: start a reusable node, create or
 * reuse it, set its measure policy, composition locals, key hash and modifier, then end it.
 * Because the nodes are nested, the order of the start and end calls decides which child sits in
 * which parent. The toggle action is remembered in the composer and rebuilt only when the provider
 * changes.
 */
package app.assist;

import app.assistant.AiProvider;
import app.assistant.AiSettingsState;
import app.assistant2.ActionTask;
import app.chat.Language;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.RadioButtonKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.foundation.layout.BoxKt;
import app.assistant.ui.OnboardingCompat;
import app.localmodels.NodeCompat;
import app.screens.ScreenCompat;
import app.ui.EditorCompat;
import app.ui.UiCompat;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StatusCard implements Function3 {
    /**
     * Values captured for one card: the avatar colour, the radio selection, the provider shown, a
     * secondary label, the strings used for localizing and the settings handed to the model
     * selector.
     */
    public final long color;
    public final boolean enabled;
    public final AiProvider status;
    public final String label;
    public final AiSettingsState settings;
    public final Language strings;

    public StatusCard(long color, boolean enabled, AiProvider status, String label, Language strings, AiSettingsState settings) {
        this.color = color;
        this.enabled = enabled;
        this.status = status;
        this.label = label;
        this.strings = strings;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        ColumnScope cardScope = (ColumnScope) scope;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
        // Skips recomposition when the changed flags mark the inputs as unchanged and the composer
        // allows skipping; the whole row is then reused as it was.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifier = Modifier.Companion;
            // The same value 12 serves both as the row's padding and as the gap between its three
            // children.
            float spacing = 12;
            Modifier paddedModifier = NodeCompat.padding(modifier, spacing);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            androidx.compose.foundation.layout.Arrangement.Vertical arrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();
            // Row: avatar, texts, switch
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ScreenCompat.spacedBy(spacing), verticalAlignment, composer, 54);
            int rowKey = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            Function0 createNode = ComposeUiNode.Companion.getConstructor();
            // On first composition a new node is created; later the existing node is reused, and
            // the setters below update it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(createNode);
            } else {
                composer.useNode();
            }
            Function2 applyPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            NodeCompat.set(rowPolicy, applyPolicy, composer);
            Function2 applyLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            NodeCompat.set(rowLocals, applyLocals, composer);
            Function2 applyKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only when inserting or when it differs from the stored
            // value, which avoids redundant writes on recomposition.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKey)) {
                NodeCompat.setKeyHash(rowKey, composer, applyKey);
            }
            Function2 applyModifier = ComposeUiNode.Companion.getSetModifier();
            NodeCompat.set(rowModifier, applyModifier, composer);
            // Round avatar with the provider's initial
            Modifier avatarModifier = OnboardingCompat.background(ClipKt.clip(ScreenCompat.size(modifier, 40),
                    RoundedCornerShapeKt.getCircleShape()), UiCompat.withAlpha(1.0F, color), RectangleShapeKt.getRectangleShape());
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int boxKey = composer.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, avatarModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(createNode);
            } else {
                composer.useNode();
            }
            NodeCompat.set(boxPolicy, applyPolicy, composer);
            NodeCompat.set(boxLocals, applyLocals, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKey)) {
                NodeCompat.setKeyHash(boxKey, composer, applyKey);
            }
            NodeCompat.set(boxModifier, applyModifier, composer);
            AiProvider provider = status;
            // take(1) yields the first character, or an empty string when displayName is empty, so
            // an empty name does not throw.
            String initial = kotlin.text.StringsKt.take(provider.displayName, 1);
            long initialColor = ScreenCompat.argb(0xFFFFFFFFL);
            ProvidableCompositionLocal typographyLocal = TypographyKt.getLocalTypography();
            TextStyle initialStyle = ((Typography) composer.consume(typographyLocal)).getTitleMedium();
            // The initial is drawn in opaque white, bold, in the titleMedium style.
            UiCompat.text(initial, null, initialColor, 0L, FontWeight.Companion.getBold(), null, 0L, null, 0L, 0, false, 0, 0, initialStyle, composer, 196992, 0, 65498);
            // Closes the avatar box; the column that follows becomes the row's second child.
            composer.endNode();
            // Column: name, label, active state, model selection
            Modifier columnBase = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
            // Children are start-aligned and stacked with a gap of 2.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ScreenCompat.spacedBy(2), Alignment.Companion.getStart(), composer, 6);
            int columnKey = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, columnBase);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(createNode);
            } else {
                composer.useNode();
            }
            NodeCompat.set(columnPolicy, applyPolicy, composer);
            NodeCompat.set(columnLocals, applyLocals, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKey)) {
                NodeCompat.setKeyHash(columnKey, composer, applyKey);
            }
            NodeCompat.set(columnModifier, applyModifier, composer);
            TextStyle nameStyle = ((Typography) composer.consume(typographyLocal)).getTitleMedium();
            FontWeight nameWeight = FontWeight.Companion.getW700();
            UiCompat.text(provider.displayName, null, 0L, 0L, nameWeight, null, 0L, null, 0L, 0, false, 0, 0, nameStyle, composer, 196608, 0, 65502);
            TextStyle labelStyle = ((Typography) composer.consume(typographyLocal)).getBodySmall();
            long labelColor = EditorCompat.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 0));
            UiCompat.text(this.label, null, labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 65530);
            Language language = strings;
            // Language.localized picks one of the two given strings, the second being the English
            // one.
            String activeText = language.localized("\u0645\u0641\u0639\u0651\u0644 \u0648\u062c\u0627\u0647\u0632 \u2713", "Active \u2713");
            TextStyle activeStyle = ((Typography) composer.consume(typographyLocal)).getLabelMedium();
            FontWeight activeWeight = FontWeight.Companion.getW500();
            composer.startReplaceGroup(306125659);
            composer.endReplaceGroup();
            // The active line uses ModelSelectionUi.accentColor in medium weight, as opposed to
            // the variant colour of the label above it.
            UiCompat.text(activeText, null, ModelSelectionUi.accentColor, 0L, activeWeight, null, 0L, null, 0L, 0, false, 0, 0, activeStyle, composer, 196608, 0, 65498);
            // The model selector is the last child of the column and receives the provider, the
            // language and the settings.
            ModelSelectionUi.modelSelector(provider, language, settings, composer, 0);
            // Closes the column, so the radio button that follows is placed back in the row.
            composer.endNode();
            // Remembered toggle action, recreated when the provider changes
            boolean providerChanged = composer.changed(provider.ordinal());
            Object remembered = composer.rememberedValue();
            if (providerChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new ActionTask(4, provider);
                composer.updateRememberedValue(remembered);
            }
            Function0 onToggle = (Function0) remembered;
            // The enabled field is passed as the radio button's selected state, and the remembered
            // task is its click action.
            RadioButtonKt.RadioButton(enabled, onToggle, null, true, null, null, composer, 3072, 52);
            // Closes the row node that was opened first, ending the card content.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
