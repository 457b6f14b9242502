package app.assist;

import android.content.Context;
import android.net.Uri;

import app.assistant.LicenseManager2;

/**
 * Coroutine body that hands uri to LicenseManager2.cacheVideoFile. It differs from LoadImageUri
 * only in the prefix, the name and the number passed.
 */
public final class LoadAudioUri extends d5.i_2 implements l5.n_2 {
    public final Context context;
    public final Uri uri;

    public LoadAudioUri(Context context, Uri uri, b5.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final b5.c_2 create(Object value, b5.c_2 completion) {
        // Each completion gets a fresh instance carrying the same context and uri.
        return new LoadAudioUri(this.context, this.uri, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadAudioUri) create((H6.u_2) scope, (b5.c_2) continuation)).invokeSuspend(X4.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        c5.a_2 coroutineSingletons = c5.a_2.COROUTINE_SUSPENDED;
        o2.r_2.V(result);
        Context context = this.context;
        m5.j_2.e("context", context);
        Uri uri = this.uri;
        m5.j_2.e("uri", uri);
        // 31457280 is 30 × 1024 × 1024, twice the value LoadImageUri passes. The call's result is
        // returned unchanged.
        return LicenseManager2.cacheVideoFile(context, uri, "audio/", 31457280L, "ref_audio");
    }
}
