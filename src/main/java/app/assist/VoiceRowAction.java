/*
 * A click action that passes its one VoiceInfo to a callback, so the callback alone decides what
 * the click does.
 */
package app.assist;

import app.voice.VoiceInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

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
        // Each branch, including the default for any other kind, invokes the callback with the
        // stored voice and drops the callback's result.
        switch (kind) {
            case 0:
                callback.invoke(this.voice);
                return Unit.INSTANCE;
            case 1:
                callback.invoke(this.voice);
                return Unit.INSTANCE;
            default:
                callback.invoke(this.voice);
                return Unit.INSTANCE;
        }
    }
}
