package app.assist;

import java.io.File;

public final class FileReadAndDeleteJob extends d5.SuspendLambda implements l5.Function2 {
    public final File file;

    @Override // l5.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((FileReadAndDeleteJob) create((H6.CoroutineScope) obj, (b5.Continuation) obj2)).invokeSuspend(X4.Unit.a);
    }

    // 逻辑：初始化成员变量并触发基类构造流程
    public FileReadAndDeleteJob(File file, b5.Continuation continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final b5.Continuation create(Object obj, b5.Continuation continuation) {
        return new FileReadAndDeleteJob(this.file, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        File file = this.file;
        c5.CoroutineSingletons aVar = c5.CoroutineSingletons.COROUTINE_SUSPENDED;
        o2.r_2.V(obj);
        try {
            // The file is deleted only after its bytes are read. If the read throws, the file
            // stays and null is returned.
            byte[] bytes = i5.c_2.f0(file);
            // The delete result is ignored, so callers can get the bytes even when the file
            // remains.
            file.delete();
            return bytes;
        } catch (Exception unused) {
            return null;
        }
    }
}
