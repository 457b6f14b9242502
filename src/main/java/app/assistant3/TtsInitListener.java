/*
 * Init callback for one TextToSpeech utterance. Once the engine is ready it sets an Arabic locale,
 * audio attributes and an audio focus request, installs a TtsUtteranceListener, and speaks at most
 * the first 900 characters of the text. Each failure point here calls
 * AssistantHelpers.releaseSpeech at once with the shared holders, audio manager and latch. The
 * utterance listener makes the same call later. The two Ref.ObjectRef holders, the latch and the
 * finished flag are shared by reference with TtsUtteranceListener.
 */
package app.assistant3;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    final /* synthetic */ AtomicBoolean $finished;
    final /* synthetic */ CountDownLatch $latch;
    final /* synthetic */ AudioManager $audioManager;
    final /* synthetic */ String $text;
    final /* synthetic */ Ref.ObjectRef $ttsHolder;
    final /* synthetic */ Ref.ObjectRef $activeTts;

    public TtsInitListener(Ref.ObjectRef ttsHolder, Ref.ObjectRef ttsHolder2, AudioManager audioManager, String text, CountDownLatch latch, AtomicBoolean finished) {
        this.$ttsHolder = ttsHolder;
        this.$activeTts = ttsHolder2;
        this.$audioManager = audioManager;
        this.$text = text;
        this.$latch = latch;
        this.$finished = finished;
    }

    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public final void onInit(int status) {
        TextToSpeech tts = (TextToSpeech) this.$ttsHolder.element;
        // Any status other than 0, or a holder that is still empty, releases at once without
        // touching the locale or audio focus.
        if (status != 0 || tts == null) {
            AssistantHelpers.releaseSpeech(this.$ttsHolder, this.$activeTts, this.$audioManager, this.$latch);
            return;
        }
        Locale locale = new Locale("ar");
        // A negative availability code releases here, so setLanguage is reached only for a locale
        // the engine reports as usable.
        if (tts.isLanguageAvailable(locale) < 0) {
            AssistantHelpers.releaseSpeech(this.$ttsHolder, this.$activeTts, this.$audioManager, this.$latch);
            return;
        }
        tts.setLanguage(locale);
        AudioAttributes attrs = new AudioAttributes.Builder().setUsage(5).setContentType(1).build();
        tts.setAudioAttributes(attrs);
        AudioFocusRequest focusReq = new AudioFocusRequest.Builder(3).setAudioAttributes(attrs).build();
        // $activeTts receives the focus request before focus is requested, so every later
        // releaseSpeech call, from here or from the utterance listener, is handed it.
        this.$activeTts.element = focusReq;
        this.$audioManager.requestAudioFocus(focusReq);
        // The listener is attached before speak so that completion or error of this utterance is
        // reported to it.
        tts.setOnUtteranceProgressListener(new TtsUtteranceListener(this.$finished, this.$ttsHolder, this.$activeTts, this.$audioManager, this.$latch));
        String clipped = StringsKt.take(this.$text, 900);
        int result = tts.speak(clipped, 0, null, "zvx_sec");
        // When speak itself reports failure, release happens right away instead of waiting for the
        // listener.
        if (result != 0) {
            AssistantHelpers.releaseSpeech(this.$ttsHolder, this.$activeTts, this.$audioManager, this.$latch);
        }
    }
}
