/*
 * Draws one label or icon chosen by the branch index given at construction: cases 0 to 28, plus a
 * default for any other value. Branch 0 forces a left-to-right layout direction and nests a new
 * instance on branch 1 with the same state; branch 1 draws that state's string in a small styled
 * text. Branch 10 picks an icon and a tint by checking whether the VoiceState is IDLE. Every other
 * branch passes an Arabic and an English text to the ChatState's language and draws the result.
 * Each branch either draws or skips to its group end, and each returns UnitResult.INSTANCE.
 */
package app.bridge;


import app.assistant.ui.AssistantUtils;
import app.chat.handler.ChatState;
import app.chat.handler.Language;
import app.voice.VoiceState;
import ui.ModifierCompanion;
import composition.ComposableLambdas;
import platform.CompositionLocals;
import unit.LayoutDirection;
import runtime.ComposeUtils;
import runtime.Composer;
import runtime.ObservableState;
import runtime.ObservableValue;
import functions.ComposeFunction2;
import core.UnitResult;
import typography.ColorToken;
import typography.ColorsCompanion;
import metrics.TextUnitFactory;
import text.TextStyle;
import material.TextComposables;
import material.TopBarComposables;
import material.ThemeColor;
import material.LocalColorKey;
import material.LocalContentColorKey;
import color.ColorValue;
import graphics.AppBarState;
import androidx.compose.foundation.layout.b_2;
import com.google.android.gms.internal.play_billing.L0_2;

/**
 * Composable bodies that draw a localized label (or the voice icon); {@code branch} picks which one.
 */
public final class LabelComposable implements ComposeFunction2 {
    /**
     * Any value outside 0 to 28 reaches the default case, which draws the privacy policy label.
     * Negative values do the same.
     */
    public final int branch;
    /**
     * Branches 0 and 1 expect a String value, branch 10 expects a VoiceState, and every other
     * branch expects a ChatState. Branch 0 hands this same state object to branch 1, so that state
     * must hold a String; any mismatch throws ClassCastException at the cast.
     */
    public final ObservableState state;

    /**
     * The state comes first and the branch second. No check links the branch to the state's type,
     * so a wrong pairing only shows up when invoke runs.
     */
    public LabelComposable(ObservableState observableState, int i) {
        this.branch = i;
        this.state = observableState;
    }

