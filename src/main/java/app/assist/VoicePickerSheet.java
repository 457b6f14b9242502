package app.assist;

import app.MessageFormatter;
import app.chat.Language;
import app.voice.VoiceCatalog;
import app.voice.VoiceSettingsState;
import callbacks.ActionAdapter;
import java.util.ArrayList;
import m0.a3_2;
import voicelist.CollectionUtils;

// Content of the voice bottom sheet: a switch for human voices, warnings about
// a missing key or failed playback, and the female and male voice lists.
public final class VoicePickerSheet implements l5.o_2 {
    public final Language strings;
    public final boolean hasKey;
    public final l5.k_2 onVoiceSelected;
    public final l5.a_2 onAddKey;
    public final p0.V_2 settingsState;
    public final p0.V_2 playbackFailed;
    public final p0.V_2 selectedVoice;
    public final p0.V_2 showAdvanced;

    public VoicePickerSheet(Language strings, boolean hasKey, l5.k_2 onVoiceSelected, l5.a_2 onAddKey, p0.V_2 settingsState, p0.V_2 playbackFailed, p0.V_2 selectedVoice, p0.V_2 showAdvanced) {
        this.strings = strings;
        this.hasKey = hasKey;
        this.onVoiceSelected = onVoiceSelected;
        this.onAddKey = onAddKey;
        this.settingsState = settingsState;
        this.playbackFailed = playbackFailed;
        this.selectedVoice = selectedVoice;
        this.showAdvanced = showAdvanced;
    }

