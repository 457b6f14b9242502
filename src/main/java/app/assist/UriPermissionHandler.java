package app.assist;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import app.chat.Language;

import java.util.List;

/**
 * Launches one coroutine per selection. Kind picks the loader: kinds 0 and 2 take a list of URIs,
 * while kinds 1, 3 and any other value take a single URI.
 */
public final class UriPermissionHandler implements l5.k_2 {

    public final int kind;

    public final Context context;

    public final Language language;

    public final H6.u_2 scope;

    public final p0.V_2 state;

    /**
     * Fixes kind to 2, the only path that persists URI permissions before loading.
     */
    public UriPermissionHandler(Context context, H6.u_2 scope, Language language, p0.V_2 state) {
        this.kind = 2;
        this.context = context;
        this.scope = scope;
        this.language = language;
        this.state = state;
    }

    @Override
    public final Object i(Object obj) {
        switch (this.kind) {
            case 0:
                List<Uri> uris = (List) obj;
                m5.j_2.e("uris", uris);
                if (!uris.isEmpty()) {
                    Context context = this.context;
                    H6.x_2.r(this.scope, null, new AttachmentsLoader(uris, context, this.language, this.state, null), 3);
                }
                return X4.u_2.a;
            case 1:
                Uri uri = (Uri) obj;
                // A null URI starts nothing. The same holds for the image and audio kinds below.
                if (uri != null) {
                    H6.x_2.r(this.scope, null, new VideoImporter(this.context, this.language, uri, this.state, null), 3);
                }
                return X4.u_2.a;
            case 2:
                List<Uri> uris2 = (List) obj;
                m5.j_2.e("uris", uris2);
                Context context2 = this.context;
                ContentResolver contentResolver = context2.getContentResolver();
                for (Uri uri2 : uris2) {
                    // Try read/write access first, then fall back to read-only.
                    try {
                        // Flag 3 is read (1) plus write (2). If both attempts throw, the URI is
                        // still handed to the loader below.
                        contentResolver.takePersistableUriPermission(uri2, 3);
                    } catch (Exception unused) {
                        try {
                            contentResolver.takePersistableUriPermission(uri2, 1);
                        } catch (Exception unused2) {
                        }
                    }
                }
                // Permissions are taken even for an empty list, but no loader starts for it.
                if (!uris2.isEmpty()) {
                    H6.x_2.r(this.scope, null, new AttachmentsLoader(uris2, context2, this.language, this.state, null), 3);
                }
                return X4.u_2.a;
            case 3:
                Uri uri3 = (Uri) obj;
                if (uri3 != null) {
                    H6.x_2.r(this.scope, null, new ImageImporter(this.context, this.language, uri3, this.state, null), 3);
                }
                return X4.u_2.a;
            default:
                Uri uri4 = (Uri) obj;
                if (uri4 != null) {
                    H6.x_2.r(this.scope, null, new AudioImporter(this.context, this.language, uri4, this.state, null), 3);
                }
                return X4.u_2.a;
        }
    }

    public UriPermissionHandler(H6.u_2 scope, Context context, Language language, p0.V_2 state, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.context = context;
        this.language = language;
        this.state = state;
    }
}
