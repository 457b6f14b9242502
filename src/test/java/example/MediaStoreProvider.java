package example;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * Android's part: the device's media store (Robolectric has none), so files the app saves to the shared collections
 * (Downloads, Pictures, Music, Movies) land under shared storage at their relative path.
 */
public class MediaStoreProvider extends ContentProvider {
    private final Map<Long, File> files = new HashMap<>();
    private final Map<Long, String> types = new HashMap<>();
    /** Each file made visible to other apps (inserted without IS_PENDING, or it cleared), with the MIME type it was inserted with. */
    public final Map<File, String> published = new HashMap<>();
    private long lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String folder = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        File dir = new File(Environment.getExternalStorageDirectory(), folder == null ? "" : folder);
        dir.mkdirs();
        // As the device's media store: a name already taken gets a number ("name (1).html"), so no saved file is replaced.
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        int dot = name.lastIndexOf('.');
        if (dot <= 0) dot = name.length();
        File file = new File(dir, name);
        for (int n = 1; file.exists(); n++) file = new File(dir, name.substring(0, dot) + " (" + n + ")" + name.substring(dot));
        long id = ++lastId;
        files.put(id, file);
        types.put(id, values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        if (!Integer.valueOf(1).equals(values.getAsInteger(MediaStore.MediaColumns.IS_PENDING))) published.put(file, types.get(id));
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = files.get(ContentUris.parseId(uri));
        if (file == null) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        File file = files.get(ContentUris.parseId(uri));
        if (file != null && Integer.valueOf(0).equals(values.getAsInteger(MediaStore.MediaColumns.IS_PENDING))) {
            System.out.println("-> media store: " + file + " (" + file.length() + " bytes)");
            published.put(file, types.get(ContentUris.parseId(uri)));
        }
        return files.containsKey(ContentUris.parseId(uri)) ? 1 : 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        File file = files.remove(ContentUris.parseId(uri));
        return file != null && file.delete() ? 1 : 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
