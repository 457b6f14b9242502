/*
 * Builds the inside of a card for one Routine as a Compose content lambda. It emits a centred row
 * whose weighted column shows the routine's name and its step count, followed by three icon
 * buttons. The first and third buttons run TextActionCallbacks that hand the routine's name to the
 * click callback and the delete callback. The second runs an ActionCallback built from the routine
 * and the four editor states. Callbacks are remembered and rebuilt only when their keys change.
 * The column's node must close before the buttons are emitted so that they become children of the
 * row.
 */
package app.assist;

import java.util.List;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import app.localmodels.ActionCallback;
import app.localmodels.NodeCompat;
import app.screens.ScreenCompat;
import app.ui.EditorCompat;
import app.ui.UiCompat;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import app.assistant.Routine;
import app.chat.Language;
import app.assistant.ui.ChatUiContentLambda;
import app.MessageFormatter;

/**
 * Content of a saved routine's card: its name, the number of commands it holds
 * and three action buttons.
 */
public final class CommandsCardContent implements Function3 {
    public final Object commandsInfoHolder = null;
    /**
     * Supplies the name and step count shown on the card, and is the changedInstance key for all
     * three remembered callbacks.
     */
    public final Routine commandsInfo;
    public final Language strings;
    /**
     * This state and the next three are never read here. They are handed unchanged, with the
     * routine, to the second button's ActionCallback.
     */
    public final MutableState editorState;
    public final MutableState editorNameState;
    public final MutableState editorStepsState;
    public final MutableState editorVisibleState;
    /**
     * Called with the routine's name through a kind-1 TextActionCallback on the third button.
     */
    public final Function1 onCommandDelete;
    /**
     * Called with the routine's name through a kind-0 TextActionCallback on the first button.
     */
    public final Function1 onCommandClick;

    /**
     * The parameter order differs from the field order; callers must pass the callbacks first and
     * third, and the states last.
     */
    public CommandsCardContent(
            Function1 onCommandClick,
            Routine routine,
            Function1 onCommandDelete,
            Language strings,
            MutableState editorState,
            MutableState editorNameState,
            MutableState editorStepsState,
            MutableState editorVisibleState
    ) {
        this.onCommandClick = onCommandClick;
        this.commandsInfo = routine;
        this.onCommandDelete = onCommandDelete;
        this.strings = strings;
        this.editorState = editorState;
        this.editorNameState = editorNameState;
        this.editorStepsState = editorStepsState;
        this.editorVisibleState = editorVisibleState;
    }


