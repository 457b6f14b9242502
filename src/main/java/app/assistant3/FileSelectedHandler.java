package app.assistant3;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Handles the picked Uri by storing it, resolving a file name, and resetting status and progress.
 * A null Uri changes nothing.
 */
public final class FileSelectedHandler implements l5.k_2 {
    public final Context context;
    public final p0.V_2 selectedUri;
    public final p0.V_2 fileName;
    public final boolean localized;
    public final p0.V_2 statusMessage;
    public final p0.Z_2 progress;

    public FileSelectedHandler(Context context, p0.V_2 selectedUri, p0.V_2 fileName, boolean z,
            p0.V_2 statusMessage, p0.Z_2 progress) {
        this.context = context;
        this.selectedUri = selectedUri;
        this.fileName = fileName;
        this.localized = z;
        this.statusMessage = statusMessage;
        this.progress = progress;
    }

    @Override
    public final Object i(Object p1) {
        String contentString;
        String strValue;
        Uri value = (Uri) p1;
        if (value != null) {
            this.selectedUri.setValue(value);
            Context context = this.context;
            contentString = null;
            try {
                // The name comes from the _display_name column. A missing column, an empty cursor
                // or any query exception leaves it null.
                Cursor cursor = context.getContentResolver().query(value, null, null, null, null);
                if (cursor != null) {
                    String displayName;
                    try {
                        int columnIndex = cursor.getColumnIndex("_display_name");
                        displayName = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
                    } catch (Throwable throwable) {
                        // On failure, the cursor and throwable go to F6.n_2.m, and the throwable
                        // is rethrown into the outer catch.
                        F6.n_2.m(cursor, throwable);
                        throw throwable;
                    }
                    cursor.close();
                    contentString = displayName;
                }
            } catch (Exception unused) {
            }
            if (contentString == null) {
                strValue = value.getLastPathSegment();
                // Fallback order: display name, then the last path segment, then the fixed name
                // "firmware".
                contentString = strValue != null ? strValue : "firmware";
            }
            this.fileName.setValue(contentString);
            String message = this.localized ? "تم تحميل الملف" : "File loaded";
            this.statusMessage.setValue(message);
            // Progress returns to 0 for every newly loaded file.
            this.progress.f(0);
        }
        return X4.u_2.a;
    }
}
