/*
 * Coroutine body that turns an ACTION_SEND intent received by ShareReceiverActivity into a share
 * payload. It returns null when the action differs or nothing was shared, and Text for plain text
 * with an optional subject. It returns Attachment for a readable content stream, carrying its
 * name, MIME type, bytes and any text. It returns Empty when a stream is present but rejected,
 * empty or unreadable. A stream URI takes precedence, so once one is found Text is never produced
 * and the subject is dropped. All reads and queries block inside invokeSuspend, which has no
 * suspension point.
 */
package app.assistant3;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import com.elraro.assistant.ShareReceiverActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Locale;

import app.assistant.AttachedFile;
import app.assistant2.Attachment;
import app.assistant2.Empty;
import app.assistant2.EventBus;
import app.assistant2.Text;
import app.network.CompatUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.Channel;

public final class SharedContentLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    final /* synthetic */ ShareReceiverActivity $activity;
    final /* synthetic */ Intent $intent;

    public SharedContentLoader(ShareReceiverActivity shareReceiverActivity, Intent intent, Continuation continuation) {
        super(2, continuation);
        this.$activity = shareReceiverActivity;
        this.$intent = intent;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // New instance per start, carrying the same activity and intent.
        return new SharedContentLoader(this.$activity, this.$intent, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SharedContentLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Channel events = EventBus.events;
        Context ctx = this.$activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "getApplicationContext(...)");
        Intent intent = this.$intent;
        if (!Intrinsics.areEqual(intent.getAction(), "android.intent.action.SEND")) {
            // Any other action returns null before any extra is read.
            return null;
        }
        CharSequence sharedWithAppText = intent.getCharSequenceExtra("android.intent.extra.TEXT");
        String raw;
        // A missing text extra becomes the empty string; otherwise it is trimmed, so "  hi  "
        // becomes "hi".
        String sharedText = (sharedWithAppText == null || (raw = sharedWithAppText.toString()) == null || (raw = StringsKt.trim((CharSequence) raw).toString()) == null) ? "" : raw;
        String subjectExtra = intent.getStringExtra("android.intent.extra.SUBJECT");
        String subject;
        // The subject is trimmed too, but a missing or blank subject becomes null instead of the
        // empty string.
        String capturedSubject = (subjectExtra == null || (subject = StringsKt.trim((CharSequence) subjectExtra).toString()) == null || subject.length() <= 0) ? null : subject;
        Uri uri = null;
        try {
            // On API 33 and later the stream is read through CompatUtils.getStreamUri; older
            // releases use the single-argument getParcelableExtra. Any exception from either
            // leaves uri null, so the share falls through to the text path.
            if (Build.VERSION.SDK_INT >= 33) {
                uri = (Uri) CompatUtils.getStreamUri(intent);
            } else {
                uri = intent.getParcelableExtra("android.intent.extra.STREAM");
            }
        } catch (Exception unused) {
        }
        if (uri != null) {
            Empty empty = Empty.INSTANCE;
            // Only content URIs are read. A file URI or any other scheme ends in Empty, even when
            // text was shared too.
            if (!Intrinsics.areEqual(uri.getScheme(), "content")) {
                return empty;
            }
            // content shared from this app's own providers is ignored
            String authority = uri.getAuthority();
            if (authority != null) {
                String externalShareSource = ctx.getPackageName();
                Intrinsics.checkNotNullExpressionValue(externalShareSource, "getPackageName(...)");
                // The match is a case-sensitive prefix test. For example, package app.foo rejects
                // authority app.foo.fileprovider.
                if (StringsKt.startsWith(authority, externalShareSource, false)) {
                    return empty;
                }
            }
            try {
                ContentResolver resolver = ctx.getContentResolver();
                // This default survives a null cursor, an empty result, a missing column or a
                // blank name.
                String resolvedName = "shared_file";
                try {
                    Cursor cursor = resolver.query(uri, new String[]{"_display_name"}, null, null, null);
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                int nameIdx = cursor.getColumnIndex("_display_name");
                                if (nameIdx >= 0) {
                                    String dbName = cursor.getString(nameIdx);
                                    if (dbName != null && !StringsKt.isBlank(dbName)) {
                                        resolvedName = dbName;
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            // closeFinally closes the cursor while keeping th as the primary
                            // exception. The rethrow is then caught by the catch below.
                            CloseableKt.closeFinally(cursor, th);
                            throw th;
                        }
                        cursor.close();
                    }
                } catch (Throwable th) {
                    // a failed name lookup keeps the name found so far
                    ResultKt.createFailure(th);
                }
                // The name is cut to its first 120 characters, and the extension lookup below
                // works on this shortened name.
                String capturedName = StringsKt.take(resolvedName, 120);
                // Type lookup order: the provider first, then the intent's declared type, then
                // application/octet-stream.
                String mimeType = resolver.getType(uri);
                if (mimeType == null) {
                    mimeType = intent.getType();
                    if (mimeType == null) {
                        mimeType = "application/octet-stream";
                    }
                }
                String capturedMimeType = mimeType;
                // Only the two generic types are refined. For example, report.PDF gives the
                // extension pdf, which MimeTypeMap maps to application/pdf. A name with no dot
                // gives an empty extension, and the generic type is kept whenever the map returns
                // null.
                if (mimeType.equals("application/octet-stream") || mimeType.equals("*/*")) {
                    String ext = StringsKt.substringAfterLast(capturedName, '.', "").toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(ext, "toLowerCase(...)");
                    String extensionType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                    if (extensionType != null) {
                        capturedMimeType = extensionType;
                    }
                }
                // reads at most 15 MiB plus one byte
                final int maxFileSize = 15 * 1024 * 1024 + 1;
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                InputStream inputStream = resolver.openInputStream(uri);
                // A provider that returns no stream yields Empty, the same as a failed read.
                if (inputStream == null) {
                    return empty;
                }
                try {
                    byte[] tmp = new byte[65536];
                    while (buffer.size() < maxFileSize) {
                        // Each read asks for at most the remaining room. After 240 full 64 KiB
                        // chunks the buffer holds 15728640 bytes, so the last read requests 1
                        // byte; the loop then stops and anything beyond that is never read.
                        int read = inputStream.read(tmp, 0, Math.min(tmp.length, maxFileSize - buffer.size()));
                        if (read < 0) {
                            break;
                        }
                        buffer.write(tmp, 0, read);
                    }
                } catch (Throwable th) {
                    // As with the cursor, the stream is closed before th propagates to the outer
                    // catch, which turns it into Empty.
                    CloseableKt.closeFinally(inputStream, th);
                    throw th;
                }
                inputStream.close();
                // A zero-byte stream yields Empty rather than an empty attachment.
                if (buffer.size() != 0) {
                    byte[] byteArray = buffer.toByteArray();
                    Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
                    AttachedFile attachedFile = new AttachedFile(capturedName, capturedMimeType, byteArray, null, false);
                    // Shared text is capped at 30000 characters and travels with the file. An
                    // empty string is passed as null.
                    String capturedText = StringsKt.take(sharedText, 30000);
                    return new Attachment(attachedFile, capturedText.length() != 0 ? capturedText : null);
                }
                return empty;
            } catch (Exception e) {
                return empty;
            }
        }
        // With no stream, non-empty text becomes Text, capped at 30000 characters and carrying the
        // subject. When there is neither stream nor text, the result is null.
        if (sharedText.length() != 0) {
            return new Text(StringsKt.take(sharedText, 30000), capturedSubject);
        }
        return null;
    }
}
