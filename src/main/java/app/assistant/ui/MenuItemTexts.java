/*
 * Supplies the composable content for menu entries: Compose calls each instance with a Composer
 * and a change mask, and classId picks which entry it draws. Every case first checks whether it
 * may skip. Otherwise it reads the captured state and emits either a text label or, for id 6, an
 * icon. Labels come from passing an Arabic and an English string to the language held by a
 * ChatUiState. Because that state is read during composition, a new value schedules the label to
 * be drawn again.
 */
package app.assistant.ui;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.ContentColorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.chat.ChatUiState;
import app.assistant2.RecordingState;
import app.screens.ScreenCompat;
import app.ui.UiCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Instances differ only in classId and captured state; ids 0 to 28 each have a case, and every
 * other value, including negatives, falls to the Notifications label.
 */
public final class MenuItemTexts implements Function2 {
    public final int classId;
    /**
     * Holds a ChatUiState for every id except 6, where it must hold a RecordingState; the wrong
     * type throws ClassCastException at the cast. For the label cases, a null value fails when
     * language is read.
     */
    public final MutableState $localeState;

    public MenuItemTexts(MutableState state, int classId) {
        this.classId = classId;
        this.$localeState = state;
    }

    /**
     * Compose passes the Composer and the change bits as plain objects, so both are cast first,
     * and a non-Integer second argument throws. Every case breaks out to the single return of
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Unboxed once and reused by every case; only its low two bits are tested.
        int changed = ((Integer) changedArg).intValue();
        // Each case skips recomposition when nothing changed, otherwise draws its menu label
        switch (this.classId) {
            case 0:
                // Worked example: changed = 2 gives 2 & 3 = 2, and changed = 6 gives 6 & 3 = 2, so
                // either skips when composer.getSkipping() is true. With changed = 0, 1 or 3 the
                // test never matches, so the label is drawn even when the composer could skip.
                // Both conditions are needed, because the mask alone does not skip outside a
                // skipping pass.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    // Keeps what this group emitted last time instead of emitting it again.
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Reading the value here, inside composition, makes a new ChatUiState rerun
                    // this group and pick its label afresh.
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    // The Arabic text is always the first argument to choose and the English text
                    // the second. Every other argument is a fixed null, zero or false, so only the
                    // string and the composer vary between label cases.
                    UiCompat.text(uiState.language.choose("الرؤية الحية (كاميرا)", "Live Vision (Camera)"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            case 1:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    // Cases 1 through 5 repeat case 0 except for the two strings passed to choose;
                    // the skip test, state read and text call are identical.
                    UiCompat.text(uiState.language.choose("الحماية", "Protection"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            case 2:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    UiCompat.text(uiState.language.choose("فحص التطبيقات", "Scan apps"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            case 3:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    UiCompat.text(uiState.language.choose("الاستدعاء الصوتي", "Wake word"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            case 4:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    UiCompat.text(uiState.language.choose("نماذج الذكاء الاصطناعي", "AI models"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            case 5:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    UiCompat.text(uiState.language.choose("المترجم", "Translator"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            case 6:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Recording icon; its picture and tint follow the recording state
                    State recordingState = this.$localeState;
                    // Unlike the label cases, the captured state is cast to RecordingState here;
                    // id 6 never reads a ChatUiState, so the language has no effect on this entry.
                    RecordingState value = (RecordingState) recordingState.getValue();
                    RecordingState idle = RecordingState.IDLE;
                    // IDLE shows ScreenCompat.recordIcon, and any other state shows
                    // AssistantUtils.stopIcon.
                    ImageVector icon = value == idle ? ScreenCompat.recordIcon()
                            : AssistantUtils.stopIcon();
                    long tint;
                    // The value is read again for the tint, and the same IDLE test picks the
                    // branch. Idle pairs the record icon with the content color, and any other
                    // state pairs the stop icon with the error color.
                    if ((RecordingState) recordingState.getValue() == idle) {
                        // Each branch wraps its color lookup in its own replace group with a
                        // distinct key. Each start is matched by endReplaceGroup before the branch
                        // ends, so the composer can tell which branch ran when the state flips.
                        composer.startReplaceGroup(-1204118100);
                        // Reads LocalContentColor from the composition and passes it through
                        // ScreenCompat.packed to get the long that icon takes as its tint.
                        tint = ScreenCompat.packed(composer.consume(ContentColorKt.getLocalContentColor()));
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1203991930);
                        // Takes the error color from the current MaterialTheme color scheme, so
                        // any non-idle recording state is tinted with it.
                        tint = ScreenCompat.error(MaterialTheme.INSTANCE.getColorScheme(composer, 0));
                        composer.endReplaceGroup();
                    }
                    // Draws the chosen icon with the computed tint; the two nulls and trailing
                    // integers are the same on every call.
                    ScreenCompat.icon(icon, null, null, tint, composer, 48, 4);
                    break;
                }
            case 7:
                // From here to case 28 the label form returns; case 6 is the only branch that
                // reads a RecordingState or emits an icon.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    UiCompat.text(uiState.language.choose("اسأل الذكاء الاصطناعي عند الحيرة", "Ask the AI when unsure"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            case 8:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    UiCompat.text(uiState.language.choose("استوديو الكود (C/C++)", "Code Studio (C/C++)"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            case 9:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    UiCompat.text(uiState.language.choose("حسابي", "My account"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            case 10:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    UiCompat.text(uiState.language.choose("صوت الميكروفون في التسجيل", "Microphone audio in recording"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            case 11:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    UiCompat.text(uiState.language.choose("السيناريوهات", "Routines"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            case 12:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Ids 12 to 18 name lab and tool screens; this class only draws their text and
                    // opens nothing.
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    UiCompat.text(uiState.language.choose("مختبر الإلكترونيات", "Electronics Lab"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            case 13:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    UiCompat.text(uiState.language.choose("المختبر الميكانيكي", "Mechanical Lab"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            case 14:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    UiCompat.text(uiState.language.choose("مختبر الروبوتات", "Robot Lab"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            case 15:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    UiCompat.text(uiState.language.choose("مركز الأمان", "Security Center"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            case 16:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    UiCompat.text(uiState.language.choose("هندسة المباني", "Architecture Lab"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            case 17:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    UiCompat.text(uiState.language.choose("مختبر هندسة الطيران", "Aerospace Engineering Lab"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            case 18:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    UiCompat.text(uiState.language.choose("برمجة المتحكمات (USB)", "MCU Flasher (USB)"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            case 19:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    UiCompat.text(uiState.language.choose("البلوتوث والواي فاي", "Bluetooth & Wi-Fi"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            case 20:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    // Strings are passed to choose as written, including embedded Latin terms such
                    // as IP and DNS, with no formatting or lookup.
                    UiCompat.text(uiState.language.choose("عنوان IP وخوادم DNS", "IP address & DNS"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            case 21:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    UiCompat.text(uiState.language.choose("الصوت", "Voice"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            case 22:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    UiCompat.text(uiState.language.choose("الذاكرة", "Memory"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            case 23:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    UiCompat.text(uiState.language.choose("محادثة جديدة", "New chat"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            case 24:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    // Each language's label names the other one: the Arabic choice reads English
                    // and the English choice reads العربية.
                    UiCompat.text(uiState.language.choose("اللغة: English", "Language: العربية"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            case 25:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    UiCompat.text(uiState.language.choose("سياسة الخصوصية", "Privacy Policy"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            case 26:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    UiCompat.text(uiState.language.choose("المظهر والتفاعل", "Appearance & feel"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            case 27:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    UiCompat.text(uiState.language.choose("دليل الاستخدام", "How to use"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            case 28:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    UiCompat.text(uiState.language.choose("تصدير المحادثة PDF", "Export chat as PDF"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            // Reached by any classId outside 0 to 28, so an unknown or negative id shows the
            // Notifications label instead of failing. Adding a case numbered 29 or above takes
            // that id away from this default.
            default:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ChatUiState uiState = (ChatUiState) this.$localeState.getValue();
                    // Same skip test and label form as the numbered cases.
                    UiCompat.text(uiState.language.choose("الإشعارات", "Notifications"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
        }
        // Single exit after the switch, reached whether a case skipped or drew.
        return Unit.INSTANCE;
    }
}
