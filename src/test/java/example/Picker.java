/*
 * Answers a pending start-for-result in one of three ways, chosen by the intent's action: a
 * save-as gets an empty file in Download/, a camera capture gets the host file written to its
 * output URI, and any other request is treated as a pick. The shared Downloads directory on
 * external storage is the state that answer and Documents both use. answer writes files there and
 * builds URIs whose document id names them. Documents turns each id back into the same file. The
 * provider is registered before the result is delivered, so the app can resolve the URI while it
 * handles the result.
 */
package example;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Android's part of the step {@code pick:PATH}: the file picker or camera the app started for a result. The host
 * file is copied into the device's shared storage (Download/); a picker gets it back as a document URI of the
 * device's documents provider (name, size and type as a provider reports them), the camera writes it to the URI the
 * app handed it; a document the app asks to create (save as) is a new file named as PATH's in Download/. An empty
 * PATH cancels the request.
 */
public final class Picker {
    /**
     * Every document URI built here carries this authority, and Documents is registered under it;
     * Documents.file reads only the last path segment, never the authority.
     */
    public static final String AUTHORITY = "com.android.externalstorage.documents";

    private Picker() {
    }

    /** Answers the newest intent the activity started for a result; prints what it did. */
    public static void answer(Activity activity, String path) {
        ShadowActivity shadow = shadowOf(activity);
        // Taking the request consumes it, so the same intent is never answered twice.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        if (request == null) {
            throw new IllegalStateException("pick: no intent waits for a result");
        }
        Intent asked = request.intent;
        // Cancelling delivers no data and copies nothing.
        if (path.isEmpty()) {
            System.out.println("-> " + asked.getAction() + " cancelled");
            shadow.receiveResult(asked, Activity.RESULT_CANCELED, null);
            return;
        }
        File source = new File(path);
        try {
            // For a save-as, only the source's name is used and the host file is never read.
            // createNewFile leaves an existing file as it is, so the printed size is 0 for a new
            // file and the old length for a name already taken.
            if (Intent.ACTION_CREATE_DOCUMENT.equals(asked.getAction())) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                dir.mkdirs();
                File target = new File(dir, source.getName());
                target.createNewFile();
                Robolectric.setupContentProvider(Documents.class, AUTHORITY);
                // The id becomes "primary:Download/NAME"; for example, path /tmp/a.png gives
                // "primary:Download/a.png", which Documents.file maps back to Download/a.png.
                Uri uri = new Uri.Builder().scheme("content").authority(AUTHORITY)
                        .appendPath("document").appendPath("primary:Download/" + target.getName()).build();
                shadow.receiveResult(asked, Activity.RESULT_OK, new Intent().setData(uri));
                System.out.println("-> document " + uri + " created; it holds " + target.length() + " bytes");
                return;
            }
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            dir.mkdirs();
            File copy = new File(dir, source.getName());
            // A file already in Download/ with the same name is overwritten. A missing source
            // throws an IOException, which is rethrown below with the path.
            Files.copy(source.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
                // The camera writes through the app's own resolver to the URI the app supplied.
                // Its result carries no data, so the app must read the URI it already holds.
                Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
                try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
                    Files.copy(copy.toPath(), out);
                }
                System.out.println("-> camera photo " + copy.getName() + " written to " + output);
                shadow.receiveResult(asked, Activity.RESULT_OK, null);
            } else {
                Robolectric.setupContentProvider(Documents.class, AUTHORITY);
                Uri uri = new Uri.Builder().scheme("content").authority(AUTHORITY)
                        .appendPath("document").appendPath("primary:Download/" + copy.getName()).build();
                Intent data = new Intent().setData(uri);
                // When multiple selection was allowed, the single URI is also put in ClipData,
                // where a multi-select reader looks. It stays in data as well.
                if (asked.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) {
                    data.setClipData(ClipData.newRawUri(copy.getName(), uri));
                }
                System.out.println("-> picked " + uri + " (" + Documents.type(copy.getName()) + ", " + copy.length() + " bytes)");
                shadow.receiveResult(asked, Activity.RESULT_OK, data);
            }
        } catch (IOException e) {
            throw new IllegalStateException("pick: " + path, e);
        }
    }

    /** The device's documents provider for the shared storage's files (the parts a reader of a picked file calls). */
    public static class Documents extends ContentProvider {
        private static final Map<String, String> TYPES = Map.ofEntries(
                Map.entry("jpg", "image/jpeg"), Map.entry("jpeg", "image/jpeg"), Map.entry("png", "image/png"),
                Map.entry("webp", "image/webp"), Map.entry("gif", "image/gif"), Map.entry("mp3", "audio/mpeg"),
                Map.entry("m4a", "audio/mp4"), Map.entry("wav", "audio/x-wav"), Map.entry("ogg", "audio/ogg"),
                Map.entry("mp4", "video/mp4"), Map.entry("webm", "video/webm"), Map.entry("3gp", "video/3gpp"),
                Map.entry("txt", "text/plain"), Map.entry("pdf", "application/pdf"), Map.entry("json", "application/json"));

        /**
         * Matching uses the text after the last dot, ignoring case, so "Photo.JPG" gives
         * image/jpeg. A name with no dot or an unknown extension gives application/octet-stream.
         */
        static String type(String name) {
            int dot = name.lastIndexOf('.');
            String type = dot < 0 ? null : TYPES.get(name.substring(dot + 1).toLowerCase(Locale.ROOT));
            return type == null ? "application/octet-stream" : type;
        }

        /**
         * Everything up to the first colon is dropped, and the rest is resolved against the parent
         * of the Downloads directory, the shared storage root. An id with no colon is taken whole.
         */
        private static File file(Uri uri) {
            String id = uri.getLastPathSegment();
            return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile(),
                    id.substring(id.indexOf(':') + 1));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            File file = file(uri);
            // A URI whose file is absent or a directory yields a null cursor, not an empty one.
            if (!file.isFile()) return null;
            // With no projection, the cursor has a display name and a size column. Any other
            // requested column gets null in the single row.
            String[] columns = projection != null ? projection : new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = OpenableColumns.DISPLAY_NAME.equals(columns[i]) ? file.getName()
                        : OpenableColumns.SIZE.equals(columns[i]) ? (Object) file.length() : null;
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return type(file(uri).getName());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // MODE_CREATE is not added here, so opening a URI whose file does not exist throws
            // FileNotFoundException.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        /**
         * Documents are only created, copied or written through answer, so insert, delete and
         * update change nothing.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
