package apk.editor;

import android.content.Context;

import java.util.concurrent.CancellationException;

/**
 * Saves bytes under fileName through BuildScreenKt.saveArtifact and returns its result.
 */
public final class SaveBytesCoroutine extends i5.i_2 implements q5.n_2 {
    public final Context context;
    public final String fileName;
    public final byte[] bytes;

    public SaveBytesCoroutine(Context context, String str, byte[] bArr, g5.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.fileName = str;
        this.bytes = bArr;
    }

    @Override
    public final g5.c_2 create(Object obj, g5.c_2 continuation) {
        String str = this.fileName;
        byte[] bArr = this.bytes;
        return new SaveBytesCoroutine(this.context, str, bArr, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveBytesCoroutine) create((M6.u_2) obj, (g5.c_2) obj2)).invokeSuspend(c5.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h5.a_2 coroutineState = h5.a_2.COROUTINE_SUSPENDED;
        y.c_2.H(obj);
        try {
            return BuildScreenKt.saveArtifact(this.context, this.fileName, this.bytes);
        } catch (CancellationException e) {
            throw e;
        } catch (Throwable unused) {
            return null;
        }
    }
}
