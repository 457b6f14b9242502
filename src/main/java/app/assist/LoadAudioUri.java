/*
 * Coroutine body that checks the stored context and URI are non-null and returns whatever
 * LicenseManager2.cacheVideoFile gives for them with the string "audio/", the number 31457280 and
 * the tag "ref_audio". create copies the captured context and URI into a fresh instance bound to a
 * new continuation. invoke builds such a copy and runs it at once with Unit as the resumed value,
 * so each call starts from the same two captured values.
 */
package app.assist;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.Uri;

import app.assistant.LicenseManager2;

public final class LoadAudioUri extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri uri;

    public LoadAudioUri(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadAudioUri(this.context, this.uri, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadAudioUri) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failed result, so an earlier failure never reaches
        // the cache call.
        ResultKt.throwOnFailure(result);
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = this.uri;
        Intrinsics.checkNotNullParameter(uri, "uri");
        return LicenseManager2.cacheVideoFile(context, uri, "audio/", 31457280L, "ref_audio");
    }
}