    /**
     * Builds the sheet as one column holding the title, the intro text, the switch row, any
     * warnings, and then either both voice lists or the phone-voice note.
     */
    @Override
    public final Object g(Object receiver, Object composerArg, Object changedArg) {
        p0.p_2 composer = (p0.p_2) composerArg;
        int changed = (Integer) changedArg;
        // The mask 0x11 keeps bits 0 and 4. The value 16 means bit 4 is set and bit 0 is clear.
        // The body is skipped only in that case and only while composer.x() is true.
        if ((changed & 0x11) == 16 && composer.x()) {
            composer.L();
        } else {
            B0.o_2 modifierBase = B0.o_2.a;
            B0.r_2 columnModifier = androidx.compose.foundation.layout.a_2.n(X.c_2.e(androidx.compose.foundation.layout.a_2.l(androidx.work.A_2.T(androidx.compose.foundation.layout.c_2.d(modifierBase,
                    1.0F), androidx.work.A_2.L(composer)), 16, 0.0F, 2)), 0.0F, 0.0F, 0.0F, 24, 7);
            X.b_2 startArrangement = X.k_2.a;
            // The 12 here is the gap between the column's children.
            X.v_2 columnMeasure = X.t_2.a(new X.h_2(12), B0.b_2.Y, composer, 6);
            int keyHash = composer.P_3;
            p0.f0_2 locals = composer.m();
            B0.r_2 materialized = B0.a_2.c(columnModifier, composer);
            Z0.n_2 nodeFactory = Z0.i_2.b;
            // Emit the column layout node
            composer.U();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.d0();
            }
            Z0.h_2 setMeasurePolicy = Z0.i_2.e;
            // The column's node is set up in this order: measure policy, locals, key hash,
            // modifier. The row below repeats the same order.
            p0.d_2.Q(columnMeasure, setMeasurePolicy, composer);
            Z0.h_2 setLocals = Z0.i_2.d;
            p0.d_2.Q(locals, setLocals, composer);
            Z0.h_2 setKeyHash = Z0.i_2.f;
            // The key hash is written when composer.O is true or when the value from composer.G()
            // differs from keyHash, and not otherwise.
            if (composer.O || !m5.j_2.a(composer.G(), keyHash)) {
                MessageFormatter.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            Z0.h_2 setModifier = Z0.i_2.c;
            p0.d_2.Q(materialized, setModifier, composer);
            Language strings = this.strings;
            // Every text is passed in Arabic and in English, and strings.pick is given both.
            a3_2.b(strings.pick("الصوت", "Voice"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0,
                    0, m0.R0_2.p(composer).g, composer, 0, 0, 65534);
            a3_2.b(strings.pick("اختر صوتاً بشرياً (نسائياً أو رجالياً) ينطق به المساعد. هذه الأصوات تحتاج إنترنت ومفتاح Gemini، ويُرسل نص الرد إلى Google لتحويله إلى صوت. وعند تعذّر ذلك يُستخدم صوت الهاتف تلقائياً.",
                    "Pick the human voice (female or male) the assistant speaks with. These voices need internet and a Gemini key, and the reply text is sent to Google to be turned into speech. If that isn't possible, the phone's own voice is used automatically."),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, m0.R0_2.p(composer).l, composer, 0, 0, 65534);
            B0.h_2 centerVertically = B0.b_2.T;
            X.V_2 rowMeasure = X.U_2.a(X.k_2.a, centerVertically, composer, 48);
            int rowKeyHash = composer.P_3;
            p0.f0_2 rowLocals = composer.m();
            B0.r_2 rowModifier = B0.a_2.c(modifierBase, composer);
            // Emit the row layout node
            composer.U();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.d0();
            }
            p0.d_2.Q(rowMeasure, setMeasurePolicy, composer);
            p0.d_2.Q(rowLocals, setLocals, composer);
            if (composer.O || !m5.j_2.a(composer.G(), rowKeyHash)) {
                MessageFormatter.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            p0.d_2.Q(rowModifier, setModifier, composer);
            a3_2.b(strings.pick("أصوات بشرية حقيقية", "Real human voices"), X.W_2.a(), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, m0.R0_2.p(composer).j,
                    composer, 0, 0, 65532);
            p0.L0_2 settings = settingsState;
            // The settings are read from settingsState.getValue() each time they are used, not
            // held from one earlier read.
            boolean humanEnabled = ((VoiceSettingsState) settings.getValue()).humanEnabled;
            l5.a_2 onAddKey = this.onAddKey;
            boolean addKeyChanged = composer.f(onAddKey);
            Object toggleHandler = composer.G();
            p0.P_2 empty = p0.l_2.a;
            // The handler is reused until onAddKey changes or nothing has been remembered yet.
            // Only then is a new ActionAdapter stored.
            if (addKeyChanged || toggleHandler == empty) {
                toggleHandler = new ActionAdapter(onAddKey, 1);
                composer.a0(toggleHandler);
            }
            androidx.compose.material3.a_2.a(humanEnabled, (l5.k_2) toggleHandler, null, false, null, composer, 0, 124);
            composer.p(true);
            boolean humanOn = ((VoiceSettingsState) settings.getValue()).humanEnabled;
            boolean hasKey = this.hasKey;
            // The missing-key warning shows only when human voices are on and hasKey is false.
            // With human voices off, no key warning appears.
            if (humanOn && !hasKey) {
                // Both branches call composer.Q, each with its own constant. The shared
                // composer.p(false) after the if therefore follows a Q call on every path.
                composer.Q(-1607386122);
                String message = strings.pick("لا يوجد مفتاح Gemini. أضفه من «نماذج الذكاء الاصطناعي» ليعمل الصوت البشري، وإلا يُستخدم صوت الهاتف.",
                        "No Gemini key. Add it in \"AI models\" to enable the human voice, otherwise the phone's voice is used.");
                i1.H_2 messageStyle = m0.R0_2.p(composer).l;
                a3_2.b(message, null, m0.R0_2.n(composer).w, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, messageStyle, composer, 0, 0, 65530);
            } else {
                composer.Q(-1613124408);
            }
            composer.p(false);
            // The playback warning depends only on playbackFailed. It can show even while human
            // voices are off.
            if ((Boolean) playbackFailed.getValue()) {
                composer.Q(-1606862966);
                String message = strings.pick("تعذّر تشغيل الصوت. تحقق من الإنترنت ومن مفتاح Gemini.",
                        "Couldn't play the voice. Check the internet and your Gemini key.");
                i1.H_2 messageStyle = m0.R0_2.p(composer).l;
                a3_2.b(message, null, m0.R0_2.n(composer).w, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, messageStyle, composer, 0, 0, 65530);
            } else {
                composer.Q(-1613124408);
            }
            composer.p(false);
            // When human voices are on, both lists are shown. Otherwise only the phone-voice line
            // is shown.
            if (((VoiceSettingsState) settings.getValue()).humanEnabled) {
                composer.Q(-1606396757);
                String femaleTitle = strings.pick("أصوات نسائية", "Female voices");
                ArrayList femaleVoices = VoiceCatalog.FEMALE_VOICES;
                String femaleVoiceId = ((VoiceSettingsState) settings.getValue()).voiceId;
                p0.V_2 selection = this.selectedVoice;
                String selected = (String) selection.getValue();
                p0.L0_2 advancedState = showAdvanced;
                boolean advanced = (Boolean) advancedState.getValue();
                // The female select callback is rebuilt when hasKey or onVoiceSelected changes,
                // because both are captured in the VoiceCallback.
                boolean hasKeyChanged = composer.g(hasKey);
                l5.k_2 onVoiceSelected = this.onVoiceSelected;
                boolean femaleSelectChanged = hasKeyChanged | composer.f(onVoiceSelected);
                Object femaleSelect = composer.G();
                if (femaleSelectChanged || femaleSelect == empty) {
                    // The first argument is 1 for the female list and 0 for the male list. The two
                    // lists differ only in that flag, their title and their voice list.
                    femaleSelect = new VoiceCallback(1, onVoiceSelected, hasKey);
                    composer.a0(femaleSelect);
                }
                l5.k_2 onFemaleSelect = (l5.k_2) femaleSelect;
                // The filter action captures the selection state object itself, so changes to its
                // value do not require a new action. It is rebuilt only when onAddKey or
                // onVoiceSelected changes.
                boolean femaleFilterChanged = composer.f(onAddKey) | composer.f(onVoiceSelected);
                Object femaleFilter = composer.G();
                if (femaleFilterChanged || femaleFilter == empty) {
                    femaleFilter = new VoiceFilterAction(onAddKey, onVoiceSelected, selection, 1);
                    composer.a0(femaleFilter);
                }
                // Both sections get the same voiceId, selection and advanced flag. A voice id can
                // therefore appear as chosen in only the list that contains it.
                CollectionUtils.voiceSection(femaleTitle, femaleVoices, strings, femaleVoiceId, selected, advanced, hasKey, onFemaleSelect, (l5.k_2) femaleFilter, composer, 0);
                String maleTitle = strings.pick("أصوات رجالية", "Male voices");
                ArrayList maleVoices = VoiceCatalog.MALE_VOICES;
                String maleVoiceId = ((VoiceSettingsState) settings.getValue()).voiceId;
                String maleSelected = (String) selection.getValue();
                boolean maleAdvanced = (Boolean) advancedState.getValue();
                boolean maleSelectChanged = composer.g(hasKey) | composer.f(onVoiceSelected);
                Object maleSelect = composer.G();
                if (maleSelectChanged || maleSelect == empty) {
                    maleSelect = new VoiceCallback(0, onVoiceSelected, hasKey);
                    composer.a0(maleSelect);
                }
                l5.k_2 onMaleSelect = (l5.k_2) maleSelect;
                boolean maleFilterChanged = composer.f(onAddKey) | composer.f(onVoiceSelected);
                Object maleFilter = composer.G();
                if (maleFilterChanged || maleFilter == empty) {
                    maleFilter = new VoiceFilterAction(onAddKey, onVoiceSelected, selection, 0);
                    composer.a0(maleFilter);
                }
                CollectionUtils.voiceSection(maleTitle, maleVoices, strings, maleVoiceId, maleSelected, maleAdvanced, hasKey, onMaleSelect, (l5.k_2) maleFilter, composer, 0);
                composer.p(false);
            } else {
                composer.Q(-1604969455);
                a3_2.b(strings.pick("الصوت الحالي: صوت الهاتف المدمج.",
                        "Current voice: the phone's built-in voice."), null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                        0, 0, m0.R0_2.p(composer).k, composer, 0, 0, 65534);
                composer.p(false);
            }
            // The switch row already got its composer.p(true) right after the switch. This call
            // ends the column started at the top.
            composer.p(true);
        }
        return X4.u_2.a;
    }
}
