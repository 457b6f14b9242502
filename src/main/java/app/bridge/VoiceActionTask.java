/*
 * A zero-argument UI callback that holds a receiver, an argument and an integer kind; b() casts
 * both values to the types the kind expects and runs that action. The actions include
 * permission-denied messages, marking the intro as seen, hiding the keyboard, dismissing a sheet,
 * forwarding selections to callbacks, and live-voice settings that are first saved to preferences
 * and then written into the controller's state. The second constructor stores its Language as the
 * receiver, which is what kinds 0, 9 and 10 read.
 */
package app.bridge;

import android.content.Context;
import android.widget.Toast;

import com.elraro.assistant.MainActivity;

import app.account.AccountEntry;
import app.account.AccountOption;
import app.account.SheetDismissJob;
import app.chat.handler.Language;
import app.media.MediaAction;
import app.prompts.PromptSuggestion;
import app.speech.LiveVoiceController;
import app.speech.LiveVoicePhase;
import app.speech.LiveVoiceState;
import app.speech.VoiceCatalog;
import app.speech.VoiceOption;
import app.voice.LastRecording;
import app.voice.RecordingGroup;

/** Zero-argument UI callback; {@code kind} selects which action runs on the captured receiver and argument. */
public final class VoiceActionTask implements q5.a_2 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public VoiceActionTask(Object receiver, int kind, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    public VoiceActionTask(Object argument, Language language, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.receiver = language;
    }

    @Override
    public final Object b() {
        c5.u_2 unit = c5.u_2.a;
        Object receiver = this.receiver;
        Object argument = this.argument;
        switch (kind) {
            case 0:
                {
                    // The text is picked by Language.text from the two variants and stored in the
                    // state in argument for display.
                    String text = ((Language) receiver)
                            .text("\u0625\u0630\u0646 \u0627\u0644\u0645\u064a\u0643\u0631\u0648\u0641\u0648\u0646 \u0645\u0637\u0644\u0648\u0628 \u0644\u0644\u062a\u062d\u062f\u062b.",
                            "Microphone permission is needed to talk.");
                    ((s0.U_2) argument).setValue(text);
                    return unit;
                }
            case 1:
                {
                    Context context = (MainActivity) receiver;
                    // apply() writes intro_seen_v2 in the background; the state in argument is set
                    // to false right away without waiting for that write.
                    context.getSharedPreferences("intro_prefs", 0).edit().putBoolean("intro_seen_v2", true).apply();
                    ((s0.U_2) argument).setValue(Boolean.FALSE);
                    return unit;
                }
            case 2:
                {
                    // The receiver may be null. In that case the keyboard step is skipped, but
                    // argument is still passed to J0.h_2.a.
                    e1.P0_2 keyboard = (e1.P0_2) receiver;
                    if (keyboard != null) {
                        ((e1.l0) keyboard).a();
                    }
                    J0.h_2.a((J0.h_2) argument);
                    return unit;
                }
            case 3:
                {
                    SheetDismissJob job = new SheetDismissJob((p0.x0_2) argument, null);
                    M6.w.r((R6.c_2) receiver, null, job, 3);
                    return unit;
                }
            // Kinds 4, 5, 8 and 15 forward a value to the callback in receiver. Kind 8 passes only
            // the suggestion's prompt string.
            case 4:
                {
                    ((q5.k_2) receiver).h((AccountOption) argument);
                    return unit;
                }
            case 5:
                {
                    ((q5.k_2) receiver).h((AccountEntry) argument);
                    return unit;
                }
            case 6:
                // This is the only kind that does not return c5.u_2.a; it returns whatever the
                // receiver's b gives for the string.
                return ((L6.j_2) receiver).b((String) argument);
            case 7:
                {
                    String input = (String) argument;
                    ((d.h_2) receiver).a(input);
                    return unit;
                }
            case 8:
                {
                    String prompt = ((PromptSuggestion) argument).prompt;
                    ((q5.k_2) receiver).h(prompt);
                    return unit;
                }
            case 9:
                {
                    String text = ((Language) receiver)
                            .text("\u0625\u0630\u0646 \u0627\u0644\u0643\u0627\u0645\u064a\u0631\u0627 \u0645\u0637\u0644\u0648\u0628 \u0644\u0627\u0644\u062a\u0642\u0627\u0637 \u0635\u0648\u0631\u0629.",
                            "Camera permission is needed to take a picture.");
                    Toast.makeText((Context) argument, text, 0).show();
                    return unit;
                }
            // Here the roles are reversed: argument is the callback and receiver is the language
            // passed to it.
            case 10:
                {
                    ((q5.k_2) argument).h((Language) receiver);
                    return unit;
                }
            case 11:
                {
                    // The new rotate value is the negation of the one in argument's state, but the
                    // voice saved with it comes from the controller's state. The loop below
                    // re-reads state and rebuilds the copy from the latest value until state.i
                    // returns true.
                    boolean rotate = !((LiveVoiceState) ((s0.U_2) argument).getValue()).rotate;
                    LiveVoiceController controller = (LiveVoiceController) receiver;
                    Context app = controller.app;
                    P6.M_2 state = controller.state;
                    String voice = ((LiveVoiceState) state.getValue()).voice;
                    app.getSharedPreferences("live_voice_prefs", 0).edit().putString("voice", voice).putBoolean("rotate", rotate)
                            .apply();
                    Object current;
                    do {
                        current = state.getValue();
                    } while (!state.i(current, LiveVoiceState.copy$default((LiveVoiceState) current, null, null, null, null, null, rotate, false, null, 223)));
                    return unit;
                }
            case 12:
                {
                    String voice = ((VoiceOption) argument).id;
                    LiveVoiceController controller = (LiveVoiceController) receiver;
                    // Voice ids that VoiceCatalog.find does not know are ignored; nothing is saved
                    // and the state is left unchanged.
                    if (VoiceCatalog.find(voice) != null) {
                        Context app = controller.app;
                        P6.M_2 state = controller.state;
                        boolean rotate = ((LiveVoiceState) state.getValue()).rotate;
                        app.getSharedPreferences("live_voice_prefs", 0).edit().putString("voice", voice)
                                .putBoolean("rotate", rotate).apply();
                        Object current;
                        do {
                            current = state.getValue();
                        } while (!state.i(current, LiveVoiceState.copy$default((LiveVoiceState) current, null, null, null, null, voice, false, false, null, 239)));
                        // Interrupt the current turn and greet with the newly chosen voice.
                        if (controller.active && ((LiveVoiceState) state.getValue()).phase != LiveVoicePhase.THINKING) {
                            // Reached only while the controller is active and not in THINKING;
                            // otherwise only the saved voice and the state change. The job is
                            // passed to f(null), playback and recording stop and the transcript is
                            // emptied before the greeting flags are set and speak runs.
                            controller.generation++;
                            M6.b0_2 job = controller.job;
                            if (job != null) {
                                job.f(null);
                            }
                            controller.player.stop();
                            controller.stopRecording();
                            controller.transcript.setLength(0);
                            controller.greeting = true;
                            controller.speaking = true;
                            controller.speak(controller.language.text("\u0645\u0631\u062d\u0628\u0627\u064b\u060c \u0647\u0630\u0627 \u0635\u0648\u062a\u064a. \u062a\u0641\u0636\u0651\u0644 \u062a\u062d\u062f\u0651\u062b.",
                                    "Hi, this is my voice. Go ahead and talk."));
                        }
                    }
                    return unit;
                }
            case 13:
                {
                    // Kinds 13, 14 and 16 call receiver with a flag and a callback built from
                    // argument: false with a launcher or recording-group callback, true with a
                    // media action.
                    LauncherCallback callback = new LauncherCallback((d.h_2) argument, 7);
                    ((q5.n_2) receiver).invoke(Boolean.FALSE, callback);
                    return unit;
                }
            case 14:
                {
                    MediaAction action = new MediaAction((Context) argument, 1);
                    ((q5.n_2) receiver).invoke(Boolean.TRUE, action);
                    return unit;
                }
            case 15:
                {
                    ((q5.k_2) receiver).h((LastRecording) argument);
                    return unit;
                }
            case 16:
                {
                    GroupCallback callback = new GroupCallback(8, (RecordingGroup) argument);
                    ((q5.n_2) receiver).invoke(Boolean.FALSE, callback);
                    return unit;
                }
            // Any other kind stores the receiver, cast to Selection, in the state held by
            // argument.
            default:
                ((s0.U_2) argument).setValue((Selection) receiver);
                return unit;
        }
    }
}
