/*
 * Provides Compose content for two action buttons and for one selectable prompt-mode card; the
 * constructor that built the instance fixes which branch runs. Modes 0 and 1 read shared
 * MutableState values during composition, so the label recomposes when the busy, firmware or
 * device state changes. Mode 2 builds a row with a radio button and a heading, followed by a
 * weighted column holding a title and a description, and it emits the layout nodes by hand. The
 * three generic fields hold different things per mode, and each branch casts them back to the
 * types its constructor stored.
 */
package app.assistant3;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.assistant2.DeviceInfo;
import app.assistant2.DeviceType;
import app.ui.UiCompat;
import app.assistant.PromptMode;
import app.chat.Language;
import app.localmodels.NodeCompat;
import app.screens.ScreenCompat;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.RadioButtonKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonLabelContent implements Function3 {
    /**
     * Set only by the constructors: 0 for the compile label, 1 for the flash label and 2 for the
     * prompt-mode card.
     */
    public final int mode;
    /**
     * A busy Boolean state in modes 0 and 1, a PromptMode in mode 2.
     */
    public final Object primary;
    /**
     * A firmware byte-array state in mode 0, a DeviceInfo state in mode 1 and a Language in mode
     * 2.
     */
    public final Object secondary;
    /**
     * Means isArabic in modes 0 and 1, and whether the radio button is selected in mode 2.
     */
    public final boolean flag;

    /**
     * Builds the compile-button label; the firmware state must hold a byte array or null.
     */
    public ButtonLabelContent(MutableState busy, MutableState firmware, boolean isArabic) {
        mode = 0;
        primary = busy;
        this.secondary = firmware;
        flag = isArabic;
    }

    /**
     * Builds the flash-button label; the device state must hold a DeviceInfo, and its value is
     * read in each composition where busy is false.
     */
    public ButtonLabelContent(MutableState busy, boolean isArabic, MutableState device) {
        mode = 1;
        primary = busy;
        flag = isArabic;
        this.secondary = device;
    }

    /**
     * Builds the prompt-mode card; selected drives the radio button, and language picks the title
     * and description text.
     */
    public ButtonLabelContent(boolean selected, PromptMode promptMode, Language language) {
        mode = 2;
        flag = selected;
        primary = promptMode;
        this.secondary = language;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                {
                    RowScope rowScope = (RowScope) scope;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        boolean busy = (Boolean) ((MutableState) primary).getValue();
                        boolean isArabic = flag;
                        // The working text shows only while busy is true and no firmware bytes are
                        // present. For example, busy true with bytes already set still shows the
                        // compile label, and busy false always does.
                        UiCompat.text(busy && (byte[]) ((MutableState) this.secondary).getValue() == null
                                ? isArabic ? "\u062c\u0627\u0631\u064d \u0627\u0644\u0639\u0645\u0644..." : "Working..."
                                : isArabic ? "\u062a\u0631\u062c\u0645\u0629" : "Compile", null, 0L, 0L, null, null, 0L, null,
                                0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    RowScope rowScope = (RowScope) scope;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        boolean busy = (Boolean) ((MutableState) primary).getValue();
                        boolean isArabic = flag;
                        // Busy takes priority over the device type: while busy the working text
                        // shows whatever the board is. Otherwise a UF2 device gets the copy label
                        // and any other type gets the flash label.
                        UiCompat.text(busy
                                ? isArabic ? "\u062c\u0627\u0631\u064d \u0627\u0644\u0639\u0645\u0644..." : "Working..."
                                : ((DeviceInfo) ((MutableState) this.secondary).getValue()).type == DeviceType.UF2
                                ? isArabic ? "\u0646\u0633\u062e \u0625\u0644\u0649 Pico" : "Copy to Pico"
                                : isArabic ? "\u0628\u0631\u0645\u062c\u0629 \u0627\u0644\u0644\u0648\u062d\u0629"
                                : "Flash board", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                                131070);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ColumnScope columnScope = (ColumnScope) scope;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(columnScope, "$this$Card");
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier.Companion modifier = Modifier.Companion;
                        // The row fills the card width, with padding of 12 applied through
                        // NodeCompat.
                        Modifier rowModifier = NodeCompat.padding(SizeKt.fillMaxWidth(modifier,
                                1.0F), 12);
                        Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
                        int rowHash = composer.getCompoundKeyHash();
                        CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                        ComposeUiNode.Companion.getClass();
                        Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                        // Opens the row's layout node, creating a new one on first composition and
                        // reusing the existing one afterwards. It stays open until the second
                        // endNode below, so the radio button, the heading and the column all
                        // become its children.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        NodeCompat.set(rowPolicy, setPolicy, composer);
                        Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        NodeCompat.set(rowLocals, setLocals, composer);
                        Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // The key hash is written on insertion, and otherwise only when it differs
                        // from the remembered one, so the node is not updated needlessly.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                            NodeCompat.setKeyHash(rowHash, composer, setHash);
                        }
                        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                        NodeCompat.set(rowMaterialized, setModifier, composer);
                        // The radio button gets flag as its selected value and null as its click
                        // handler.
                        RadioButtonKt.RadioButton(flag, null, null, false, null, null, composer, 48, 60);
                        PromptMode promptMode = (PromptMode) primary;
                        String label = promptMode.label;
                        Modifier labelModifier = ScreenCompat.padding(modifier, 10, 0.0F, 2);
                        ProvidableCompositionLocal typography = TypographyKt.getLocalTypography();
                        UiCompat.text(label, labelModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                ((Typography) composer.consume(typography)).getHeadlineSmall(), composer, 48, 0, 65532);
                        // Weight 1 with fill true makes the column take the row width left over
                        // after the radio button and the heading.
                        Modifier columnModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                        int columnHash = composer.getCompoundKeyHash();
                        CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                        Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                        // Opens the nested column node the same way, reusing the row's node
                        // factory and setters.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeCompat.set(columnPolicy, setPolicy, composer);
                        NodeCompat.set(columnLocals, setLocals, composer);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                            NodeCompat.setKeyHash(columnHash, composer, setHash);
                        }
                        NodeCompat.set(columnMaterialized, setModifier, composer);
                        Language language = (Language) this.secondary;
                        // Both the title and the description depend on language: the title comes
                        // from labelFor, and the description comes from translating the prompt
                        // mode's text and detail.
                        UiCompat.text(promptMode.labelFor(language), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                ((Typography) composer.consume(typography)).getTitleMedium(), composer, 0, 0, 65534);
                        UiCompat.text(language.translate(promptMode.text, promptMode.detail), null, 0L, 0L, null, null, 0L, null,
                                0L, 0, false, 0, 0, ((Typography) composer.consume(typography)).getBodySmall(), composer, 0, 0, 65534);
                        // The first endNode closes the column and the second closes the row,
                        // matching the two startReusableNode calls in reverse order.
                        composer.endNode();
                        composer.endNode();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
