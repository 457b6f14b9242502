/*
 * Builds the body of a modal bottom sheet as a Compose content lambda. Invoke receives the sheet's
 * ColumnScope, the Composer and the change flags, and emits a vertically scrolling column. The
 * column holds a title, four switch rows, a text size heading, a horizontally scrolling row of
 * chips and a closing line of text. Each switch reads its checked value from an AppearanceSettings
 * state and gets a SettingToggleAction remembered per Context. Each chip gets a FontScalePersister
 * remembered per Context and scale. The row's node opens and closes inside the column's, so the
 * two endNode calls must stay in that order.
 */
package app.assist;

import android.content.Context;

import java.util.Iterator;
import java.util.List;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_skikoKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import app.chat.Language;
import app.localmodels.NodeCompat;
import app.screens.FontSizeLabel;
import app.assistant.ui.SettingToggleAction;
import app.screens.ScreenCompat;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import app.settings.AppearanceSettings;
import app.ui.MediaType;
import app.ui.UiCompat;
import app.MessageFormatter;

/**
 * Content of the appearance settings bottom sheet: colour, AMOLED, haptics and
 * barge-in switches, followed by the text size choices.
 */
public final class AppearanceSheetContent implements Function3 {
    /**
     * Used three ways: it is the fourth switchRow argument of the colours row (the other rows pass
     * true there), it gates that row's checked state, and it picks that row's subtitle.
     */
    public final boolean dynamicColor;
    /**
     * Only picks the AMOLED row's subtitle. The switch's checked state comes from
     * AppearanceSettings.amoledBlack, not from this field.
     */
    public final boolean amoledBlack;
    public final Language strings;
    /**
     * Key for every remembered callback. When the composer sees a different Context, each toggle
     * action and each chip action is rebuilt around it.
     */
    public final Context context;

    public AppearanceSheetContent(Language strings, boolean dynamicColor, Context context, boolean amoledBlack) {
        this.strings = strings;
        this.dynamicColor = dynamicColor;
        this.context = context;
        this.amoledBlack = amoledBlack;
    }

