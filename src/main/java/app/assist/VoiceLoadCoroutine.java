package app.assist;

import android.content.Context;
import app.voice.VoiceSettings;

// Coroutine that loads the voice settings for the given context.
public final class VoiceLoadCoroutine extends d5.i_2 implements l5.n_2 {
    public final Context context;

    public VoiceLoadCoroutine(Context context, b5.c_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final b5.c_2 create(Object value, b5.c_2 continuation) {
        return new VoiceLoadCoroutine(this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((VoiceLoadCoroutine) create((H6.u_2) scope, (b5.c_2) continuation)).invokeSuspend(X4.u_2.a);
    }

    /**
     * There is no suspension point, so loadSettings runs to completion before the coroutine
     * returns its result.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        c5.a_2 suspended = c5.a_2.COROUTINE_SUSPENDED;
        o2.r_2.V(result);
        VoiceSettings.instance.loadSettings(this.context);
        return X4.u_2.a;
    }
}
