/*
 * Holds an artifact location that is passed to BuildScreenKt.openArtifact; only where is checked
 * for null, so uri and mimeType may be null.
 */
package apk.editor;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

public final class FileLocation {
    public final String where;
    public final Uri uri;
    public final String mimeType;

    public FileLocation(String where, Uri uri, String str2) {
        Intrinsics.checkNotNullParameter(where, "where");
        this.where = where;
        this.uri = uri;
        this.mimeType = str2;
    }
}
