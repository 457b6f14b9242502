/*
 * As a coroutine body, fetches the android_id secure setting through the Application's
 * ContentResolver and falls back to "" on null. Each invoke builds a new instance via create with
 * the same Application and runs invokeSuspend on it. The lookup finishes in that single call, so
 * nothing is suspended and the id is returned as is.
 */
package app.chat;

import android.app.Application;
import android.provider.Settings;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class DeviceIdReader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Application application;

    public DeviceIdReader(Application application, Continuation continuation) {
        super(2, continuation);
        this.application = application;
    }

    @Override
    public final Continuation create(Object thiz, Continuation continuation) {
        return new DeviceIdReader(this.application, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeviceIdReader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown before the read.
        ResultKt.throwOnFailure(obj);
        String androidId = Settings.Secure.getString(this.application.getContentResolver(), "android_id");
        // The null case collapses to "", so the result is never null.
        if (androidId == null) {
            androidId = "";
        }
        return androidId;
    }
}
