/*
 * Downloads an audio URL into a timestamped cache file and copies it into the media store, with a
 * MIME type picked from the file extension. It returns whether that save succeeded. Deletion of
 * the cache copy is attempted afterwards, and any exception yields false.
 */
package app.voice2;

import android.content.Context;

import java.io.File;

import app.ai.AudioFileUtils;

public final class RemoteAudioSaver extends i5.i_2 implements q5.n_2 {
    public final Context $context;
    public final String $url;

    public RemoteAudioSaver(Context context, String url, g5.c_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$url = url;
    }

    @Override
    public final g5.c_2 create(Object value, g5.c_2 continuation) {
        return new RemoteAudioSaver(this.$context, this.$url, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RemoteAudioSaver) create((M6.u_2) scope, (g5.c_2) continuation)).invokeSuspend(c5.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        h5.a_2 coroutineState = h5.a_2.COROUTINE_SUSPENDED;
        y.c_2.H(result);
        c5.n_2 holder = AudioFileUtils.holder;
        Context context = this.$context;
        String url = this.$url;
        boolean saved = false;
        if (L6.s_2.l0(url, "https://", true)) {
            try {
                long timestamp = System.currentTimeMillis();
                String extension = AudioFileUtils.audioExtension(url);
                // One millisecond timestamp names both the cache file and the saved display name,
                // so timestamp 123 with m4a gives music_123.m4a in the cache.
                File file = new File(context.getCacheDir(), "music_" + timestamp + "." + extension);
                try {
                    AudioFileUtils.downloadFile(file, url);
                    // An empty download is never handed to the media store, which leaves saved
                    // false.
                    if (file.length() > 0) {
                        String mimeType;
                        // Any extension other than m4a, ogg or wav is saved as audio/mpeg.
                        switch (extension) {
                            case "m4a":
                                mimeType = "audio/mp4";
                                break;
                            case "ogg":
                                mimeType = "audio/ogg";
                                break;
                            case "wav":
                                mimeType = "audio/wav";
                                break;
                            default:
                                mimeType = "audio/mpeg";
                                break;
                        }
                        saved = AudioFileUtils.saveToMediaStore(context, file, "orbix_music_" + timestamp + "." + extension, mimeType);
                    }
                } finally {
                    // The finally block runs whether the save succeeded, returned false or threw,
                    // so deletion of the cache copy is attempted in every outcome.
                    file.delete();
                }
            } catch (Exception ignored) {
            }
        }
        return saved;
    }
}
