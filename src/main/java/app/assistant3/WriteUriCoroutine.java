package app.assistant3;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.internal.play_billing.M0_2;

/**
 * Writes data to uri through M0_2.H. Any exception from the write propagates to whoever calls
 * invoke.
 */
public final class WriteUriCoroutine extends d5.i_2 implements l5.n_2 {

    public final Context context;
    public final Uri uri;
    public final byte[] data;

    public WriteUriCoroutine(Context context, Uri uri, byte[] bArr, b5.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.data = bArr;
    }

    @Override
    public final b5.c_2 create(Object p1, b5.c_2 p2) {
        return new WriteUriCoroutine(this.context, this.uri, this.data, p2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The result of invokeSuspend is discarded, and the unit value is always returned.
        WriteUriCoroutine coroutine = (WriteUriCoroutine) create((H6.u_2) obj, (b5.c_2) obj2);
        X4.u_2 instance = X4.u_2.a;
        coroutine.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o2.r_2.V(obj);
        M0_2.H(this.context, this.uri, this.data);
        return X4.u_2.a;
    }
}
