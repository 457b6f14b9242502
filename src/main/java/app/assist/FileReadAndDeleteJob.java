/*
 * Reads a file completely and then deletes it, as a coroutine body that returns the bytes or null.
 * create copies the file into each new instance, so every run works on the same path.
 */
package app.assist;

import java.io.File;

public final class FileReadAndDeleteJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final File file;

    @Override // l5.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((FileReadAndDeleteJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    // 逻辑：初始化成员变量并触发基类构造流程
    public FileReadAndDeleteJob(File file, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new FileReadAndDeleteJob(this.file, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        File file = this.file;
        kotlin.coroutines.intrinsics.CoroutineSingletons aVar = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            // readBytes loads the whole file into memory; if it throws, delete is never reached
            // and the file stays in place.
            byte[] bytes = kotlin.io.FilesKt.readBytes(file);
            // The result of delete is not checked, so the bytes are returned whether or not the
            // file was removed.
            file.delete();
            return bytes;
        } catch (Exception unused) {
            // Any read error, such as a missing file or denied access, becomes the same null
            // result.
            return null;
        }
    }
}
