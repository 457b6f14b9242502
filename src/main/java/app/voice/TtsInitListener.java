/*
 * TextToSpeech init listener whose flush code selects the kind of owner. Only code 1, a
 * LiveVoiceController, is handled; other codes ignore the init result.
 */
package app.voice;

import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;


import app.speech.LiveVoiceController;

import kotlin.ResultKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final int flush;
    public final Object flushWatchdog;

    public TtsInitListener(int n, Object object) {
        this.flush = n;
        this.flushWatchdog = object;
    }

    @Override
    public final void onInit(int n) {
        switch (this.flush) {
            case 1: {
                LiveVoiceController controller = (LiveVoiceController) this.flushWatchdog;
                // Status 0 is TextToSpeech.SUCCESS; on any other status ttsReady keeps its value.
                if (n == 0) {
                    TextToSpeech textToSpeech = controller.tts;
                    if (textToSpeech != null) {
                        // The utterance listener is attached before ttsReady turns true, so code
                        // that checks the flag finds the listener already set.
                        textToSpeech.setOnUtteranceProgressListener(new UtteranceListener(1, controller));
                    }
                    controller.ttsReady = true;
                }
                return;
            }
        }
    }
}
