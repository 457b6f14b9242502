/*
 * Handles the Uri returned by a file picker. A null Uri changes nothing. Otherwise the handler
 * stores the Uri and resolves a display name: first the provider's _display_name column, then the
 * Uri's last path segment, then the fixed name "firmware". It then sets a localized "file loaded"
 * status and resets progress to 0.
 */
package app.assistant3;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;

public final class FileSelectedHandler implements Function1 {
    public final Context context;
    public final MutableState selectedUri;
    public final MutableState fileName;
    public final boolean localized;
    public final MutableState statusMessage;
    public final MutableIntState progress;

    public FileSelectedHandler(Context context, MutableState selectedUri, MutableState fileName, boolean z,
            MutableState statusMessage, MutableIntState progress) {
        this.context = context;
        this.selectedUri = selectedUri;
        this.fileName = fileName;
        this.localized = z;
        this.statusMessage = statusMessage;
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object p1) {
        String contentString;
        String strValue;
        Uri value = (Uri) p1;
        // A null value leaves every state as it was and still returns Unit.
        if (value != null) {
            this.selectedUri.setValue(value);
            Context context = this.context;
            contentString = null;
            try {
                // A null projection asks the provider for all columns; a null cursor skips
                // straight to the fallback name.
                Cursor cursor = context.getContentResolver().query(value, null, null, null, null);
                if (cursor != null) {
                    String displayName;
                    try {
                        int columnIndex = cursor.getColumnIndex("_display_name");
                        // A missing column (index -1) or an empty cursor yields null instead of
                        // throwing.
                        displayName = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
                    } catch (Throwable throwable) {
                        // On a read error the cursor is closed with the error attached and the
                        // error is rethrown, so the outer catch swallows it and the fallback name
                        // is used.
                        CloseableKt.closeFinally(cursor, throwable);
                        throw throwable;
                    }
                    cursor.close();
                    contentString = displayName;
                }
            } catch (Exception unused) {
            }
            // Example: a Uri whose path ends in /fw.bin and whose provider gives no name becomes
            // fw.bin; a Uri with no path segments becomes firmware.
            if (contentString == null) {
                strValue = value.getLastPathSegment();
                contentString = strValue != null ? strValue : "firmware";
            }
            this.fileName.setValue(contentString);
            // The localized flag chooses between two fixed texts, and progress is reset so a new
            // file starts from 0.
            String message = this.localized ? "تم تحميل الملف" : "File loaded";
            this.statusMessage.setValue(message);
            this.progress.setIntValue(0);
        }
        return Unit.INSTANCE;
    }
}
