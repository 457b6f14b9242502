/*
 * Writes a generated app's file map for the given listing with AppBuilderStore.saveApp and returns
 * TRUE if the call completes. Any thrown error other than cancellation gives FALSE, and
 * cancellation itself is rethrown so the coroutine honors its scope. Each create copies the
 * context, listing and content into a new instance, and invoke runs the body right away with Unit.
 */
package apk.editor;

import android.content.Context;

import app.bridge.AppBuilderStore;
import app.bridge.AppListing;

import app.voice.GeneratedApp;

import java.util.concurrent.CancellationException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.Regex;
import kotlinx.coroutines.CoroutineScope;

public final class StorePageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final AppListing projectRef;
    public final GeneratedApp content;

    public StorePageCoroutine(Context context, AppListing projectRef, GeneratedApp content, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.projectRef = projectRef;
        this.content = content;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AppListing projectRef = this.projectRef;
        GeneratedApp content = this.content;
        return new StorePageCoroutine(this.context, projectRef, content, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StorePageCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            Regex patternMatcher = AppBuilderStore.idPattern;
            // Only the file map of the content is handed to saveApp, keyed by the listing.
            AppBuilderStore.saveApp(this.context, this.projectRef, this.content.files);
            return Boolean.TRUE;
        } catch (CancellationException e) {
            // This must come before the Throwable catch, or cancelling the scope would be reported
            // as a failed save.
            throw e;
        } catch (Throwable unused) {
            // Every non-cancellation failure collapses into FALSE, with no detail about the cause.
            return Boolean.FALSE;
        }
    }
}
