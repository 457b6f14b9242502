/*
 * Packs up to three captured objects and an integer kind into one object, so a single class can
 * serve as many different zero-argument UI callbacks. Note that the constructor takes kind last,
 * although it is the first field. b() casts the three slots to the types its kind expects and runs
 * that one action. The actions cover speech and recognition, the translation target, chat reset,
 * sheets, model choice, screen capture, music prompts, recordings, clipboard copy and tool launch.
 * Each branch returns c5.u_2.a. A mismatch between kind and the captured objects surfaces only
 * when b() runs, as a ClassCastException.
 */
package app.bridge;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.webkit.WebView;
import android.widget.Toast;

import java.util.Iterator;
import java.util.List;

import app.account.SheetHideJob;
import app.account.SheetShowJob;
import app.ai.AiProvider;
import app.ai.ModelSettings;
import app.ai.TranslationLanguage;
import app.ai.Translator;
import app.chat.handler.ChatViewModel;
import app.chat.handler.Language;
import app.speech.AudioPlayer;
import app.speech.SpeechPlayer;
import app.speech.VoiceRecognizer;
import app.tools.Tool;
import app.tools.ToolLauncher;
import app.voice.LastRecording;
import app.voice.RecordingStore;

/** Zero-argument UI callback; {@code kind} selects which action runs on the three captured values. */
public final class DeferredActionTask implements q5.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredActionTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object b() {
        c5.u_2 unit = c5.u_2.a;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // Kind 0 stops the speech player in first before starting the recognizer in second
            // with the code of the language in third.
            case 0:
                {
                    ((SpeechPlayer) first).stop();
                    String code = ((Language) third).code;
                    ((VoiceRecognizer) second).start(code, null);
                    return unit;
                }
            case 1:
                {
                    String target = ((TranslationLanguage) second).code;
                    Context context = (Context) first;
                    Object found = null;
                    // Looks for an entry in Translator.languages whose code equals second's code.
                    // If none matches, the target falls back to "auto". The chosen code is
                    // published to Translator.targetLanguage and persisted under target_language.
                    // The translation cache is then emptied and the flag in third is set to false.
                    Iterator iterator = Translator.languages.iterator();
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        if (((TranslationLanguage) item).code.equals(target)) {
                            found = item;
                            break;
                        }
                    }
                    TranslationLanguage language = (TranslationLanguage) found;
                    String code;
                    if (language != null) {
                        code = language.code;
                    } else {
                        code = "auto";
                    }
                    Translator.targetLanguage.setValue(code);
                    context.getApplicationContext().getSharedPreferences("elraro_translator", 0).edit()
                            .putString("target_language", code).apply();
                    Translator.cache.evictAll();
                    ((s0.U_2) third).setValue(Boolean.FALSE);
                    return unit;
                }
            // Third holds a Boolean. When it is true, listening is turned off on the view model in
            // first; otherwise the callback in second runs instead.
            case 2:
                if ((Boolean) ((s0.U_2) third).getValue()) {
                    ((ChatViewModel) first).setListening(false);
                } else {
                    ((q5.a_2) second).b();
                }
                return unit;
            case 3:
                {
                    // Speech and any running request are stopped before the message list is
                    // replaced with d5.u_2.a and the current conversation is dropped. A
                    // SheetHideJob for third is then handed with second to M6.w.r.
                    ChatViewModel viewModel = (ChatViewModel) first;
                    viewModel.stopSpeaking();
                    viewModel.cancelRequest();
                    d5.u_2 emptyList = d5.u_2.a;
                    P6.M_2 messages = viewModel.store.messages;
                    messages.k(null, emptyList);
                    viewModel.currentConversation = null;
                    SheetHideJob job = new SheetHideJob((p0.x0_2) third, null);
                    M6.w.r((R6.c_2) second, null, job, 3);
                    return unit;
                }
            case 4:
                {
                    // Hands a SheetShowJob for second, together with first, to M6.w.r, then sets
                    // the Boolean in third to true.
                    SheetShowJob job = new SheetShowJob((p0.x0_2) second, null);
                    M6.w.r((R6.c_2) first, null, job, 3);
                    ((s0.U_2) third).setValue(Boolean.TRUE);
                    return unit;
                }
            case 5:
                {
                    // Passes the provider in first and the string in second to
                    // ModelSettings.select, then sets the flag in third to false.
                    ModelSettings.select((AiProvider) first, (String) second);
                    ((s0.U_2) third).setValue(Boolean.FALSE);
                    return unit;
                }
            case 6:
                {
                    m1.f_2 text = new m1.f_2((String) ((s0.U_2) second).getValue(), null, 6);
                    ((e1.h_2) first).a(text);
                    ((s0.U_2) third).setValue(Boolean.TRUE);
                    return unit;
                }
            case 7:
                {
                    Context context = (Context) first;
                    d.h_2 launcher = (d.h_2) second;
                    // Asks MediaProjectionManager for its screen-capture intent and passes it to
                    // the launcher in second. Any exception, including one from a null service, is
                    // caught and shown as a short toast in the wording chosen by the language in
                    // third.
                    try {
                        Intent intent = context.getSystemService(MediaProjectionManager.class)
                                .createScreenCaptureIntent();
                        launcher.a(intent);
                    } catch (Exception e) {
                        String text = ((Language) third).text(
                                "\u062a\u0639\u0630\u0651\u0631 \u0637\u0644\u0628 \u0625\u0630\u0646 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u0634\u0627\u0634\u0629.",
                                "Could not request screen recording permission.");
                        Toast.makeText(context, text, 0).show();
                    }
                    return unit;
                }
            case 8:
                {
                    s0.U_2 input = (s0.U_2) second;
                    // The prompt is read from second before second is reset to an empty string.
                    // First then receives it behind the fixed __GENERATE_MUSIC__: prefix, after
                    // the flag in third has been set to false.
                    String prompt = L6.l_2.V0((String) input.getValue()).toString();
                    ((s0.U_2) third).setValue(Boolean.FALSE);
                    input.setValue("");
                    ((q5.n_2) first).invoke("__GENERATE_MUSIC__: " + prompt, null);
                    return unit;
                }
            case 9:
                {
                    ((C0.u_2) first).clear();
                    // First is cleared in every case, but second is called only when third
                    // currently holds a WebView.
                    WebView view = (WebView) ((s0.U_2) third).getValue();
                    if (view != null) {
                        ((q5.k_2) second).h(view);
                    }
                    return unit;
                }
            case 10:
                {
                    s0.U_2 input = (s0.U_2) second;
                    String name = (String) input.getValue();
                    // The new name is read before second is emptied and third is set to null, so
                    // the reset cannot lose it.
                    RecordingStore.rename((LastRecording) first, name);
                    ((s0.U_2) third).setValue(null);
                    input.setValue("");
                    return unit;
                }
            case 11:
                {
                    ItemTransform transform = new ItemTransform(27);
                    // Joins the items of second with newlines, each mapped through ItemTransform
                    // kind 27, and copies the result as plain text labelled network-info. The
                    // confirmation toast is shown even when no ClipboardManager is available.
                    String text = d5.n_2.u0((List) second, "\n", null, null, transform, 30);
                    Context context = (Context) first;
                    Object service = context.getSystemService("clipboard");
                    ClipboardManager clipboard = null;
                    if (service instanceof ClipboardManager) {
                        clipboard = (ClipboardManager) service;
                    }
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("network-info", text));
                    }
                    String message = ((Language) third).text("\u062a\u0645 \u0646\u0633\u062e \u0627\u0644\u0643\u0644",
                            "Copied everything");
                    Toast.makeText(context, message, 0).show();
                    return unit;
                }
            case 12:
                {
                    // The tool is launched first, then the callback in third runs.
                    ToolLauncher.launch((Context) first, (Tool) second);
                    ((q5.a_2) third).b();
                    return unit;
                }
            // Any other kind stops the audio player in first, clears second and sets third to
            // false.
            default:
                {
                    ((AudioPlayer) first).stop();
                    ((s0.U_2) second).setValue(null);
                    ((s0.U_2) third).setValue(Boolean.FALSE);
                    return unit;
                }
        }
    }
}
