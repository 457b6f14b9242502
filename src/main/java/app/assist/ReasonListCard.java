/*
 * Draws a titled list of VoiceInfo rows inside a padded column, one row per entry, when invoked as
 * a three-argument composable with a scope, a composer and changed flags. Each row holds a radio
 * button, a weighted column with the localized name and description, and an icon button. Taps on
 * the row and on the radio send the entry to onSelect, and the icon button sends it to onConfirm.
 * Each of these three handlers is kept in a remembered slot and rebuilt only when its callback or
 * the entry changes. Which radio is on comes from selectedValue, while selectedId only feeds the
 * icon button content.
 */
package app.assist;

import app.chat.Language;
import app.voice.VoiceInfo;
import java.util.ArrayList;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconButtonKt;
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
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import app.localmodels.NodeCompat;
import app.screens.ScreenCompat;
import app.ui.EditorCompat;
import app.ui.UiCompat;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import lambdas.ComposableLambdaKt;

public final class ReasonListCard implements Function3 {
    /**
     * Cast to ArrayList<VoiceInfo> when iterated, so each element must be a VoiceInfo or
     * composition fails with ClassCastException.
     */
    public final ArrayList items;
    public final Function1 onSelect;
    public final Function1 onConfirm;
    public final Language resolver;
    public final String text;
    /**
     * Compared null-safely with each row id; the match result goes to VoiceRowButtonContent, not
     * to the radio button.
     */
    public final String selectedId;
    /**
     * Drives the radio buttons: a row is checked when its id equals this value.
     */
    public final String selectedValue;
    /**
     * Passed as the enabled argument of every row's IconButton.
     */
    public final boolean enabled;
    /**
     * Handed unchanged to VoiceRowButtonContent for every row.
     */
    public final boolean expanded;

