package app.speech;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Called on the main thread when the online voice has finished a chunk, with the part of the text
 * it could not speak ("" when all was spoken). A remainder is spoken by the device engine;
 * otherwise the controller moves on to the next buffered sentence. Calls for an older turn are
 * ignored.
 */
public final class PlaybackDoneCallback implements Function1 {
    public final LiveVoiceController controller;
    public final int generation;

    public PlaybackDoneCallback(LiveVoiceController controller, int generation) {
        this.controller = controller;
        this.generation = generation;
    }

    @Override
    public Object invoke(Object remaining) {
        LiveVoiceController c = controller;
        if (c.generation != generation) return Unit.INSTANCE;
        String rest = remaining == null ? "" : (String) remaining;
        if (!StringsKt.isBlank(rest)) {
            c.speakWithTts(rest);
        } else {
            c.speaking = false;
            c.flushSentences();
        }
        return Unit.INSTANCE;
    }
}
