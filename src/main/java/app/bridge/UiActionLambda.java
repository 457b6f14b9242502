/*
 * Implements a no-argument UI action whose behaviour depends on kind, reading and writing s0.U_2
 * state holders and callbacks captured at construction. The four constructors store the same
 * argument positions into different fields, so each call site's argument order must match the
 * field roles its kind reads. Actions include selecting a menu or mode option, stopping or
 * starting speech input, starting a catalogue load, sending composed text with attachments,
 * launching a camera capture, selecting a persona and resetting a form; every kind returns
 * c5.u_2.a.
 */
package app.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.speech.SpeechRecognizer;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import app.ai.Persona;
import app.ai.PersonaStore;
import app.chat.handler.Language;
import app.localmodels.tasks2.CatalogueLoadCoroutine;
import app.speech.VoiceRecognizer;
import app.voice.MenuOption;
import app.voice.ModeOption;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public final class UiActionLambda implements q5.a_2 {
    public final int kind;
    public final Object source;
    public final Object valueState;
    public final Object secondState;
    public final Object callback;

    public UiActionLambda(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.source = first;
        this.valueState = second;
        this.secondState = third;
        this.callback = fourth;
    }

    /**
     * The second and third arguments go to secondState and callback, and the fourth, a state
     * holder, to valueState.
     */
    public UiActionLambda(Object first, Object second, Object third, s0.U_2 fourth, int kind) {
        this.kind = kind;
        this.source = first;
        this.secondState = second;
        this.callback = third;
        this.valueState = fourth;
    }

    /**
     * Here the second argument becomes callback and the two state holders become valueState and
     * secondState.
     */
    public UiActionLambda(Object first, Object second, s0.U_2 third, s0.U_2 fourth, int kind) {
        this.kind = kind;
        this.source = first;
        this.callback = second;
        this.valueState = third;
        this.secondState = fourth;
    }

    /**
     * Always builds kind 9, whose branch resets these four holders.
     */
    public UiActionLambda(s0.U_2 valueState, s0.U_2 secondState, s0.U_2 callback, s0.U_2 source) {
        this.kind = 9;
        this.valueState = valueState;
        this.secondState = secondState;
        this.callback = callback;
        this.source = source;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                ((s0.U_2) this.valueState).setValue((MenuOption) this.source);
                ((s0.U_2) this.secondState).setValue(null);
                ((s0.U_2) this.callback).setValue(Boolean.FALSE);
                break;
            case 1:
                // Nothing happens while valueState is true; otherwise a true secondState stops the
                // recognizer if present, and a false one runs the callback.
                if (!((Boolean) ((s0.U_2) this.valueState).getValue()).booleanValue()) {
                    if (((Boolean) ((s0.U_2) this.secondState).getValue()).booleanValue()) {
                        VoiceRecognizer voiceRecognizer = (VoiceRecognizer) this.source;
                        SpeechRecognizer speechRecognizer = voiceRecognizer.recognizer;
                        if (speechRecognizer != null) {
                            speechRecognizer.stopListening();
                        }
                    } else {
                        ((q5.a_2) this.callback).b();
                    }
                }
                break;
            case 2:
                ModeOption mode = (ModeOption) this.source;
                ((s0.U_2) this.valueState).setValue(mode);
                ((s0.U_2) this.secondState).setValue(String.format("0x%X", Arrays.copyOf(new Object[]{mode.code}, 1)));
                ((s0.U_2) this.callback).setValue(Boolean.FALSE);
                break;
            case 3:
                int defaultValue = LocalModelsActivity.DEFAULT_VALUE;
                Boolean bool = Boolean.TRUE;
                ((s0.U_2) this.valueState).setValue(bool);
                ((s0.U_2) this.secondState).setValue(null);
                LocalModelsActivity activity = (LocalModelsActivity) this.source;
                CatalogueLoadCoroutine catalogueLoadCoroutine = new CatalogueLoadCoroutine(activity, (s0.U_2) this.callback, (s0.U_2) this.secondState, (s0.U_2) this.valueState, null);
                M6.w.r(androidx.lifecycle.X_2.f(activity), null, catalogueLoadCoroutine, 3);
                break;
            case 4:
                ((s0.U_2) this.valueState).setValue(Boolean.FALSE);
                e1.P0_2 keyboardController = (e1.P0_2) this.source;
                if (keyboardController != null) {
                    ((e1.l0) keyboardController).a();
                }
                J0.h_2.a((J0.h_2) this.secondState);
                ((q5.a_2) this.callback).b();
                break;
            case 5:
                final String textValue = L6.l_2.V0((String) ((s0.U_2) this.valueState).getValue()).toString();
                // Sending requires non-empty text from L6.l_2.V0 or at least one item in the list;
                // with neither, state is left untouched.
                if (textValue.length() != 0 || !((List) ((s0.U_2) this.secondState).getValue()).isEmpty()) {
                    q5.n_2 multiHandler;
                    // With more than one item and a non-null source handler the full list goes to
                    // that handler; otherwise callback receives the text with d5.n_2.q0 applied to
                    // the list.
                    if (((List) ((s0.U_2) this.secondState).getValue()).size() > 1 && (multiHandler = (q5.n_2) this.source) != null) {
                        multiHandler.invoke(textValue, (List) ((s0.U_2) this.secondState).getValue());
                    } else {
                        ((q5.n_2) this.callback).invoke(textValue, d5.n_2.q0((List) ((s0.U_2) this.secondState).getValue()));
                    }
                    ((s0.U_2) this.valueState).setValue("");
                    ((s0.U_2) this.secondState).setValue(d5.u_2.a);
                    break;
                }
                break;
            case 6:
                Context context = (Context) this.source;
                d.h_2 launcher = (d.h_2) this.secondState;
                try {
                    File file = new File(context.getCacheDir(), "camera");
                    file.mkdirs();
                    File file2 = new File(file, "photo_" + System.currentTimeMillis() + ".jpg");
                    // The authority is the package name plus ".fileprovider", and a millisecond
                    // timestamp in the file name keeps each capture in its own file.
                    Uri photoUri = FileProvider.d(context, context.getPackageName() + ".fileprovider", file2);
                    ((s0.U_2) this.valueState).setValue(file2.getAbsolutePath());
                    r5.j_2.b(photoUri);
                    launcher.a(photoUri);
                    break;
                } catch (Exception e) {
                    ((s0.U_2) this.valueState).setValue(null);
                    A.e_2.p(0, (Language) this.callback, context, "تعذّر فتح الكاميرا.", "Could not open the camera.");
                    break;
                }
            case 7:
                // A result of 0 from G1.b_2.a runs the action stored in valueState; any other
                // result sets secondState to true instead.
                if (G1.b_2.a((Context) this.source, (String) this.callback) == 0) {
                    ((q5.a_2) ((s0.U_2) this.valueState).getValue()).b();
                    break;
                } else {
                    ((s0.U_2) this.secondState).setValue(Boolean.TRUE);
                    break;
                }
            case 8:
                Persona persona = (Persona) this.source;
                Context toastContext = (Context) this.valueState;
                Language language = (Language) this.secondState;
                q5.a_2 onDone = (q5.a_2) this.callback;
                PersonaStore store = PersonaStore.INSTANCE;
                r5.j_2.e("persona", persona);
                P6.M_2 selected = PersonaStore.selected;
                // The selection is set in memory first and then written to preferences under
                // "selected_persona" by enum name; a missing preferences object or editor skips
                // only the write.
                selected.k(null, persona);
                SharedPreferences prefs = PersonaStore.prefs;
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        SharedPreferences.Editor editor1 = editor.putString("selected_persona", persona.name());
                        if (editor1 != null) {
                            editor1.apply();
                        }
                    }
                }
                // A duration of 0 is Toast.LENGTH_SHORT; the message pairs an Arabic and an
                // English prefix with the persona's display name in the current language.
                Toast.makeText(toastContext,
                        language.localize("نمط المساعد: ".concat(persona.displayName(language)),
                                "Assistant mode: ".concat(persona.displayName(language))), 0).show();
                onDone.b();
                break;
            default:
                ((s0.U_2) this.valueState).setValue(null);
                ((s0.U_2) this.secondState).setValue("");
                ((s0.U_2) this.callback).setValue("");
                ((s0.U_2) this.source).setValue(Boolean.TRUE);
                break;
        }
        return c5.u_2.a;
    }
}