    /**
     * The untyped arguments are cast back to the card's ColumnScope, the Composer and the boxed
     * int flags.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ColumnScope scope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) changedArg;
        Intrinsics.checkNotNullParameter(scope, "$this$Card");
        // Returns early with no nodes emitted, which keeps the card's current contents.
        if ((intValue & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
        float f = 4;
        // Padding of 16 in the first slot and 4 in the other three.
        Modifier paddedModifier = ScreenCompat.padding(modifier, 16, f, f, f);
        Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
        // The row places children from the start and centres them vertically, so the buttons line
        // up with the two text lines.
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment, composer, 48);

        int rowKeyHash = composer.getCompoundKeyHash();
        CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
        Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
        ComposeUiNode.Companion.getClass();
        Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(nodeFactory);
        } else {
            composer.useNode();
        }
        NodeCompat.set(rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
        NodeCompat.set(rowLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The key hash is written only on insertion or when it differs from the remembered value.
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowKeyHash))) {
            NodeCompat.setKeyHash(rowKeyHash, composer, setKeyHash);
        }
        NodeCompat.set(rowMaterialized, ComposeUiNode.Companion.getSetModifier(), composer);
        // A weight of 1 with fill true gives the text column all width the buttons don't need,
        // which pushes the three buttons to the end of the row.
        Modifier columnModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);

        // The column is a child node of the row and reuses the row's node factory and key hash
        // setter.
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
        int columnKeyHash = composer.getCompoundKeyHash();
        CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
        Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
        composer.startReusableNode();

        if (composer.getInserting()) {
            composer.createNode(nodeFactory);
        } else {
            composer.useNode();
        }
        NodeCompat.set(columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
        NodeCompat.set(columnLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(columnKeyHash))) {
            NodeCompat.setKeyHash(columnKeyHash, composer, setKeyHash);
        }
        NodeCompat.set(columnMaterialized, ComposeUiNode.Companion.getSetModifier(), composer);

        Routine routine = this.commandsInfo;
        String routineName = routine.name;
        // One typography lookup serves both text lines.
        Typography localTypography = MaterialTheme.INSTANCE.getTypography(composer, 0);

        UiCompat.text(
                routineName,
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
                localTypography.getTitleMedium(),
                composer,
                0,
                0,
                65534
        );

        // Both count strings are built from the step list's size before strings.text picks one.
        // For example, three steps give "3 commands" as the second alternative.
        List list = routine.steps;
        String countArabic = list.size() + " \u0623\u0648\u0627\u0645\u0631";
        String countEnglish = list.size() + " commands";
        Language strings = this.strings;
        String countText = strings.text(countArabic, countEnglish);
        TextStyle countStyle = localTypography.getBodySmall();
        // Unlike the name line, this call passes a colour, the scheme's onSurfaceVariant, so the
        // count reads as secondary text.
        UiCompat.text(
                countText,
                null,
                EditorCompat.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 0)),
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
                countStyle,
                composer,
                0,
                0,
                65530
        );

        // Closes the text column; every IconButton after this is a direct child of the row.
        composer.endNode();
        Function1 onCommandClick = this.onCommandClick;
        // Keyed on both the callback and the routine, with non-short-circuit | so both checks use
        // their slots on every pass.
        boolean changed = composer.changed(onCommandClick) | composer.changedInstance(routine);
        Object rememberedValue = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (changed || rememberedValue == empty) {
            rememberedValue = new TextActionCallback(onCommandClick, routine, 0);
            composer.updateRememberedValue(rememberedValue);
        }
        // The button's icon content is a remembered ChatUiContentLambda built from strings and the
        // number 23; the other buttons use 24 and 25.
        IconButtonKt.IconButton((Function0) rememberedValue, null, false, null, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1385328603, true, new ChatUiContentLambda(strings, 23), composer, 54), composer, 1572864, 62);
        // This action is keyed only on the routine; the editor states are read from the fields
        // when the action is rebuilt.
        boolean changed2 = composer.changedInstance(routine);
        Object rememberedValue2 = composer.rememberedValue();
        if (changed2 || rememberedValue2 == empty) {
            MutableState stepsState = this.editorStepsState;
            MutableState visibleState = this.editorVisibleState;
            MutableState routineState = this.editorState;
            MutableState nameState = this.editorNameState;
            // The action gets the routine, the four editor states and the kind 3.
            rememberedValue2 = new ActionCallback(routine, routineState, nameState, stepsState, visibleState, 3);
            composer.updateRememberedValue(rememberedValue2);
        }
        IconButtonKt.IconButton((Function0) rememberedValue2, null, false, null, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-221909042, true, new ChatUiContentLambda(strings, 24), composer, 54), composer, 1572864, 62);
        Function1 onCommandDelete = this.onCommandDelete;
        // Built the same way as the first button's action, but with the delete callback and kind
        // 1.
        boolean changed3 = composer.changed(onCommandDelete) | composer.changedInstance(routine);
        Object rememberedValue3 = composer.rememberedValue();
        if (changed3 || rememberedValue3 == empty) {
            rememberedValue3 = new TextActionCallback(onCommandDelete, routine, 1);
            composer.updateRememberedValue(rememberedValue3);
        }
        IconButtonKt.IconButton((Function0) rememberedValue3, null, false, null, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1251183891, true, new ChatUiContentLambda(strings, 25), composer, 54), composer, 1572864, 62);
        // Closes the row opened at the start of invoke.
        composer.endNode();
        return kotlin.Unit.INSTANCE;
    }
}
