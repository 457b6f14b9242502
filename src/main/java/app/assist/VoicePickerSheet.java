/*
 * Composes a scrolling, padded column that explains the voice options and offers a switch for
 * human voices. It reads humanEnabled and voiceId from settingsState, the playback error flag from
 * playbackFailed, and the list inputs from selectedVoice and showAdvanced, so a change to any of
 * them recomposes this sheet. When human voices are on, CollectionUtils.voiceSection draws a
 * female and a male section from VoiceCatalog, each with its own remembered select and filter
 * callbacks. Otherwise a single line names the phone's built-in voice. Each conditional branch
 * opens and closes a replace group, so the composer's slots keep their positions whichever branch
 * runs.
 */
package app.assist;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.WindowInsetsPadding_skikoKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import app.localmodels.NodeCompat;
import app.screens.ScreenCompat;
import app.ui.UiCompat;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import app.chat.Language;
import app.voice.VoiceCatalog;
import app.voice.VoiceSettingsState;
import callbacks.ActionAdapter;
import java.util.ArrayList;
import voicelist.CollectionUtils;
import app.MessageFormatter;

// Content of the voice bottom sheet: a switch for human voices, warnings about
// a missing key or failed playback, and the female and male voice lists.
public final class VoicePickerSheet implements Function3 {
    public final Language strings;
    /**
     * Drives the missing-key warning and is captured by both select callbacks.
     */
    public final boolean hasKey;
    /**
     * Passed into the select and filter callbacks of both voice sections.
     */
    public final Function1 onVoiceSelected;
    /**
     * Wrapped by ActionAdapter as the switch's change handler and passed to both filter actions.
     */
    public final Function0 onAddKey;
    /**
     * Holds a VoiceSettingsState; it is reread at each use, so every read sees the current value.
     */
    public final MutableState settingsState;
    /**
     * When true, an error line about playback is shown, whether or not human voices are on.
     */
    public final MutableState playbackFailed;
    /**
     * Holds the selected voice as a String for both sections; the state object itself goes to the
     * filter actions.
     */
    public final MutableState selectedVoice;
    /**
     * Boolean passed to both sections as their advanced flag.
     */
    public final MutableState showAdvanced;

