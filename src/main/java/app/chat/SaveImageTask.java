/*
 * Writes an attached file's bytes into an images folder under the app's private files directory
 * and returns the absolute path of the new file, or null if any step throws. create builds a fresh
 * task with the same view model, file and index for the new continuation, and invoke runs the body
 * straight through.
 */
package app.chat;

import app.assistant.AttachedFile;
import java.io.File;
import java.util.Objects;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class SaveImageTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AssistantViewModel viewModel;
    public final AttachedFile payload;
    public final int imageIndex;

    public SaveImageTask(AssistantViewModel chatViewModel, AttachedFile attachedFile, int i,
                  Continuation obj) {
        super(2, obj);
        viewModel=chatViewModel;
        payload=attachedFile;
        imageIndex=i;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons=CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        byte[] bArr=payload.bytes;
        AssistantViewModel chatViewModel=viewModel;
        Objects.requireNonNull(chatViewModel);
        try {
            File file=new File(chatViewModel.getApplication().
                                                        getFilesDir(), "images");
            // mkdirs returns false when the folder already exists, and its result is not needed;
            // if the folder really cannot be made, the write below throws and the method returns
            // null.
            file.mkdirs();
            // The millisecond timestamp plus imageIndex keeps names apart when several images are
            // saved in the same millisecond, for example img_<millis>_0.png and
            // img_<millis>_1.png.
            File file2=new File(file, "img_" + System.currentTimeMillis() + "_" + imageIndex + ".png");
            FilesKt.writeBytes(file2, bArr);
            return file2.getAbsolutePath();
        } catch(Exception e) {
            return null;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AttachedFile attachedFile=payload;
        int i=imageIndex;
        return new SaveImageTask(viewModel, attachedFile, i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveImageTask) create((CoroutineScope) obj,
                                       (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
