/*
 * Coroutine body that saves audio from an https URL into the device media store and returns a
 * Boolean saying whether it worked. It downloads to a timestamped file in the app cache, picks a
 * MIME type from the extension, hands the file to AudioFiles.saveToMediaStore, then deletes the
 * cached copy. Any other scheme, an empty download or any Exception yields false.
 */
package app.assist;

import android.content.Context;

import app.assistant.AudioFiles;

import java.io.File;

public final class SaveMusicToMediaStore extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final String url;

    public SaveMusicToMediaStore(Context context, String url, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.url = url;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SaveMusicToMediaStore(this.context, this.url, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create builds a fresh copy bound to the completion continuation, and that copy runs the
        // body; the scope argument is ignored.
        return ((SaveMusicToMediaStore) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure result.
        kotlin.ResultKt.throwOnFailure(result);
        Context context = this.context;
        String url = this.url;
        boolean isHttps = kotlin.text.StringsKt.startsWith(url, "https://", true);
        boolean saved = false;
        if (isHttps) {
            try {
                long currentTimeMillis = System.currentTimeMillis();
                String audioExtension = AudioFiles.audioExtension(url);
                // The same millisecond value names both the cache file and the media store entry,
                // e.g. music_<millis>.ogg and a display name ending _<millis>.ogg.
                File file = new File(context.getCacheDir(), "music_" + currentTimeMillis + "." + audioExtension);
                boolean saveToMediaStore;
                try {
                    AudioFiles.downloadTo(file, url);
                    // A zero-length download, or a missing file, whose length reads as 0, counts
                    // as failure, and nothing is passed to the media store.
                    if (file.length() <= 0) {
                        saveToMediaStore = false;
                    } else {
                        String displayName = "acme_music_" + currentTimeMillis + "." + audioExtension;
                        String mimeType;
                        // The hash switch narrows the candidates and equals confirms them. Only
                        // exact lower-case m4a, ogg and wav get their own types, so OGG or flac
                        // falls back to audio/mpeg.
                        switch (audioExtension.hashCode()) {
                            case 106458:
                                if (audioExtension.equals("m4a")) {
                                    mimeType = "audio/mp4";
                                    break;
                                }
                                mimeType = "audio/mpeg";
                                break;
                            case 109967:
                                if (audioExtension.equals("ogg")) {
                                    mimeType = "audio/ogg";
                                    break;
                                }
                                mimeType = "audio/mpeg";
                                break;
                            case 117484:
                                if (audioExtension.equals("wav")) {
                                    mimeType = "audio/wav";
                                    break;
                                }
                                mimeType = "audio/mpeg";
                                break;
                            default:
                                mimeType = "audio/mpeg";
                                break;
                        }
                        saveToMediaStore = AudioFiles.saveToMediaStore(context, file, displayName, mimeType);
                    }
                } finally {
                    // Runs even when the download or save throws, so the temporary cache file is
                    // removed before the exception reaches the outer catch.
                    file.delete();
                }
                saved = saveToMediaStore;
            } catch (Exception e) {
            }
        }
        return Boolean.valueOf(saved);
    }
}
