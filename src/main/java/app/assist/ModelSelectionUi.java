/*
 * Builds the assistant's provider and model selection screens as composable functions.
 * enginesSheetDialog opens a modal bottom sheet whose content is EnginesSheet, fed by the settings
 * collected from ProviderSettings.stateFlow. providerCard draws one card per AiProvider, and its
 * border and background show whether that provider is the selected one. modelSelector shows the
 * current model id on an outlined button with a dropdown. Each function compares its arguments
 * with the previous composition to skip work, and registers a restart lambda so it can be re-run
 * on its own with the same arguments.
 */
package app.assist;

import app.assistant.AiProvider;
import app.assistant.AiSettingsState;
import app.assistant.ProviderSettings;
import app.assistant.ui.DialogRestartLambda;
import app.assistant.ui.SettingsDialogLambda;
import app.chat.Language;
import app.localmodels.ModelStateUpdater;
import app.localmodels.NodeCompat;
import app.screens.ScreenCompat;
import app.ui.EditorCompat;
import app.ui.UiCompat;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public abstract class ModelSelectionUi {
    /**
     * A packed color value converted once by ScreenCompat.argb when the class loads.
     */
    public static final long accentColor = ScreenCompat.argb(4281236786L);

    /**
     * The action is passed to the sheet as its dismiss request, and i3 carries the caller's
     * changed flags.
     */
    public static final void enginesSheetDialog(final Language language, final Function0 action, Composer composer, final int i3) {
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(action, "onDismiss");
        composer = composer.startRestartGroup(609712609);
        // Each parameter owns a group of flag bits: 4 marks language as changed and 2 as unchanged
        // since the last composition.
        int i4 = i3 | (composer.changed(language.ordinal()) ? 4 : 2);
        // Work is skipped only when the masked bits read as all unchanged and the composer allows
        // skipping. For example, caller flags 16 with an unchanged language give 18, and 18 & 19 =
        // 18, so the group is skipped. A changed language gives 20 & 19 = 16, so the function
        // recomposes.
        if ((i4 & 19) != 18 || !composer.getSkipping()) {
            // Collecting the flow as State makes the sheet recompose whenever the provider
            // settings change.
            State settingsState = SnapshotStateKt.collectAsState(ProviderSettings.stateFlow, null, null, composer, 0, 3);
            // The sheet state is created with the partially expanded state skipped, so the sheet
            // opens fully.
            ScreenCompat.modalBottomSheet(action, null, ModalBottomSheetKt.rememberModalBottomSheetState(true, null, composer, 6, 2), (Function3) ComposableLambdaKt.rememberComposableLambda(1998798244, true, new EnginesSheet(language, settingsState, 0), composer, 54), composer, i4 & 14);
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in the group read state. Otherwise the lambda
        // lets the runtime re-run this function alone with the same language, action and flags.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DialogRestartLambda(language, action, i3, 2));
        }
    }

    public static final void providerCard(final AiProvider aiProvider, final Language language, final AiSettingsState aiSettingsState, Composer composer, final int i) {
        composer = composer.startRestartGroup(-1332979940);
        // The three parameters use the bit pairs 4/2, 32/16 and 256/128. The settings object is
        // compared by equality, while the enums are compared by ordinal.
        int i3 = i | (composer.changed(aiProvider.ordinal()) ? 4 : 2) | (composer.changed(language.ordinal()) ? 32 : 16) | (composer.changed(aiSettingsState) ? 256 : 128);
        // 146 is 2 + 16 + 128, meaning all three arguments are unchanged; only then, and only if
        // the composer allows it, is the card skipped.
        if ((i3 & 147) != 146 || !composer.getSkipping()) {
            // The card is active when the settings' selected provider is this one, compared by
            // identity.
            boolean isActive = aiSettingsState.selected == aiProvider;
            int i4 = aiProvider.ordinal();
            long iconColor;
            // The color is chosen by ordinal for ordinals 0 to 5, and any other ordinal throws
            // NoWhenBranchMatchedException. Adding a provider therefore needs a branch here and in
            // the description switch below.
            if (i4 == 0) {
                iconColor = ScreenCompat.argb(4282549748L);
            } else if (i4 == 1) {
                iconColor = ScreenCompat.argb(4279280511L);
            } else if (i4 == 2) {
                iconColor = ScreenCompat.argb(4292441943L);
            } else if (i4 == 3) {
                iconColor = ScreenCompat.argb(4283263998L);
            } else if (i4 == 4) {
                iconColor = ScreenCompat.argb(4294266934L);
            } else {
                if (i4 != 5) {
                    throw new NoWhenBranchMatchedException();
                }
                iconColor = ScreenCompat.argb(4285226215L);
            }

            String description;
            int i5 = aiProvider.ordinal();
            // Each description passes an Arabic text and an English text to language.pick.
            if (i5 == 0) {
                description = language.pick("سريع جداً، ممتاز للبحث والرؤية الحية.", "Fast, great for search & vision.");
            } else if (i5 == 1) {
                description = language.pick("ذكي ومتوازن، ممتاز للمحادثات المعقدة.", "Smart, great for complex chats.");
            } else if (i5 == 2) {
                description = language.pick("خبير البرمجة، الأفضل لتحليل وتعديل الأكواد.", "Coding expert, best for code.");
            } else if (i5 == 3) {
                description = language.pick("اقتصادي وسريع، قوي في الاستدلال والبرمجة.", "Fast and efficient, strong at reasoning & code.");
            } else if (i5 == 4) {
                description = language.pick("نماذج GPT-OSS وQwen؛ الاستخدام يُحاسب من Groq.", "Fast GPT-OSS and Qwen models; provider usage is billed.");
            } else if (i5 == 5) {
                description = language.pick("نماذج مجانية متعددة من OpenRouter.", "Multiple free models from OpenRouter.");
            } else {
                throw new NoWhenBranchMatchedException();
            }

            Modifier cardModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            Shape cardShape = ScreenCompat.roundedCorner(16);
            BorderStroke border;
            // Both branches open and close a replace group with its own key, so the composer keeps
            // the two shapes apart when the selection flips. The inactive branch reads the theme's
            // color scheme inside its group.
            if (isActive) {
                composer.startReplaceGroup(-1093419626);
                composer.endReplaceGroup();
                // Active cards get a border of width 2 in the provider color; inactive ones get a
                // border of width 1 in the outline-variant color.
                border = ScreenCompat.borderStroke(2, iconColor);
            } else {
                composer.startReplaceGroup(-1093418568);
                border = ScreenCompat.borderStroke(1, ScreenCompat.outlineVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 0)));
                composer.endReplaceGroup();
            }
            long background;
            if (isActive) {
                composer.startReplaceGroup(-1093413617);
                composer.endReplaceGroup();
                // The active background is the provider color at 0.1 alpha; inactive cards use the
                // theme surface.
                background = UiCompat.withAlpha(0.1f, iconColor);
            } else {
                composer.startReplaceGroup(-1093411997);
                background = EditorCompat.surface(MaterialTheme.INSTANCE.getColorScheme(composer, 0));
                composer.endReplaceGroup();
            }
            // The card body is a remembered composable lambda built from the color, active flag,
            // provider, description, language and settings.
            CardKt.Card(cardModifier, cardShape, ScreenCompat.cardColors(background, composer, 0), null, border, (Function3) ComposableLambdaKt.rememberComposableLambda(919845354, true, new StatusCard(iconColor, isActive, aiProvider, description, language, aiSettingsState), composer, 54), composer, 196614, 8);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Re-runs providerCard with the same arguments; the trailing 0 here differs from the 1
            // used by modelSelector.
            scope.updateScope(new SheetBodyAction(aiProvider, language, aiSettingsState, i, 0));
        }
    }

    public static final void modelSelector(final AiProvider aiProvider, final Language language, final AiSettingsState aiSettingsState, Composer composer, final int i) {
        composer = composer.startRestartGroup(-568724059);
        int i3 = i | (composer.changed(aiProvider.ordinal()) ? 4 : 2) | (composer.changed(language.ordinal()) ? 32 : 16) | (composer.changed(aiSettingsState) ? 256 : 128);
        if ((i3 & 147) != 146 || !composer.getSkipping()) {
            // Remembered values are read back by position, so the order of rememberedValue calls
            // must stay the same on every composition. The first pass finds Empty and stores a new
            // value.
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                // The dropdown's open flag starts as false and survives recompositions.
                remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered);
            }
            MutableState expandedState = (MutableState) remembered;
            // Falls back to the provider's defaultModel when the settings map has no entry for
            // this provider.
            String selectedId = (String) aiSettingsState.models.get(aiProvider);
            if (selectedId == null) {
                selectedId = aiProvider.defaultModel;
            }

            Modifier.Companion baseModifier = Modifier.Companion;
            // The steps that follow build a top-start box layout node by hand. The measure policy,
            // composition locals, key hash and modifier are set on the node before its children
            // are emitted.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int i5 = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, baseModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // A new node is created only while inserting; otherwise the existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeCompat.set(measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
            NodeCompat.set(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The compound key hash is written when inserting, or when it differs from the
            // remembered value.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), i5)) {
                NodeCompat.setKeyHash(i5, composer, setCompositeKeyHash);
            }
            NodeCompat.set(materializedModifier, ComposeUiNode.Companion.getSetModifier(), composer);
            Object next = composer.rememberedValue();
            if (next == empty) {
                // The button's click handler is built once and remembered around the expanded
                // state. The two updaters differ only in their second argument, 23 here and 24
                // below.
                next = new ModelStateUpdater(expandedState, 23);
                composer.updateRememberedValue(next);
            }
            // The button label lambda receives the language and the selected model id.
            ButtonKt.OutlinedButton((Function0) next, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-954755939, true, new SettingsDialogLambda(language, 3, selectedId), composer, 54), composer, 805306374, 510);
            // Reading the state here makes this function recompose when the flag changes.
            boolean expanded = (Boolean) expandedState.getValue();
            Object next2 = composer.rememberedValue();
            if (next2 == empty) {
                next2 = new ModelStateUpdater(expandedState, 24);
                composer.updateRememberedValue(next2);
            }
            // The menu content lambda is given the provider and the expanded state.
            ScreenCompat.dropdownMenu(expanded, (Function0) next2, null, 0L, null, null, null, 0L, 0.0f, 0.0f, (Function3) ComposableLambdaKt.rememberComposableLambda(-1899696560, true, new SettingsDialogLambda(aiProvider, 4, expandedState), composer, 54), composer, 48);
            // Closes the node opened by startReusableNode; the two calls must stay paired.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SheetBodyAction(aiProvider, language, aiSettingsState, i, 1));
        }
    }
}
