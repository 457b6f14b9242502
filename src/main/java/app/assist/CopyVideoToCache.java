/*
 * Copies a video picked through a content URI into the app's private "user_videos" folder and
 * returns the new File, or null when the item is not accepted. The content resolver is asked for
 * the MIME type, and the size is read from the "_size" column. Anything over 100 MB, or whose type
 * is set but is not a video type, is refused before copying. Files in that folder older than seven
 * days are then deleted. The copy runs in 64 KiB chunks and stops at the same byte limit. Any
 * partial or empty result is removed so that only complete files remain.
 */
package app.assist;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.assistant.VideoFiles;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class CopyVideoToCache extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri uri;

    /**
     * Arity 2 matches invoke(scope, continuation); each start goes through create, which builds a
     * fresh instance carrying the same context and uri.
     */
    public CopyVideoToCache(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CopyVideoToCache(this.context, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CopyVideoToCache) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when resumed with a failure; the body makes no suspending calls, so it runs
        // straight through once.
        ResultKt.throwOnFailure(result);
        kotlin.Lazy videoFilesHolder = VideoFiles.httpClient;
        Context context = this.context;
        // These checks sit outside the try, so a null context or uri throws instead of returning
        // null.
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = this.uri;
        Intrinsics.checkNotNullParameter(uri, "uri");
        try {
            ContentResolver contentResolver = context.getContentResolver();
            String type = contentResolver.getType(uri);
            // A missing type becomes an empty string and is let through; only a type that is
            // present and lacks the "video/" prefix, such as "image/png", returns null.
            String mimeType = type == null ? "" : type;
            if (mimeType.length() > 0 && !kotlin.text.StringsKt.startsWith(mimeType, "video/", false)) return null;
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            // -1 means the size is unknown; it passes the size check below, and the copy loop
            // enforces the limit on its own.
            long size = -1L;
            if (cursor != null) {
                try {
                    int columnIndex = cursor.getColumnIndex("_size");
                    // The size is read only when a first row exists, the column is present and its
                    // value is not null; otherwise it stays -1.
                    if (cursor.moveToFirst() && columnIndex >= 0 && !cursor.isNull(columnIndex)) {
                        size = cursor.getLong(columnIndex);
                    }
                } catch (Throwable throwable) {
                    // Closes the cursor without losing the original error. The outer catch turns
                    // an Exception into a null result, while an Error propagates.
                    CloseableKt.closeFinally(cursor, throwable);
                    throw throwable;
                }
                cursor.close();
            }
            // Reject videos larger than 100 MB
            if (size > 104857600L) return null;
            // Remove cached videos older than seven days
            long cutoff = System.currentTimeMillis() - 604800000L;
            File cacheDir = new File(context.getFilesDir(), "user_videos");
            cacheDir.mkdirs();
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile() && file.lastModified() < cutoff) {
                        file.delete();
                    }
                }
            }
            File videoDir = new File(context.getFilesDir(), "user_videos");
            videoDir.mkdirs();
            long timestamp = System.currentTimeMillis();
            String extension;
            // An empty type, or any unlisted one such as "video/quicktime", falls back to "mp4".
            switch (mimeType) {
                case "video/x-matroska":
                    extension = "mkv";
                    break;
                case "video/webm":
                    extension = "webm";
                    break;
                case "video/3gpp":
                    extension = "3gp";
                    break;
                default:
                    extension = "mp4";
                    break;
            }
            // The name is built from the current milliseconds, for example video_<millis>.webm.
            File target = new File(videoDir, "video_" + timestamp + "." + extension);
            InputStream input = contentResolver.openInputStream(uri);
            // No output file has been opened yet at this point, so returning here leaves nothing
            // behind.
            if (input == null) return null;
            long total;
            try {
                FileOutputStream output = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[65536];
                    total = 0L;
                    while (true) {
                        int read = input.read(buffer);
                        if (read < 0) {
                            break;
                        }
                        total += (long) read;
                        // If a read pushes the total past the limit, that chunk is not written.
                        // For example, 104857601 bytes stop here and the file is deleted below,
                        // while exactly 104857600 bytes are kept.
                        if (total > 104857600L) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }
                } catch (Throwable throwable) {
                    CloseableKt.closeFinally(output, throwable);
                    throw throwable;
                }
                output.close();
            } catch (Throwable throwable) {
                CloseableKt.closeFinally(input, throwable);
                // Removes the partial file before the error goes on to the outer catch.
                target.delete();
                throw throwable;
            }
            input.close();
            // An empty stream gives a total of 0, so its file is deleted and null is returned.
            if (total > 0L && total <= 104857600L) {
                return target;
            }
            target.delete();
            return null;
        } catch (Exception exception) {
            return null;
        }
    }
}
