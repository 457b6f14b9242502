/*
 * A suspend lambda with no suspension points. The first invokeSuspend calls
 * VoiceSettings.instance.loadSettings with the captured context and completes with Unit.
 */
package app.assist;

import android.content.Context;
import app.voice.VoiceSettings;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Coroutine that loads the voice settings for the given context.
public final class VoiceLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public VoiceLoadCoroutine(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Returns a fresh copy bound to the new continuation; the scope argument is not kept.
        return new VoiceLoadCoroutine(this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((VoiceLoadCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any settings are loaded.
        ResultKt.throwOnFailure(result);
        // Runs on the thread of whichever dispatcher started this coroutine; nothing here moves it
        // to another thread.
        VoiceSettings.instance.loadSettings(this.context);
        return Unit.INSTANCE;
    }
}
