/*
 * Coroutine body that passes the generated app's file map and the context to
 * LibraryDownloader.downloadMissingLibraries and returns that call's result. create copies context
 * and source into a new instance for each run, and invoke starts the body at once with Unit. Any
 * Throwable becomes an empty list, and this includes a failed cast of source to GeneratedApp.
 */
package apk.editor;

import android.content.Context;

import app.bridge.LibraryDownloader;

import app.voice.GeneratedApp;
import app.voice.GenerationOutcome;

import java.util.LinkedHashMap;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadPageIndexCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final GenerationOutcome source;

    public LoadPageIndexCoroutine(Context context, GenerationOutcome generationOutcome, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.source = generationOutcome;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadPageIndexCoroutine(this.context, this.source, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadPageIndexCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine resumed with a failure. The body has no suspension point, so
        // it runs to completion on the first call.
        ResultKt.throwOnFailure(obj);
        try {
            LinkedHashMap cache = LibraryDownloader.INSTANCE.getLibraries();
            // source must really be a GeneratedApp. Any other GenerationOutcome throws at the cast
            // and ends in the catch below.
            return LibraryDownloader.downloadMissingLibraries(this.context, ((GeneratedApp) this.source).files);
        } catch (Throwable unused) {
            // Callers receive the same empty list whether the call failed or simply returned
            // nothing.
            return CollectionsKt.emptyList();
        }
    }
}
