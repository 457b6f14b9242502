/*
 * Loads a content URI as an in-memory attachment inside a coroutine. It reads the MIME type and
 * display name through the context's ContentResolver, then reads the bytes, and returns an
 * AttachedFile or null. create copies the captured context and URI into a fresh instance for each
 * start, and invoke runs invokeSuspend on that copy with Unit. The body calls no suspending
 * function, so the result is returned directly rather than after a suspension.
 */
package app.assistant.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.assistant.AttachedFile;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AttachmentLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;

    public final Uri uri;

    public AttachmentLoader(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AttachmentLoader(this.context, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument is cast to CoroutineScope, so callers must invoke this with a scope
        // and a continuation in that order.
        return ((AttachmentLoader) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failed Result, before any resolver call is
        // made.
        ResultKt.throwOnFailure(result);
        Context context = this.context;
        Uri uri = this.uri;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            String type = contentResolver.getType(uri);
            if (type == null) {
                type = "image/jpeg";
            }
            String name = "image";
            // This query asks for all columns, but only _display_name of the first row is used. A
            // null cursor, a missing column, an empty cursor or a null value all keep the name
            // "image".
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    int columnIndex = cursor.getColumnIndex("_display_name");
                    if (columnIndex >= 0 && cursor.moveToFirst()) {
                        String string = cursor.getString(columnIndex);
                        if (string != null) {
                            name = string;
                        }
                    }
                } catch (Throwable th) {
                    // closeFinally closes the cursor while keeping th as the primary exception,
                    // and th is then rethrown. On success the cursor is closed just below instead.
                    CloseableKt.closeFinally(cursor, th);
                    throw th;
                }
                cursor.close();
            }
            InputStream stream = contentResolver.openInputStream(uri);
            if (stream != null) {
                byte[] bytes;
                try {
                    // At most one read past 15728640 bytes (15 × 1024 × 1024) is taken, which is
                    // enough to tell a file that is too large from one that just fits.
                    bytes = readAtMost(stream, 15728640);
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(stream, th2);
                    throw th2;
                }
                stream.close();
                // Empty files and files over 15 MB are rejected
                if (bytes.length != 0 && bytes.length <= 15728640) {
                    return new AttachedFile(name, type, bytes, uri.toString(), false);
                }
            }
            return null;
        } catch (Exception e) {
            // Any Exception from the resolver or the stream, such as a denied permission or a
            // missing file, yields null, just as an empty or oversized file does.
            return null;
        }
    }

    /**
     * Copies the stream into memory in reads of up to 8192 bytes, until end of stream or until
     * more than limit bytes are held. The size check runs before each read, so the result can
     * exceed limit by up to one read. With full reads, 15728640 is reached after 1920 reads, one
     * more read gives 15736832, and the loop stops. The stream is left open for the caller.
     */
    private static byte[] readAtMost(InputStream stream, int limit) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while (out.size() <= limit && (n = stream.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