    /**
     * Takes the Composer and the boxed change flags, with no receiver scope, unlike
     * ButtonLabelContent. A null flags argument throws NullPointerException on intValue.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.branch) {
            case 0:
                // The mask 3 keeps the two lowest flag bits. A result of 2 (for example flags 6,
                // since 6 & 3 = 2) lets the group skip when the composer allows it. Results of 0,
                // 1 or 3 (for example flags 7) always draw.
                Composer composer0 = (Composer) obj;
                // Skip when nothing changed and the composer allows skipping.
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer0.isSkipping()) {
                    // Force left-to-right layout around the label drawn by branch 1.
                    ComposeUtils.CompositionLocalProvider(CompositionLocals.LocalLayoutDirection.provides(LayoutDirection.Ltr), ComposableLambdas.create(608986307, new LabelComposable(this.state, 1), composer0), composer0, 56);
                } else {
                    composer0.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 1:
                Composer composer1 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer1.isSkipping()) {
                    // The String cast only holds because branch 0 built this branch with its own
                    // state. A null value gets past the cast and is handed to text as it is.
                    String str = (String) this.state.getValue();
                    // The colour token is the fixed preset from ColorsCompanion rather than a
                    // value read from the state, so it does not change with the label.
                    ColorToken colorToken = ColorsCompanion.preset;
                    // Font size is fixed at 11 sp. This is the only branch in the file that builds
                    // its own text style.
                    long fontSize = TextUnitFactory.sp(11);
                    // Only the font size and the preset colour token are set; the remaining
                    // arguments are zero or null and the last mask is passed as given.
                    TextStyle textStyle = new TextStyle(0L, fontSize, null, colorToken, 0L, 0, 0L, 16777181);
                    // The modifier is built by b_2.i on ModifierCompanion.INSTANCE with 8, then
                    // passed to L0_2.G together with L0_2.K(composer1). The style goes where the
                    // other branches pass null, with 65532 in place of 131070 as the last
                    // argument.
                    TextComposables.text(str, L0_2.G(b_2.i(ModifierCompanion.INSTANCE, 8), L0_2.K(composer1)), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer1, 0, 0, 65532);
                } else {
                    composer1.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 2:
                Composer composer2 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer2.isSkipping()) {
                    // This branch and the other ChatState branches read the language on each run.
                    // They always give localized the Arabic text first and the English text
                    // second, so a new label must keep that order.
                    String label2 = ((ChatState) this.state.getValue()).language.localized("مكتبة النماذج المحلية", "Local AI Models");
                    TextComposables.text(label2, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 3:
                Composer composer3 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer3.isSkipping()) {
                    // Only the two texts differ from branch 2. The text call and its arguments are
                    // the same, so a new label can copy this shape under a new case number.
                    String label3 = ((ChatState) this.state.getValue()).language.localized("إنشاء مستند/ملف", "Create Document/File");
                    TextComposables.text(label3, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 131070);
                } else {
                    composer3.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 4:
                Composer composer4 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer4.isSkipping()) {
                    // The parenthesised camera note is part of both texts, so each language shows
                    // it.
                    String label4 = ((ChatState) this.state.getValue()).language.localized("الرؤية الحية (كاميرا)", "Live Vision (Camera)");
                    TextComposables.text(label4, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 131070);
                } else {
                    composer4.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 5:
                Composer composer5 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer5.isSkipping()) {
                    // Same ChatState read and text call as the branches above; only the
                    // import-model texts change.
                    String label5 = ((ChatState) this.state.getValue()).language.localized("استيراد نموذج محلي", "Import local model");
                    TextComposables.text(label5, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 131070);
                } else {
                    composer5.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 6:
                Composer composer6 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer6.isSkipping()) {
                    // The scan label gets no styling of its own; it uses the same default text
                    // call as the other ChatState branches.
                    String label6 = ((ChatState) this.state.getValue()).language.localized("فحص التطبيقات", "Scan apps");
                    TextComposables.text(label6, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 131070);
                } else {
                    composer6.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 7:
                Composer composer7 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer7.isSkipping()) {
                    // The wake word label is drawn as plain text here; nothing in this branch
                    // reads any wake word setting.
                    String label7 = ((ChatState) this.state.getValue()).language.localized("الاستدعاء الصوتي", "Wake word");
                    TextComposables.text(label7, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 131070);
                } else {
                    composer7.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 8:
                Composer composer8 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer8.isSkipping()) {
                    // If the state does not hold a ChatState, this cast throws before any text is
                    // drawn, as it does in every ChatState branch.
                    String label8 = ((ChatState) this.state.getValue()).language.localized("نماذج الذكاء الاصطناعي", "AI models");
                    TextComposables.text(label8, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 0, 0, 131070);
                } else {
                    composer8.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 9:
                Composer composer9 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer9.isSkipping()) {
                    // The Translator label follows the same Arabic-first, English-second order.
                    String label9 = ((ChatState) this.state.getValue()).language.localized("المترجم", "Translator");
                    TextComposables.text(label9, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 0, 0, 131070);
                } else {
                    composer9.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 10:
                Composer composer10 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer10.isSkipping()) {
                    ObservableValue observableValue = this.state;
                    // The voice state is read here and read again for the tint. Both reads come
                    // from the same state object, so the icon and the tint follow the same IDLE
                    // test. When the state is IDLE the icon is L0_2.F(); any other state uses the
                    // stop icon from AssistantUtils.
                    VoiceState voiceState = (VoiceState) observableValue.getValue();
                    VoiceState idle = VoiceState.IDLE;
                    AppBarState icon = voiceState == idle ? L0_2.F() : AssistantUtils.buildStopIcon();
                    long tint;
                    // IDLE takes the tint from LocalContentColorKey as a ColorValue; any other
                    // voice state takes the color of the ThemeColor from LocalColorKey.
                    if (((VoiceState) observableValue.getValue()) == idle) {
                        // Each tint path opens its own replaceable group with a distinct key and
                        // closes it right after the consume call. This keeps the two lookups apart
                        // in the composer when the state switches between IDLE and another value.
                        composer10.startReplaceableGroup(-1245073461);
                        tint = ((ColorValue) composer10.consume(LocalContentColorKey.Key)).value;
                        composer10.endReplaceableGroup(false);
                    } else {
                        composer10.startReplaceableGroup(-1244947291);
                        tint = ((ThemeColor) composer10.consume(LocalColorKey.Key)).color;
                        composer10.endReplaceableGroup(false);
                    }
                    // Only the icon and the tint depend on the voice state; the remaining
                    // arguments of the icon call are fixed.
                    TopBarComposables.icon(icon, null, null, tint, composer10, 48, 4);
                } else {
                    composer10.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 11:
                Composer composer11 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer11.isSkipping()) {
                    // The whole hint sentence is one localized text, so it is drawn with no line
                    // handling of its own.
                    String label11 = ((ChatState) this.state.getValue()).language.localized("اسأل الذكاء الاصطناعي عند الحيرة", "Ask the AI when unsure");
                    TextComposables.text(label11, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer11, 0, 0, 131070);
                } else {
                    composer11.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 12:
                Composer composer12 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer12.isSkipping()) {
                    // Same shape as the other label branches, with the App Builder texts.
                    String label12 = ((ChatState) this.state.getValue()).language.localized("صانع التطبيقات", "App Builder");
                    TextComposables.text(label12, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer12, 0, 0, 131070);
                } else {
                    composer12.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 13:
                Composer composer13 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer13.isSkipping()) {
                    // The account label is fixed text; nothing in this branch reads account data
                    // from the state.
                    String label13 = ((ChatState) this.state.getValue()).language.localized("حسابي", "My account");
                    TextComposables.text(label13, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer13, 0, 0, 131070);
                } else {
                    composer13.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 14:
                Composer composer14 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer14.isSkipping()) {
                    // Like the wake word label, this only draws text; no recording setting is read
                    // here.
                    String label14 = ((ChatState) this.state.getValue()).language.localized("صوت الميكروفون في التسجيل", "Microphone audio in recording");
                    TextComposables.text(label14, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer14, 0, 0, 131070);
                } else {
                    composer14.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 15:
                Composer composer15 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer15.isSkipping()) {
                    // The Routines label uses the same default text call with null style and
                    // 131070.
                    String label15 = ((ChatState) this.state.getValue()).language.localized("السيناريوهات", "Routines");
                    TextComposables.text(label15, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer15, 0, 0, 131070);
                } else {
                    composer15.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 16:
                Composer composer16 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer16.isSkipping()) {
                    // The lab labels in branches 16, 17, 18, 20 and 21 all use the same call and
                    // differ only in their texts.
                    String label16 = ((ChatState) this.state.getValue()).language.localized("مختبر الإلكترونيات", "Electronics Lab");
                    TextComposables.text(label16, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer16, 0, 0, 131070);
                } else {
                    composer16.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 17:
                Composer composer17 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer17.isSkipping()) {
                    // Reads the language the same way as branch 16 and passes the mechanical lab
                    // texts.
                    String label17 = ((ChatState) this.state.getValue()).language.localized("المختبر الميكانيكي", "Mechanical Lab");
                    TextComposables.text(label17, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer17, 0, 0, 131070);
                } else {
                    composer17.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 18:
                Composer composer18 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer18.isSkipping()) {
                    // The label passed to text follows the chat language, like every other label.
                    Language language = ((ChatState) this.state.getValue()).language;
                    // Storing the language in a local first gives the same result as the inline
                    // form used by the other branches.
                    TextComposables.text(language.localized("مختبر الروبوتات", "Robot Lab"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer18, 0, 0, 131070);
                } else {
                    composer18.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 19:
                Composer composer19 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer19.isSkipping()) {
                    // Same ChatState cast and text call; only the security center texts change.
                    String label19 = ((ChatState) this.state.getValue()).language.localized("مركز الأمان", "Security Center");
                    TextComposables.text(label19, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer19, 0, 0, 131070);
                } else {
                    composer19.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 20:
                Composer composer20 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer20.isSkipping()) {
                    // The Arabic text names building engineering while the English text says
                    // Architecture Lab; each is passed as it stands.
                    String label20 = ((ChatState) this.state.getValue()).language.localized("هندسة المباني", "Architecture Lab");
                    TextComposables.text(label20, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer20, 0, 0, 131070);
                } else {
                    composer20.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 21:
                Composer composer21 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer21.isSkipping()) {
                    // The aerospace lab texts follow the same Arabic-first order as the other
                    // labs.
                    String label21 = ((ChatState) this.state.getValue()).language.localized("مختبر هندسة الطيران", "Aerospace Engineering Lab");
                    TextComposables.text(label21, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer21, 0, 0, 131070);
                } else {
                    composer21.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 22:
                Composer composer22 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer22.isSkipping()) {
                    // "C/C++" appears unchanged in both texts, so that part of the label reads the
                    // same in either language.
                    String label22 = ((ChatState) this.state.getValue()).language.localized("استوديو الكود (C/C++)", "Code Studio (C/C++)");
                    TextComposables.text(label22, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer22, 0, 0, 131070);
                } else {
                    composer22.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 23:
                Composer composer23 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer23.isSkipping()) {
                    // "Bluetooth & Wi-Fi" uses an ampersand in English; the Arabic text spells out
                    // the conjunction.
                    String label23 = ((ChatState) this.state.getValue()).language.localized("البلوتوث والواي فاي", "Bluetooth & Wi-Fi");
                    TextComposables.text(label23, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer23, 0, 0, 131070);
                } else {
                    composer23.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 24:
                Composer composer24 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer24.isSkipping()) {
                    // IP and DNS stay in Latin letters inside the Arabic text as well.
                    String label24 = ((ChatState) this.state.getValue()).language.localized("عنوان IP وخوادم DNS", "IP address & DNS");
                    TextComposables.text(label24, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer24, 0, 0, 131070);
                } else {
                    composer24.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 25:
                Composer composer25 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer25.isSkipping()) {
                    // The Voice label only draws text; the voice icon is drawn separately by
                    // branch 10, which reads a VoiceState instead.
                    String label25 = ((ChatState) this.state.getValue()).language.localized("الصوت", "Voice");
                    TextComposables.text(label25, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer25, 0, 0, 131070);
                } else {
                    composer25.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 26:
                Composer composer26 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer26.isSkipping()) {
                    // Same pattern as the other label branches, with the Memory texts.
                    String label26 = ((ChatState) this.state.getValue()).language.localized("الذاكرة", "Memory");
                    TextComposables.text(label26, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer26, 0, 0, 131070);
                } else {
                    composer26.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 27:
                Composer composer27 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer27.isSkipping()) {
                    // The New chat label only draws text and does not touch the chat state beyond
                    // reading its language.
                    String label27 = ((ChatState) this.state.getValue()).language.localized("محادثة جديدة", "New chat");
                    TextComposables.text(label27, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer27, 0, 0, 131070);
                } else {
                    composer27.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 28:
                Composer composer28 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer28.isSkipping()) {
                    // Each text names the other language: the Arabic text mentions English and the
                    // English text mentions Arabic. Swapping them would make the label name the
                    // current language.
                    String label28 = ((ChatState) this.state.getValue()).language.localized("اللغة: English", "Language: العربية");
                    TextComposables.text(label28, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer28, 0, 0, 131070);
                } else {
                    composer28.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            // Reached by branch 29 and by every value the cases above do not match.
            default:
                Composer composerDefault = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composerDefault.isSkipping()) {
                    // The privacy policy texts use the same default text call as the numbered
                    // label branches.
                    String labelDefault = ((ChatState) this.state.getValue()).language.localized("سياسة الخصوصية", "Privacy Policy");
                    TextComposables.text(labelDefault, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerDefault, 0, 0, 131070);
                } else {
                    composerDefault.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
        }
    }
}
