/*
 * Stores a kind number and four untyped slots, and b() switches on the kind to run one action and
 * return X4.u_2.a. The first constructor fixes kind 2 and fills the slots for the camera capture;
 * the second takes the kind from its caller, so kinds 1, 3 and 7 come through it. Each case casts
 * the slots back to the types it expects, so a slot filled with the wrong type fails with a
 * ClassCastException only when b() runs.
 */
package app.localmodels;

import app.MessageFormatter;
import app.assistant.PromptMode;
import app.assistant.SettingsState;
import app.assistant2.DeviceInfo;
import app.assistant2.Provider;
import app.chat.Language;
import app.voice.SpeechInputController;

import K6.M_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.speech.SpeechRecognizer;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.lifecycle.W_2;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import p0.V_2;

/*
 * ActionRunner's kinds 1-3 and 7, with the two constructors only they use, moved here unchanged: nothing in the
 * tree builds them (the built kinds are 0, the local models' catalogue refresh, 4, the assistant mode picker's choice,
 * 5, NetworkSheetContent's draft reset, 8, the MCU flash screen's board
 * choice, and 6, the code studio's board choice), and their bodies need classes the build lacks (the Local Models activity's members, Provider, the
 * obfuscated launcher and state types). Not built.
 */
final class ActionRunnerCases {
    public final int kind;
    public final Object first;
    public final Object third;
    public final Object fourth;
    public final Object second;

    ActionRunnerCases(Context context, d.i_2 launcher, Language language, V_2 mutableState) {
        this.kind = 2;
        this.first = context;
        this.third = launcher;
        this.fourth = language;
        this.second = mutableState;
    }

    /**
     * Note the order: obj2 goes to fourth and the second state holder to third, which is where
     * kinds 1, 3 and 7 read them.
     */
    ActionRunnerCases(Object obj, Object obj2, V_2 mutableState, V_2 mutableState2, int i) {
        this.kind = i;
        this.first = obj;
        this.fourth = obj2;
        this.second = mutableState;
        this.third = mutableState2;
    }

    public final Object b() {
        switch (this.kind) {
            // Runs only when the text or the list holds something. With one item, or with first
            // null, fourth gets the text and Y4.n_2.g0 of the list; with two or more items and
            // first set, first gets the whole list. Both holders are reset afterwards, so a second
            // call with nothing new does nothing.
            case 1: {
                V_2 mutableState = (V_2) this.second;
                String strN0 = G6.m_2.N0((String) mutableState.getValue()).toString();
                V_2 mutableState2 = (V_2) this.third;
                if (strN0.length() != 0 || !((List) mutableState2.getValue()).isEmpty()) {
                    l5.n_2 function2;
                    if (((List) mutableState2.getValue()).size() > 1 && (function2 = (l5.n_2) this.first) != null) {
                        function2.invoke(strN0, (List) mutableState2.getValue());
                    } else {
                        Object objG0 = Y4.n_2.g0((List) mutableState2.getValue());
                        ((l5.n_2) this.fourth).invoke(strN0, objG0);
                    }
                    mutableState.setValue("");
                    mutableState2.setValue(Y4.u_2.a);
                }
                return X4.u_2.a;
            }
            case 2: {
                Context context3 = (Context) this.first;
                d.i_2 launcher = (d.i_2) this.third;
                V_2 mutableState = (V_2) this.second;
                try {
                    File file = new File(context3.getCacheDir(), "camera");
                    file.mkdirs();
                    File file2 = new File(file, "photo_" + System.currentTimeMillis() + ".jpg");
                    // The authority is the package name followed by ".fileprovider"; the path is
                    // stored before the launch, so the holder already names the file when
                    // launcher.a runs.
                    Uri uri = FileProvider.d(context3, context3.getPackageName() + ".fileprovider", file2);
                    mutableState.setValue(file2.getAbsolutePath());
                    m5.j_2.b(uri);
                    launcher.a(uri);
                } catch (Exception unused) {
                    // Any failure in the steps above clears the stored path, so no stale file name
                    // is left, and shows the message in two texts with the language from fourth.
                    mutableState.setValue(null);
                    MessageFormatter.show(0, (Language) this.fourth, context3, "تعذّر فتح الكاميرا.", "Could not open the camera.");
                }
                return X4.u_2.a;
            }
            case 3: {
                String permission = (String) this.fourth;
                // A result of 0 runs the action held in second; any other result sets the third
                // holder to TRUE instead.
                if (C1.b_2.a((Context) this.first, permission) == 0) {
                    ((l5.a_2) ((V_2) this.second).getValue()).b();
                } else {
                    ((V_2) this.third).setValue(Boolean.TRUE);
                }
                return X4.u_2.a;
            }
            case 7: {
                // Nothing happens while second holds true; otherwise third chooses between
                // stopping the controller's recognizer, when it has one, and running the action in
                // fourth.
                if (!((Boolean) ((V_2) this.second).getValue()).booleanValue()) {
                    if (((Boolean) ((V_2) this.third).getValue()).booleanValue()) {
                        SpeechRecognizer speechRecognizer = ((SpeechInputController) this.first).recognizer;
                        if (speechRecognizer != null) {
                            speechRecognizer.stopListening();
                        }
                    } else {
                        ((l5.a_2) this.fourth).b();
                    }
                }
                return X4.u_2.a;
            }
        }
        // Kinds without a case, 0 and 4 to 6 among them, return the same value without doing
        // anything.
        return X4.u_2.a;
    }
}
