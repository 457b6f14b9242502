package app.assist;

import app.voice.VoiceInfo;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A click of a voice row in ReasonListCard: every kind hands the voice to the callback. The kind
 * only tells apart the row (0) and radio (1) clicks, which wrap onSelect, and the preview button
 * (2), which wraps onConfirm.
 */
public final class VoiceRowAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final VoiceInfo voice;

    public VoiceRowAction(Function1 callback, VoiceInfo voice, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.voice = voice;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Function1 callback = this.callback;
        switch (kind) {
            case 0:
                callback.invoke(this.voice);
                return kotlin.Unit.INSTANCE;
            case 1:
                callback.invoke(this.voice);
                return kotlin.Unit.INSTANCE;
            default:
                callback.invoke(this.voice);
                return kotlin.Unit.INSTANCE;
        }
    }
}
