/*
 * Writes a byte array under the given file name through BuildScreenKt.saveArtifact and returns
 * whatever that call returns. Cancellation is rethrown so the coroutine still stops when its scope
 * is cancelled, and any other Throwable becomes a null result. create copies the context, the name
 * and the array reference into each new instance.
 */
package apk.editor;

import android.content.Context;

import java.util.concurrent.CancellationException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveBytesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String fileName;
    public final byte[] bytes;

    public SaveBytesCoroutine(Context context, String str, byte[] bArr, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.fileName = str;
        this.bytes = bArr;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.fileName;
        byte[] bArr = this.bytes;
        return new SaveBytesCoroutine(this.context, str, bArr, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveBytesCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            return BuildScreenKt.saveArtifact(this.context, this.fileName, this.bytes);
        } catch (CancellationException e) {
            throw e;
        } catch (Throwable unused) {
            // Null stands for every other failure, so callers cannot tell one kind of failure from
            // another.
            return null;
        }
    }
}