    /**
     * The untyped Function3 arguments are cast back to the scope, the Composer and the boxed int
     * flags. A wrong type fails with ClassCastException before anything is emitted.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ColumnScope scope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        Intrinsics.checkNotNullParameter(scope, "$this$ModalBottomSheet");
        // When the flag test matches and the composer allows skipping, the whole body is skipped
        // and the nodes already in place are kept unchanged.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifier = Modifier.Companion;
            // verticalScroll comes before both paddings and the navigation bar inset in this
            // chain. The padding and inset therefore sit inside the scrolled content, so the last
            // item can scroll clear of the navigation bar instead of the padding staying fixed.
            Modifier columnModifier = ScreenCompat.padding(WindowInsetsPadding_skikoKt.navigationBarsPadding(ScreenCompat.padding(ScrollKt.verticalScroll(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier,
                    1.0F), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false), 16, 0.0F)), 0.0F, 0.0F, 0.0F, 24);
            androidx.compose.foundation.layout.Arrangement.Vertical topArrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();
            // Children are spaced 14 apart and aligned to the start edge; the column's vertical
            // arrangement comes from this policy, not from topArrangement.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ScreenCompat.spacedBy(14), Alignment.Companion.getStart(), composer, 6);
            // The key hash, the composition locals and the materialized modifier are read before
            // the node starts, because the node setters below apply these captured values.
            int columnKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // A fresh node is created on first composition. On later passes the existing node is
            // reused and its properties are only updated.
            composer.startReusableNode();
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
            // The key hash is written only on insertion or when it differs from the remembered
            // value, which avoids a write on every recomposition.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                NodeCompat.setKeyHash(columnKeyHash, composer, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            NodeCompat.set(columnMaterialized, setModifier, composer);
            Language strings = this.strings;
            // strings.text resolves each label from two alternatives passed as a pair; every
            // visible string in this sheet goes through it.
            String sectionTitle = strings.text("\u0627\u0644\u0645\u0638\u0647\u0631 \u0648\u0627\u0644\u062a\u0641\u0627\u0639\u0644",
                    "Appearance & feel");
            androidx.compose.runtime.ProvidableCompositionLocal localTypography = TypographyKt.getLocalTypography();
            // The typography is read from LocalTypography each time it is used, so a theme change
            // recomposes these texts with the new style.
            UiCompat.text(sectionTitle, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(localTypography)).getTitleLarge(), composer, 0, 0, 65534);
            String materialTitle = strings.text("\u0623\u0644\u0648\u0627\u0646 Material You", "Material You colors");
            boolean dynamicColor = this.dynamicColor;
            String materialSubtitle = dynamicColor
                    ? strings.text("\u062a\u0623\u062e\u0630 \u0623\u0644\u0648\u0627\u0646 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0645\u0646 \u062e\u0644\u0641\u064a\u0629 \u0647\u0627\u062a\u0641\u0643.",
                    "App colors follow your wallpaper.")
                    : strings.text("\u062a\u062a\u0637\u0644\u0628 Android 12 \u0623\u0648 \u0623\u062d\u062f\u062b.",
                    "Requires Android 12 or newer.");
            // The row shows as on only when the stored setting and dynamicColor are both true. For
            // example, a stored true with dynamicColor false shows the switch off.
            boolean materialChecked = (Boolean) AppearanceSettings.dynamicColors.getValue() && dynamicColor;
            Context context = this.context;
            // Each remember step uses the composer's next slot. The four toggle actions therefore
            // depend on being requested in this same order on every pass, and none of them may be
            // made conditional.
            boolean materialChanged = composer.changed(context);
            Object materialAction = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (materialChanged || materialAction == empty) {
                // Each row builds its action with a distinct number from 1 to 4 alongside the
                // Context. The four rows differ only in that number.
                materialAction = new SettingToggleAction(context, 1);
                composer.updateRememberedValue(materialAction);
            }
            // The remembered object is handed over as the switch's change callback.
            MediaType.switchRow(materialTitle, materialSubtitle, materialChecked, dynamicColor, (Function1) materialAction, composer, 3072);
            String amoledTitle = strings.text("\u0648\u0636\u0639 AMOLED \u0627\u0644\u0623\u0633\u0648\u062f", "AMOLED black mode");
            // The subtitle here follows the amoledBlack field, while the checked state on the next
            // lines follows the stored setting.
            String amoledSubtitle = this.amoledBlack
                    ? strings.text("\u062e\u0644\u0641\u064a\u0629 \u0633\u0648\u062f\u0627\u0621 \u0643\u0627\u0645\u0644\u0629 \u062a\u0648\u0641\u0651\u0631 \u0627\u0644\u0628\u0637\u0627\u0631\u064a\u0629 \u0639\u0644\u0649 \u0634\u0627\u0634\u0627\u062a OLED.",
                    "Pure black background; saves battery on OLED screens.")
                    : strings.text("\u064a\u0638\u0647\u0631 \u0639\u0646\u062f \u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0627\u0644\u0648\u0636\u0639 \u0627\u0644\u0644\u064a\u0644\u064a.",
                    "Shown when the dark mode is on.");
            boolean amoledChecked = (Boolean) AppearanceSettings.amoledBlack.getValue();
            boolean amoledChanged = composer.changed(context);
            Object amoledAction = composer.rememberedValue();
            if (amoledChanged || amoledAction == empty) {
                amoledAction = new SettingToggleAction(context, 2);
                composer.updateRememberedValue(amoledAction);
            }
            // This row and the two after it pass true where the colours row passes dynamicColor.
            MediaType.switchRow(amoledTitle, amoledSubtitle, amoledChecked, true, (Function1) amoledAction, composer, 3072);
            String hapticsTitle = strings.text("\u0627\u0647\u062a\u0632\u0627\u0632 \u062e\u0641\u064a\u0641", "Light haptics");
            String hapticsSubtitle = strings.text("\u0627\u0647\u062a\u0632\u0627\u0632 \u0628\u0633\u064a\u0637 \u0639\u0646\u062f \u0625\u0631\u0633\u0627\u0644 \u0627\u0644\u0631\u0633\u0627\u0644\u0629 \u0648\u0627\u0633\u062a\u0644\u0627\u0645 \u0627\u0644\u0631\u062f.",
                    "A tiny vibration when you send and when a reply arrives.");
            boolean hapticsChecked = (Boolean) AppearanceSettings.lightHaptics.getValue();
            boolean hapticsChanged = composer.changed(context);
            Object hapticsAction = composer.rememberedValue();
            if (hapticsChanged || hapticsAction == empty) {
                hapticsAction = new SettingToggleAction(context, 3);
                composer.updateRememberedValue(hapticsAction);
            }
            MediaType.switchRow(hapticsTitle, hapticsSubtitle, hapticsChecked, true, (Function1) hapticsAction, composer, 3072);
            String bargeInTitle = strings.text("\u0627\u0644\u0645\u0642\u0627\u0637\u0639\u0629 \u0628\u0627\u0644\u0635\u0648\u062a",
                    "Voice barge-in");
            String bargeInSubtitle = strings.text("\u064a\u062a\u0648\u0642\u0641 \u0627\u0644\u0645\u0633\u0627\u0639\u062f \u0639\u0646 \u0627\u0644\u0643\u0644\u0627\u0645 \u0641\u0648\u0631 \u0623\u0646 \u062a\u0628\u062f\u0623 \u0628\u0627\u0644\u062d\u062f\u064a\u062b. \u0627\u0644\u0623\u0641\u0636\u0644 \u0645\u0639 \u0633\u0645\u0627\u0639\u0629 \u0623\u0648 \u0635\u0648\u062a \u0645\u0646\u062e\u0641\u0636.",
                    "The assistant stops talking as soon as you start speaking. Works best with headphones or a lower volume.");
            boolean bargeInChecked = (Boolean) AppearanceSettings.voiceBargeIn.getValue();
            boolean bargeInChanged = composer.changed(context);
            Object bargeInAction = composer.rememberedValue();
            if (bargeInChanged || bargeInAction == empty) {
                bargeInAction = new SettingToggleAction(context, 4);
                composer.updateRememberedValue(bargeInAction);
            }
            MediaType.switchRow(bargeInTitle, bargeInSubtitle, bargeInChecked, true, (Function1) bargeInAction, composer, 3072);
            UiCompat.text(strings.text("\u062d\u062c\u0645 \u0627\u0644\u062e\u0637", "Text size"), null, 0L, 0L, null, null, 0L, null,
                    0L, 0, false, 0, 0, ((Typography) composer.consume(localTypography)).getTitleMedium(), composer, 0, 0, 65534);
            // A fixed list of four labels in order. Chip i receives its index and this list
            // through FontSizeLabel.
            List labels = CollectionsKt.listOf(new String[]{strings.text("\u0635\u063a\u064a\u0631", "Small"),
                    strings.text("\u0639\u0627\u062f\u064a", "Normal"), strings.text("\u0643\u0628\u064a\u0631", "Large"),
                    strings.text("\u0643\u0628\u064a\u0631 \u062c\u062f\u0627\u064b", "Extra large")});
            // The chip row scrolls sideways with its own remembered scroll state, separate from
            // the column's, so chips can exceed the sheet's width.
            Modifier rowModifier = ScrollKt.horizontalScroll(modifier, ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ScreenCompat.spacedBy(8), Alignment.Companion.getTop(), composer, 6);
            int rowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeCompat.set(rowPolicy, setMeasurePolicy, composer);
            NodeCompat.set(rowLocals, setLocals, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                NodeCompat.setKeyHash(rowKeyHash, composer, setKeyHash);
            }
            NodeCompat.set(rowMaterialized, setModifier, composer);
            // The loop sits in its own replace group so that a change in the number of chips stays
            // inside this group and leaves the slots around it intact. It is closed before the
            // row's endNode.
            composer.startReplaceGroup(-222377272);
            // One selectable option per available font scale.
            Iterator iterator = AppearanceSettings.fontScales.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                // index only becomes negative after int overflow past Integer.MAX_VALUE; the check
                // throws instead of passing a wrong index to a chip.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                float scale = ((Number) item).floatValue();
                // A chip is selected only on exact float equality with the current fontScale. For
                // example, a stored 1.0 marks the chip whose scale is 1.0.
                boolean selected = ((Number) AppearanceSettings.fontScale.getValue()).floatValue() == scale;
                // The non-short-circuit | makes both changed calls run on every pass, so the
                // number of slots they use stays the same whatever the first call returns.
                boolean inputsChanged = composer.changed(context) | composer.changed(scale);
                Object onSelect = composer.rememberedValue();
                if (inputsChanged || onSelect == empty) {
                    onSelect = new FontScalePersister(context, scale);
                    composer.updateRememberedValue(onSelect);
                }
                // The chip label is a remembered composable lambda built from the chip's index and
                // the label list; clicking runs the remembered persister for that scale.
                ScreenCompat.FilterChipOf(selected, (Function0) onSelect, (Function2) (Function2<?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(1916512136, true, new FontSizeLabel(index, labels), composer, 54),
                        composer, 0);
                index = nextIndex;
            }
            composer.endReplaceGroup();
            // Closes the chip row; the text that follows becomes the column's last child.
            composer.endNode();
            UiCompat.text(strings.text("\u0647\u0643\u0630\u0627 \u0633\u064a\u0638\u0647\u0631 \u0627\u0644\u0646\u0635 \u0641\u064a \u0627\u0644\u0645\u062d\u0627\u062f\u062b\u0629. \u064a\u064f\u0637\u0628\u064e\u0651\u0642 \u0627\u0644\u062d\u062c\u0645 \u0639\u0644\u0649 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0643\u0644\u0647 \u0641\u0648\u0631\u0627\u064b.",
                    "This is how text looks in the chat. The size applies to the whole app right away."), null, 0L, 0L,
                    null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyLarge(), composer, 0, 0, 65534);
            // Closes the column opened at the top of this branch.
            composer.endNode();
        }
        // Both the skipped path and the composed path return Unit.
        return kotlin.Unit.INSTANCE;
    }
}
