/*
 * Coroutine body that writes the captured bytes to a Uri through UriWriterKt.writeUriBytes. create
 * copies the context, Uri and bytes under a new continuation. invoke runs the body directly and
 * always returns Unit.
 */
package app.assistant3;

import android.content.Context;
import android.net.Uri;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class WriteUriCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final Uri uri;
    public final byte[] data;

    public WriteUriCoroutine(Context context, Uri uri, byte[] bArr, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.data = bArr;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        return new WriteUriCoroutine(this.context, this.uri, this.data, p2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WriteUriCoroutine coroutine = (WriteUriCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit instance = Unit.INSTANCE;
        coroutine.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result passed on resumption is rethrown here before any write starts.
        ResultKt.throwOnFailure(obj);
        // Nothing here catches errors from the write, so whatever writeUriBytes throws propagates
        // to the caller of invoke.
        UriWriterKt.writeUriBytes(this.context, this.uri, this.data);
        return Unit.INSTANCE;
    }
}
