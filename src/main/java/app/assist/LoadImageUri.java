/*
 * Coroutine body that checks the stored context and URI are non-null and returns whatever
 * LicenseManager2.cacheVideoFile gives for them with "image/", 15728640 and the tag "ref_image".
 * It differs from the audio loader only in these three arguments; the number is half the audio
 * one. create copies the context and URI into a new instance tied to the given continuation, and
 * invoke creates such a copy and runs it straight away with Unit.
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

public final class LoadImageUri extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri uri;

    public LoadImageUri(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadImageUri(this.context, this.uri, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadImageUri) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before the context and URI are checked.
        ResultKt.throwOnFailure(result);
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = this.uri;
        Intrinsics.checkNotNullParameter(uri, "uri");
        return LicenseManager2.cacheVideoFile(context, uri, "image/", 15728640L, "ref_image");
    }
}
