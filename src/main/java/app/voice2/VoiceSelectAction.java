package app.voice2;

import app.speech.Voice;

/**
 * Every kind passes the voice to the callback. The kind only tells apart the row, radio and
 * preview instances created in VoiceListCard.
 */
public final class VoiceSelectAction implements q5.a_2 {

    public final int kind;
    public final q5.k_2 callback;
    public final Voice voice;

    public VoiceSelectAction(q5.k_2 callback, Voice voice, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.voice = voice;
    }

    @Override
    public final Object b() {
        int kind = this.kind;
        q5.k_2 callback = this.callback;
        switch (kind) {
            case 0:
                callback.h(this.voice);
                return c5.u_2.a;
            case 1:
                callback.h(this.voice);
                return c5.u_2.a;
            default:
                callback.h(this.voice);
                return c5.u_2.a;
        }
    }
}
