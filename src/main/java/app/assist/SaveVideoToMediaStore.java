/*
 * Coroutine body that copies a video into the media store and returns whether it succeeded. https
 * sources are first downloaded to a temporary mp4 in the cache, while sources that
 * VideoFiles.isUserVideo accepts are saved straight from their own path. Anything else, an empty
 * download or any Exception gives false.
 */
package app.assist;

import android.content.Context;

import app.assistant.VideoFiles;

import java.io.File;

public final class SaveVideoToMediaStore extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final String source;

    public SaveVideoToMediaStore(Context context, String source, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.source = source;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SaveVideoToMediaStore(this.context, this.source, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveVideoToMediaStore) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Context context = this.context;
        String source = this.source;
        boolean saved = false;
        try {
            long currentTimeMillis = System.currentTimeMillis();
            if (kotlin.text.StringsKt.startsWith(source, "https://", true)) {
                // Downloads are always labelled video/mp4 whatever the server sends, and the
                // temporary file is deleted in the finally block whether or not saving succeeds.
                File file = new File(context.getCacheDir(), "download_" + currentTimeMillis + ".mp4");
                boolean saveVideo;
                try {
                    VideoFiles.download(file, source);
                    if (file.length() <= 0) {
                        saveVideo = false;
                    } else {
                        saveVideo = VideoFiles.saveVideo(context, file, "acme_video_" + currentTimeMillis + ".mp4", "video/mp4");
                    }
                } finally {
                    file.delete();
                }
                saved = saveVideo;
            } else if (VideoFiles.isUserVideo(context, source)) {
                File file = new File(source);
                saved = VideoFiles.saveVideo(context, file, "acme_" + file.getName(), VideoFiles.mimeType(file));
            }
        } catch (Exception e) {
        }
        return Boolean.valueOf(saved);
    }
}
