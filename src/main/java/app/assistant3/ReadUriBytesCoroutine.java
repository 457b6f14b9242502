/*
 * Coroutine body that reads every byte from a content Uri through the context's content resolver.
 * It returns the byte array, or null when the resolver gives no stream. Read and open errors are
 * not caught: they leave the body unchanged, checked ones included, and invoke returns the body's
 * result directly.
 */
package app.assistant3;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class ReadUriBytesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final Uri uri;

    public ReadUriBytesCoroutine(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        return new ReadUriBytesCoroutine(this.context, this.uri, p2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The caller receives the byte array or null straight from the body.
        return ((ReadUriBytesCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            // Opening can throw, for example FileNotFoundException for a Uri that cannot be
            // opened; the catch below rethrows it unchanged.
            InputStream inputStream = this.context.getContentResolver().openInputStream(this.uri);
            if (inputStream != null) {
                byte[] bytes;
                try {
                    bytes = ByteStreamsKt.readBytes(inputStream);
                } catch (Throwable throwable) {
                    // On a read error the stream is closed with the error attached, then the error
                    // is rethrown.
                    CloseableKt.closeFinally(inputStream, throwable);
                    throw throwable;
                }
                inputStream.close();
                return bytes;
            }
            return null;
        } catch (Throwable undeclared) {
            // rethrow always throws, so this line never completes normally; the RuntimeException
            // return type only lets the throw statement compile.
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as is, not
        // wrapped.
        throw (T) thrown;
    }
}
