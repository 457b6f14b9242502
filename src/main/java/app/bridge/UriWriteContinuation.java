/*
 * Coroutine body that passes a stored context, Uri and byte array to a single helper call. create
 * copies these three into a new instance for each run, and invoke runs the body at once and
 * returns Unit, so the work happens on whatever dispatcher launches it.
 */
package app.bridge;

import android.content.Context;
import android.net.Uri;

public final class UriWriteContinuation extends i5.i_2 implements q5.n_2 {

    public final Context context;

    public final Uri uri;

    public final byte[] data;

    /**
     * The array is kept by reference, so changes the caller makes before the body runs are seen by
     * it.
     */
    public UriWriteContinuation(Context context, Uri uri, byte[] bArr, g5.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.data = bArr;
    }

    @Override
    public final g5.c_2 create(Object obj, g5.c_2 continuation) {
        Uri uri = this.uri;
        byte[] bArr = this.data;
        return new UriWriteContinuation(context, uri, bArr, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UriWriteContinuation uriWriteContinuation = (UriWriteContinuation) create((M6.u_2) obj, (g5.c_2) obj2);
        c5.u_2 unitResult = c5.u_2.a;
        uriWriteContinuation.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h5.a_2 coroutineState = h5.a_2.COROUTINE_SUSPENDED;
        y.c_2.H(obj);
        Context context = this.context;
        Uri uri = this.uri;
        byte[] bArr = this.data;
        y.c_2.J(context, uri, bArr);
        return c5.u_2.a;
    }
}
