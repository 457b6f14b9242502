/*
 * Coroutine body that hands the context and the generated app's files to
 * LibraryDownloader.downloadMissingLibraries and returns the list it produces. Each create builds
 * a new instance with the same context and source, and invoke runs the body straight away with
 * Unit. A thrown Throwable, including a ClassCastException when source is not a GeneratedApp, is
 * turned into an empty list.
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

public final class LoadPageListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final GenerationOutcome source;

    public LoadPageListCoroutine(Context context, GenerationOutcome generationOutcome, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.source = generationOutcome;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadPageListCoroutine(this.context, this.source, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadPageListCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Surfaces a failed resume before any work is done. Nothing in the body suspends, so it
        // completes in a single pass.
        ResultKt.throwOnFailure(obj);
        try {
            LinkedHashMap cache = LibraryDownloader.INSTANCE.getLibraries();
            return LibraryDownloader.downloadMissingLibraries(this.context, ((GeneratedApp) this.source).files);
        } catch (Throwable unused) {
            // An error and an empty download result look the same to the caller.
            return CollectionsKt.emptyList();
        }
    }
}
