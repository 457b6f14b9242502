// Out of the build. Variants of ClickActionRunnable.b() that nothing in the tree constructs (the tree constructs 3, 4,
// 7, 8, 10, 11 and 13), moved here unchanged: they need classes the tree lacks or has not built.
package app.assistant.ui;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.webkit.WebView;
import app.MessageFormatter;
import app.assist.AnimeCharacter;
import app.assist.AvatarPrefs;
import app.assistant.AiProvider;
import app.assistant.LanguageConfig;
import app.assistant.LanguageOption;
import app.assistant.MapperLambda;
import app.assistant.ProviderSettings;
import app.assistant2.Recording;
import app.assistant2.ScreenRecordUtils;
import app.chat.AssistantViewModel;
import app.chat.ChatUiState;
import app.chat.Language;
import app.items.ItemStore;
import app.items.StoredItem;
import app.voice.SpeechInputController;
import app.voice.TextToSpeechManager;
import app.voice.TtsPlayer;
import java.util.Iterator;
import java.util.List;

public final class ClickActionRunnableCases {
    /**
     * Runs the click action chosen by self.variant. It reads the stored values first, second and
     * third, whose types depend on the variant, and every branch returns X4.u_2.a.
     */
    public final Object b(ClickActionRunnable self) {
        switch (self.variant) {
            case 0:
                // Variant 0 turns live mode off on the view model while the third state holds
                // true; otherwise it calls b() on second.
                if (((Boolean) ((p0.V_2) this.third).getValue()).booleanValue()) {
                    ((AssistantViewModel) this.first).setLiveMode(false);
                } else {
                    ((l5.a_2) this.second).b();
                }
                return X4.u_2.a;
            case 1:
                CharacterState.setOpen((p0.V_2) this.third, false);
                // Variant 1 first sets the third state false through CharacterState.setOpen, then
                // toggles the language. ARABIC becomes ENGLISH, and any other value becomes
                // ARABIC.
                Language language = ((ChatUiState) ((p0.V_2) this.second).getValue()).language;
                ((AssistantViewModel) this.first).setLanguage(language == Language.ARABIC ? Language.ENGLISH : Language.ARABIC);
                return X4.u_2.a;
            case 2:
                AvatarPrefs avatarPrefs = (AvatarPrefs) this.first;
                avatarPrefs.getClass();
                AnimeCharacter animeCharacter = (AnimeCharacter) this.second;
                m5.j_2.e("character", animeCharacter);
                // Variant 2 updates the observable selection first, so a CharacterItemContent of
                // kind 1 shows its check mark for this character. It then saves the id under
                // avatar_character with apply(), which writes asynchronously, and closes the third
                // state.
                avatarPrefs.selectedAvatar.setValue(animeCharacter);
                avatarPrefs.prefs.edit().putString("avatar_character", animeCharacter.id).apply();
                CharacterState.setOpen((p0.V_2) this.third, false);
                return X4.u_2.a;
            case 5:
                a1.P0_2 keyboard = (a1.P0_2) this.first;
                // Variant 5 skips the keyboard call when it is null; the focus call and second.b()
                // run in every case.
                if (keyboard != null) {
                    ((a1.l0_2) keyboard).a();
                }
                ((androidx.compose.ui.focus.b_2) ((G0.h_2) this.third)).a(8, false, true);
                ((l5.a_2) this.second).b();
                return X4.u_2.a;
            case 6:
                LanguageConfig languageConfig = LanguageConfig.INSTANCE;
                String str = ((LanguageOption) this.second).code;
                Context context = (Context) this.first;
                m5.j_2.e("context", context);
                // Variant 6 scans LanguageConfig.LANGUAGES for the option's code, and the first
                // match wins. A code found there is kept, and a code absent from the list stores
                // "auto".
                Iterator it = LanguageConfig.LANGUAGES.iterator();
                Object next = null;
                while (it.hasNext()) {
                    Object candidate = it.next();
                    if (((LanguageOption) candidate).code.equals(str)) {
                        next = candidate;
                        break;
                    }
                }
                LanguageOption languageOption = (LanguageOption) next;
                String str2 = languageOption != null ? languageOption.code : "auto";
                LanguageConfig.AUTO_LANGUAGE_OPTION.setValue(str2);
                // The chosen code goes to AUTO_LANGUAGE_OPTION and the target_language preference.
                // BYTE_CACHE is then evicted, and finally the third state is set false.
                context.getApplicationContext().getSharedPreferences("elraro_translator", 0).edit().putString("target_language", str2).apply();
                LanguageConfig.BYTE_CACHE.evictAll();
                ((p0.V_2) this.third).setValue(Boolean.FALSE);
                return X4.u_2.a;
            case 9:
                Context context2 = (Context) this.first;
                d.i_2 launcher = (d.i_2) this.second;
                // Variant 9 gets a screen-capture consent intent from MediaProjectionManager and
                // launches it. Any exception in these steps, including a null service, shows a
                // toast in the third value's language instead.
                try {
                    Intent screenCaptureIntent = ((MediaProjectionManager) context2.getSystemService(MediaProjectionManager.class)).createScreenCaptureIntent();
                    m5.j_2.d("createScreenCaptureIntent(...)", screenCaptureIntent);
                    launcher.a(screenCaptureIntent);
                } catch (Exception e) {
                    MessageFormatter.showToast(0, (Language) this.third, context2, "تعذّر طلب إذن تسجيل الشاشة.", "Could not request screen recording permission.");
                }
                return X4.u_2.a;
            case 12:
                Context appContext = ItemStore.appContext;
                p0.V_2 textState = (p0.V_2) this.third;
                String text = (String) textState.getValue();
                // Variant 12 reads the text before writing it into the stored item. It then clears
                // second to null and the text state to an empty string.
                ItemStore.update((StoredItem) this.first, text);
                ((p0.V_2) this.second).setValue(null);
                textState.setValue("");
                return X4.u_2.a;
            case 14:
                K6.M_2 recordingState = ScreenRecordUtils.recordingState;
                // Variant 14 deletes the recording, then calls b() on second.
                ScreenRecordUtils.deleteRecording((Context) this.first, (Recording) this.third);
                ((l5.a_2) this.second).b();
                return X4.u_2.a;
            // Variant 15 stops the TtsPlayer, clears the third state to null and sets second
            // false.
            case 15:
                ((TtsPlayer) this.first).stop();
                ((p0.V_2) this.third).setValue(null);
                ((p0.V_2) this.second).setValue(Boolean.FALSE);
                return X4.u_2.a;
            // The default stops TextToSpeechManager before starting SpeechInputController
            // listening in the language's code, with null as the second argument.
            default:
                ((TextToSpeechManager) this.first).stop();
                String code = ((Language) this.third).code;
                ((SpeechInputController) this.second).startListening(code, null);
                return X4.u_2.a;
        }
    }
}