    public VoicePickerSheet(Language strings, boolean hasKey, Function1 onVoiceSelected, Function0 onAddKey, MutableState settingsState, MutableState playbackFailed, MutableState selectedVoice, MutableState showAdvanced) {
        this.strings = strings;
        this.hasKey = hasKey;
        this.onVoiceSelected = onVoiceSelected;
        this.onAddKey = onAddKey;
        this.settingsState = settingsState;
        this.playbackFailed = playbackFailed;
        this.selectedVoice = selectedVoice;
        this.showAdvanced = showAdvanced;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Skips the body when the masked changed bits equal 16 and the composer allows skipping.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifierBase = Modifier.Companion;
            // The padding and inset modifiers come after verticalScroll, so they apply inside the
            // scrolling content and scroll with it. The final padding of 24 is added after the
            // navigation bar insets.
            Modifier columnModifier = ScreenCompat.padding(WindowInsetsPadding_skikoKt.navigationBarsPadding(ScreenCompat.padding(ScrollKt.verticalScroll(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifierBase,
                    1.0F), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false), 16, 0.0F)), 0.0F, 0.0F, 0.0F, 24);
            Arrangement.Vertical startArrangement = Arrangement.INSTANCE.getTop();
            // Column children are spaced by 12 and aligned at the start.
            MeasurePolicy columnMeasure = ColumnKt.columnMeasurePolicy(ScreenCompat.spacedBy(12), Alignment.Companion.getStart(), composer, 6);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Emit the column layout node
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            NodeCompat.set(columnMeasure, setMeasurePolicy, composer);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            NodeCompat.set(locals, setLocals, composer);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written on insertion, or when it differs from the composer's stored
            // value.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                NodeCompat.setKeyHash(keyHash, composer, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            NodeCompat.set(materialized, setModifier, composer);
            Language strings = this.strings;
            UiCompat.text(strings.pick("الصوت", "Voice"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0,
                    0, MaterialTheme.INSTANCE.getTypography(composer, 0).getTitleLarge(), composer, 0, 0, 65534);
            UiCompat.text(strings.pick("اختر صوتاً بشرياً (نسائياً أو رجالياً) ينطق به المساعد. هذه الأصوات تحتاج إنترنت ومفتاح Gemini، ويُرسل نص الرد إلى Google لتحويله إلى صوت. وعند تعذّر ذلك يُستخدم صوت الهاتف تلقائياً.",
                    "Pick the human voice (female or male) the assistant speaks with. These voices need internet and a Gemini key, and the reply text is sent to Google to be turned into speech. If that isn't possible, the phone's own voice is used automatically."),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, 0).getBodySmall(), composer, 0, 0, 65534);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowMeasure = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int rowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifierBase);
            // Emit the row layout node
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeCompat.set(rowMeasure, setMeasurePolicy, composer);
            NodeCompat.set(rowLocals, setLocals, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                NodeCompat.setKeyHash(rowKeyHash, composer, setKeyHash);
            }
            NodeCompat.set(rowModifier, setModifier, composer);
            // Weight 1 with fill gives the label all the row width the switch leaves, pushing the
            // switch to the end.
            UiCompat.text(strings.pick("أصوات بشرية حقيقية", "Real human voices"), RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, 0).getBodyLarge(),
                    composer, 0, 0, 65532);
            State settings = settingsState;
            boolean humanEnabled = ((VoiceSettingsState) settings.getValue()).humanEnabled;
            Function0 onAddKey = this.onAddKey;
            boolean addKeyChanged = composer.changedInstance(onAddKey);
            Object toggleHandler = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The switch handler is ActionAdapter(onAddKey, 1); it is rebuilt only when the
            // onAddKey instance changes, and otherwise the remembered one is reused.
            if (addKeyChanged || toggleHandler == empty) {
                toggleHandler = new ActionAdapter(onAddKey, 1);
                composer.updateRememberedValue(toggleHandler);
            }
            SwitchKt.Switch(humanEnabled, (Function1) toggleHandler, null, null, false, null, null, composer, 0, 124);
            composer.endNode();
            boolean humanOn = ((VoiceSettingsState) settings.getValue()).humanEnabled;
            boolean hasKey = this.hasKey;
            // The warning appears only when human voices are on and there is no key; with no key
            // and human voices off, nothing is shown.
            if (humanOn && !hasKey) {
                composer.startReplaceGroup(-1607386122);
                String message = strings.pick("لا يوجد مفتاح Gemini. أضفه من «نماذج الذكاء الاصطناعي» ليعمل الصوت البشري، وإلا يُستخدم صوت الهاتف.",
                        "No Gemini key. Add it in \"AI models\" to enable the human voice, otherwise the phone's voice is used.");
                TextStyle messageStyle = MaterialTheme.INSTANCE.getTypography(composer, 0).getBodySmall();
                UiCompat.text(message, null, ScreenCompat.error(MaterialTheme.INSTANCE.getColorScheme(composer, 0)), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, messageStyle, composer, 0, 0, 65530);
            } else {
                composer.startReplaceGroup(-1613124408);
            }
            composer.endReplaceGroup();
            if ((Boolean) playbackFailed.getValue()) {
                composer.startReplaceGroup(-1606862966);
                String message = strings.pick("تعذّر تشغيل الصوت. تحقق من الإنترنت ومن مفتاح Gemini.",
                        "Couldn't play the voice. Check the internet and your Gemini key.");
                TextStyle messageStyle = MaterialTheme.INSTANCE.getTypography(composer, 0).getBodySmall();
                UiCompat.text(message, null, ScreenCompat.error(MaterialTheme.INSTANCE.getColorScheme(composer, 0)), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, messageStyle, composer, 0, 0, 65530);
            } else {
                composer.startReplaceGroup(-1613124408);
            }
            composer.endReplaceGroup();
            // humanEnabled is read a third time here, from the same state as the two reads above.
            if (((VoiceSettingsState) settings.getValue()).humanEnabled) {
                composer.startReplaceGroup(-1606396757);
                String femaleTitle = strings.pick("أصوات نسائية", "Female voices");
                ArrayList femaleVoices = VoiceCatalog.FEMALE_VOICES;
                String femaleVoiceId = ((VoiceSettingsState) settings.getValue()).voiceId;
                MutableState selection = this.selectedVoice;
                String selected = (String) selection.getValue();
                State advancedState = showAdvanced;
                boolean advanced = (Boolean) advancedState.getValue();
                // The female select callback captures hasKey and onVoiceSelected, so it is keyed
                // on both; the male one is built the same way with 0 instead of 1.
                boolean hasKeyChanged = composer.changed(hasKey);
                Function1 onVoiceSelected = this.onVoiceSelected;
                boolean femaleSelectChanged = hasKeyChanged | composer.changedInstance(onVoiceSelected);
                // Each rememberedValue call takes the next slot in order, so the sequence of
                // remember checks must stay the same on every pass through this group.
                Object femaleSelect = composer.rememberedValue();
                if (femaleSelectChanged || femaleSelect == empty) {
                    femaleSelect = new VoiceCallback(1, onVoiceSelected, hasKey);
                    composer.updateRememberedValue(femaleSelect);
                }
                Function1 onFemaleSelect = (Function1) femaleSelect;
                // The filter action captures the selection state object rather than its current
                // value, so a new selection does not rebuild it.
                boolean femaleFilterChanged = composer.changedInstance(onAddKey) | composer.changedInstance(onVoiceSelected);
                Object femaleFilter = composer.rememberedValue();
                if (femaleFilterChanged || femaleFilter == empty) {
                    femaleFilter = new VoiceFilterAction(onAddKey, onVoiceSelected, selection, 1);
                    composer.updateRememberedValue(femaleFilter);
                }
                // The female section gets the female list, the current voiceId and selection, the
                // advanced flag, hasKey and its two callbacks.
                CollectionUtils.voiceSection(femaleTitle, femaleVoices, strings, femaleVoiceId, selected, advanced, hasKey, onFemaleSelect, (Function1) femaleFilter, composer, 0);
                String maleTitle = strings.pick("أصوات رجالية", "Male voices");
                ArrayList maleVoices = VoiceCatalog.MALE_VOICES;
                // The male section reads the same states as the female section, so in one pass
                // both see identical voiceId, selection and advanced values.
                String maleVoiceId = ((VoiceSettingsState) settings.getValue()).voiceId;
                String maleSelected = (String) selection.getValue();
                boolean maleAdvanced = (Boolean) advancedState.getValue();
                boolean maleSelectChanged = composer.changed(hasKey) | composer.changedInstance(onVoiceSelected);
                Object maleSelect = composer.rememberedValue();
                if (maleSelectChanged || maleSelect == empty) {
                    maleSelect = new VoiceCallback(0, onVoiceSelected, hasKey);
                    composer.updateRememberedValue(maleSelect);
                }
                Function1 onMaleSelect = (Function1) maleSelect;
                boolean maleFilterChanged = composer.changedInstance(onAddKey) | composer.changedInstance(onVoiceSelected);
                Object maleFilter = composer.rememberedValue();
                if (maleFilterChanged || maleFilter == empty) {
                    maleFilter = new VoiceFilterAction(onAddKey, onVoiceSelected, selection, 0);
                    composer.updateRememberedValue(maleFilter);
                }
                CollectionUtils.voiceSection(maleTitle, maleVoices, strings, maleVoiceId, maleSelected, maleAdvanced, hasKey, onMaleSelect, (Function1) maleFilter, composer, 0);
                composer.endReplaceGroup();
            } else {
                // With human voices off, neither section is composed, and only the built-in voice
                // line appears.
                composer.startReplaceGroup(-1604969455);
                UiCompat.text(strings.pick("الصوت الحالي: صوت الهاتف المدمج.",
                        "Current voice: the phone's built-in voice."), null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                        0, 0, MaterialTheme.INSTANCE.getTypography(composer, 0).getBodyMedium(), composer, 0, 0, 65534);
                composer.endReplaceGroup();
            }
            // Closes the outer column; the row was closed after the switch.
            composer.endNode();
        }
        return kotlin.Unit.INSTANCE;
    }
}
