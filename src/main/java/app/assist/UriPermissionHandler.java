/*
 * Result callback that turns picked content URIs into background import jobs. kind chooses both
 * the input shape and the job: kinds 0 and 2 take a list of URIs and start AttachmentsLoader,
 * while kinds 1, 3 and any other value each take a single Uri and start VideoImporter,
 * ImageImporter or AudioImporter respectively. Each job is launched in scope with the shared
 * context, language and state. invoke returns Unit at once, without waiting for the job.
 */
package app.assist;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import app.chat.Language;

import java.util.List;

public final class UriPermissionHandler implements Function1 {

    public final int kind;

    public final Context context;

    public final Language language;

    public final CoroutineScope scope;

    public final MutableState state;

    /**
     * The four-argument form fixes kind 2, the list case that first persists access to each URI.
     */
    public UriPermissionHandler(Context context, CoroutineScope scope, Language language, MutableState state) {
        this.kind = 2;
        this.context = context;
        this.scope = scope;
        this.language = language;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                List<Uri> uris = (List) obj;
                // A null list throws here; an empty list launches nothing.
                Intrinsics.checkNotNullParameter(uris, "uris");
                if (!uris.isEmpty()) {
                    Context context = this.context;
                    // EmptyCoroutineContext adds nothing to the scope's own context, and DEFAULT
                    // start schedules the job at once.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AttachmentsLoader(uris, context, this.language, this.state, null));
                }
                return Unit.INSTANCE;
            case 1:
                Uri uri = (Uri) obj;
                // A null Uri starts no job.
                if (uri != null) {
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VideoImporter(this.context, this.language, uri, this.state, null));
                }
                return Unit.INSTANCE;
            case 2:
                List<Uri> uris2 = (List) obj;
                Intrinsics.checkNotNullParameter(uris2, "uris");
                Context context2 = this.context;
                ContentResolver contentResolver = context2.getContentResolver();
                for (Uri uri2 : uris2) {
                    // Try read/write access first, then fall back to read-only.
                    try {
                        // Flag 3 is FLAG_GRANT_READ_URI_PERMISSION (1) plus
                        // FLAG_GRANT_WRITE_URI_PERMISSION (2).
                        contentResolver.takePersistableUriPermission(uri2, 3);
                    } catch (Exception unused) {
                        // If the read-only grant also fails, the error is dropped, so one URI
                        // without persistable access neither stops the loop nor blocks loading.
                        try {
                            contentResolver.takePersistableUriPermission(uri2, 1);
                        } catch (Exception unused2) {
                        }
                    }
                }
                // Permissions are taken for every URI before the loader starts, and URIs whose
                // access could not be persisted are still passed to it.
                if (!uris2.isEmpty()) {
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AttachmentsLoader(uris2, context2, this.language, this.state, null));
                }
                return Unit.INSTANCE;
            case 3:
                Uri uri3 = (Uri) obj;
                if (uri3 != null) {
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImageImporter(this.context, this.language, uri3, this.state, null));
                }
                return Unit.INSTANCE;
            default:
                Uri uri4 = (Uri) obj;
                if (uri4 != null) {
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AudioImporter(this.context, this.language, uri4, this.state, null));
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Full form that takes kind explicitly; its argument order differs from the four-argument
     * constructor.
     */
    public UriPermissionHandler(CoroutineScope scope, Context context, Language language, MutableState state, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.context = context;
        this.language = language;
        this.state = state;
    }
}
