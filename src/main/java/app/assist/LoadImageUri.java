package app.assist;

import android.content.Context;
import android.net.Uri;

import app.assistant.LicenseManager2;

public final class LoadImageUri extends d5.i_2 implements l5.n_2 {
    public final Context context;
    public final Uri uri;

    public LoadImageUri(Context context, Uri uri, b5.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final b5.c_2 create(Object value, b5.c_2 completion) {
        return new LoadImageUri(this.context, this.uri, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the fresh instance from create with unit as its result and returns what
        // invokeSuspend returns.
        return ((LoadImageUri) create((H6.u_2) scope, (b5.c_2) continuation)).invokeSuspend(X4.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        c5.a_2 coroutineSingletons = c5.a_2.COROUTINE_SUSPENDED;
        o2.r_2.V(result);
        Context context = this.context;
        m5.j_2.e("context", context);
        Uri uri = this.uri;
        m5.j_2.e("uri", uri);
        // 15728640 is 15 × 1024 × 1024, half the value LoadAudioUri uses. The call's result is
        // returned unchanged.
        return LicenseManager2.cacheVideoFile(context, uri, "image/", 15728640L, "ref_image");
    }
}
