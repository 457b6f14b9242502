package app.chat;

import android.app.Application;
import android.provider.Settings;

/**
 * Reads the ANDROID_ID secure setting through the application's content resolver and returns it as
 * a string.
 */
public final class AndroidIdFetcher extends d5.i_2 implements l5.n_2 {
    public final Application application;

    public AndroidIdFetcher(Application application, b5.c_2 continuation) {
        super(2, continuation);
        this.application = application;
    }

    @Override
    public final b5.c_2 create(Object thiz, b5.c_2 continuation) {
        return new AndroidIdFetcher(this.application, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AndroidIdFetcher) create((H6.u_2) scope, (b5.c_2) continuation)).invokeSuspend(X4.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c5.a_2 coroutineSingletons = c5.a_2.COROUTINE_SUSPENDED;
        o2.r_2.V(obj);
        String androidId = Settings.Secure.getString(this.application.getContentResolver(), "android_id");
        // A missing setting becomes an empty string, so callers never receive null and need no
        // null check.
        if (androidId == null) {
            androidId = "";
        }
        return androidId;
    }
}