    /**
     * Parameter names differ from the fields: selected becomes selectedId, currentVoice becomes
     * selectedValue, handler becomes onSelect and action becomes onConfirm.
     */
    public ReasonListCard(
            String heading,
            ArrayList rows,
            String selected,
            Function1 handler,
            String currentVoice,
            Function1 action,
            boolean enabled,
            Language strings,
            boolean expanded) {
        this.text = heading;
        this.items = rows;
        this.selectedId = selected;
        this.onSelect = handler;
        this.selectedValue = currentVoice;
        this.onConfirm = action;
        this.enabled = enabled;
        this.resolver = strings;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object numberValue) {
        Composer composer2 = (Composer) composer;
        int flags = (Integer) numberValue;
        // When the flag test shows no change and the composer is skipping, the whole card is
        // skipped and its previous output kept.
        if ((flags & 17) == 16 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            Modifier.Companion modifier = Modifier.Companion;
            // The same 8 is reused for each row's padding, so changing it moves both the card and
            // its rows.
            float padding = 8;
            Modifier paddedModifier = ScreenCompat.padding(modifier, 0.0F, padding, 1);
            Arrangement.Vertical vertical = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal start = Alignment.Companion.getStart();
            // Column children are placed from the top and start-aligned; this measure policy is
            // set on the node created below.
            MeasurePolicy column = ColumnKt.columnMeasurePolicy(vertical, start, composer2, 0);
            int n = composer2.getCompoundKeyHash();
            CompositionLocalMap locals = composer2.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer2, paddedModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // Node setup runs in a fixed order. It starts the reusable node, creates it on first
            // insert or reuses the existing one, then sets the measure policy, the composition
            // locals, the key hash and the modifier. The matching endNode is the last call of the
            // else branch.
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(factory);
            } else {
                composer2.useNode();
            }
            NodeCompat.set(column, ComposeUiNode.Companion.getSetMeasurePolicy(), composer2);
            NodeCompat.set(locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer2);
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only on insert, or when the remembered hash differs from the
            // current compound key. This avoids a repeat write on ordinary recompositions.
            if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(),
                    Integer.valueOf(n))) {
                NodeCompat.setKeyHash(n, composer2, setHash);
            }
            NodeCompat.set(materialized, ComposeUiNode.Companion.getSetModifier(), composer2);
            TextStyle titleStyle = MaterialTheme.INSTANCE.getTypography(composer2, 0).getTitleMedium();
            // Title padding is 16 and 4 via ScreenCompat, and the text uses titleMedium from the
            // current theme.
            Modifier titleModifier = ScreenCompat.padding(modifier, 16, 4);
            UiCompat.text(this.text,
                    titleModifier,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    titleStyle,
                    composer2,
                    48,
                    0,
                    65532);
            // One replace group wraps the whole loop, so the row count can change between
            // compositions without disturbing the slots that follow.
            composer2.startReplaceGroup(2055458417);
            for (VoiceInfo voiceInfo : (ArrayList<VoiceInfo>) this.items) {
                String str = voiceInfo.id;
                // A null selectedId matches only a row whose id is also null.
                boolean z = Intrinsics.areEqual(this.selectedId,
                        str);
                Modifier fullWidth = SizeKt.fillMaxWidth(modifier, 1.0f);
                Function1 onSelect = this.onSelect;
                // Remembered slots are read by position. Each row must read them in the same order
                // on every pass: row click, row key hash, radio click, column key hash, confirm
                // click.
                boolean rowChanged = composer2.changedInstance(onSelect) | composer2.changedInstance(voiceInfo);
                Object rowClick = composer2.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (rowChanged || rowClick == empty) {
                    // Selector 0 marks the whole-row click; the radio uses 1 and the icon button
                    // 2. All three are built from VoiceRowAction with the same entry.
                    rowClick = new VoiceRowAction(onSelect, voiceInfo, 0);
                    composer2.updateRememberedValue(rowClick);
                }
                Modifier rowModifier = ScreenCompat.padding(ScreenCompat.clickable(fullWidth,
                        false,
                        null,
                        (Function0) rowClick,
                        7), padding, 0.0f, 2);
                Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                // Row children start at the row's start and are centered vertically, so the radio,
                // text column and icon button line up.
                MeasurePolicy row = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer2, 48);
                int i = composer2.getCompoundKeyHash();
                CompositionLocalMap rowLocals = composer2.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer2, rowModifier);
                ComposeUiNode.Companion.getClass();
                Function0 rowFactory = ComposeUiNode.Companion.getConstructor();
                composer2.startReusableNode();
                if (composer2.getInserting()) {
                    composer2.createNode(rowFactory);
                } else {
                    composer2.useNode();
                }
                Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                NodeCompat.set(row, setPolicy, composer2);
                Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                NodeCompat.set(rowLocals, setLocals, composer2);
                Function2 setRowHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(),
                        Integer.valueOf(i))) {
                    NodeCompat.setKeyHash(i, composer2, setRowHash);
                }
                Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                NodeCompat.set(rowMaterialized, setModifier, composer2);
                // The radio is checked only for the row whose id equals selectedValue.
                boolean z2 = voiceInfo.id.equals(this.selectedValue);
                boolean radioChanged = composer2.changedInstance(onSelect) | composer2.changedInstance(voiceInfo);
                Object event = composer2.rememberedValue();
                if (radioChanged || event == empty) {
                    event = new VoiceRowAction(onSelect, voiceInfo, 1);
                    composer2.updateRememberedValue(event);
                }
                RadioButtonKt.RadioButton(z2, (Function0) event, null, false, null, null, composer2, 0, 60);
                // Weight 1 with fill true gives the text column all width left after the radio and
                // the icon button, keeping the icon button at the row's end.
                Modifier weighted = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
                MeasurePolicy textColumn = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                        start,
                        composer2,
                        0);
                int i2 = composer2.getCompoundKeyHash();
                CompositionLocalMap columnLocals = composer2.getCurrentCompositionLocalMap();
                Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer2, weighted);
                composer2.startReusableNode();
                if (composer2.getInserting()) {
                    // The inner column is created with the same ComposeUiNode constructor and the
                    // setters fetched for the row.
                    composer2.createNode(rowFactory);
                } else {
                    composer2.useNode();
                }
                NodeCompat.set(textColumn, setPolicy, composer2);
                NodeCompat.set(columnLocals, setLocals, composer2);
                if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(),
                        Integer.valueOf(i2))) {
                    NodeCompat.setKeyHash(i2, composer2, setRowHash);
                }
                NodeCompat.set(columnMaterialized, setModifier, composer2);
                String nameAr = voiceInfo.nameAr;
                String nameEn = voiceInfo.nameEn;
                Language resolver = this.resolver;
                // Name and description each go through resolver.localized with the entry's two
                // variants: nameAr and nameEn here, descriptionAr and descriptionEn below.
                String name = resolver.localized(nameAr, nameEn);
                ProvidableCompositionLocal typography = TypographyKt.getLocalTypography();
                UiCompat.text(name,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        ((Typography) composer2.consume(typography)).getBodyLarge(),
                        composer2,
                        0,
                        0,
                        65534);
                String description = resolver.localized(voiceInfo.descriptionAr, voiceInfo.descriptionEn);
                TextStyle descriptionStyle = ((Typography) composer2.consume(typography)).getBodySmall();
                // The description is drawn in bodySmall with the scheme's onSurfaceVariant color,
                // under the bodyLarge name.
                long j = EditorCompat.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer2, 0));
                UiCompat.text(description,
                        null,
                        j,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        descriptionStyle,
                        composer2,
                        0,
                        0,
                        65530);
                // Closes the text column; the row stays open, so the icon button becomes its last
                // child.
                composer2.endNode();
                boolean z3 = this.enabled;
                Function1 onConfirm = this.onConfirm;
                // The confirm handler is keyed on onConfirm, not onSelect, plus the entry.
                boolean confirmChanged = composer2.changedInstance(onConfirm) | composer2.changedInstance(voiceInfo);
                Object action = composer2.rememberedValue();
                if (confirmChanged || action == empty) {
                    action = new VoiceRowAction(onConfirm, voiceInfo, 2);
                    composer2.updateRememberedValue(action);
                }
                // The icon content depends on whether this row matches selectedId, on expanded and
                // on the resolver.
                Function2 composable = ComposableLambdaKt.rememberComposableLambda(-1353737492,
                        new VoiceRowButtonContent(z,
                                this.expanded,
                                resolver),
                        composer2);
                IconButtonKt.IconButton((Function0) action,
                        null,
                        z3,
                        null,
                        null,
                        null,
                        composable,
                        composer2,
                        1572864,
                        58);
                // Closes the row; the outer column is closed only after the loop's replace group
                // ends.
                composer2.endNode();
            }
            composer2.endReplaceGroup();
            composer2.endNode();
        }
        return kotlin.Unit.INSTANCE;
    }
}
