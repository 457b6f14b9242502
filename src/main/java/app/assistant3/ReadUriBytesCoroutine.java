package app.assistant3;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

/**
 * Reads all content at uri into a byte array. Returns null when the resolver gives no stream.
 */
public final class ReadUriBytesCoroutine extends d5.i_2 implements l5.n_2 {

    public final Context context;
    public final Uri uri;

    public ReadUriBytesCoroutine(Context context, Uri uri, b5.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final b5.c_2 create(Object p1, b5.c_2 p2) {
        return new ReadUriBytesCoroutine(this.context, this.uri, p2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the write coroutine, invoke returns what invokeSuspend returns: the bytes or
        // null.
        return ((ReadUriBytesCoroutine) create((H6.u_2) obj, (b5.c_2) obj2)).invokeSuspend(X4.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            o2.r_2.V(obj);
            InputStream inputStream = this.context.getContentResolver().openInputStream(this.uri);
            if (inputStream != null) {
                byte[] bytes;
                try {
                    // On a read failure, the stream and throwable go to F6.n_2.m before
                    // rethrowing. On success, the stream is closed explicitly.
                    bytes = w2.f_2.I(inputStream);
                } catch (Throwable throwable) {
                    F6.n_2.m(inputStream, throwable);
                    throw throwable;
                }
                inputStream.close();
                return bytes;
            }
            return null;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
