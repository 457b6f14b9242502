package app.ai;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import app.bridge.ConfigSupplier;

/** Downloads audio files and saves them into the device Music library. */
public abstract class AudioFileUtils {
    public static final c5.n_2 httpClient = x5.E_2.B(new ConfigSupplier(7));

    /** Extension of the URL's last path segment: m4a, wav and ogg are kept, anything else maps to mp3. */
    public static String audioExtension(String url) {
        // Lowercased with Locale.ROOT, so "WAV" matches "wav" in any device locale; an
        // unrecognised or absent extension falls back to mp3.
        String ext = L6.l_2.Q0(L6.l_2.Q0(L6.l_2.R0(url, '?'), '/', ""), '.', "").toLowerCase(Locale.ROOT);
        switch (ext) {
            case "m4a": return "m4a";
            case "wav": return "wav";
            case "ogg": return "ogg";
            default:    return "mp3";
        }
    }

    /** Streams the response body of url into destFile. Throws IOException on an unsuccessful response or an empty body. */
    public static void downloadFile(File destFile, String url) throws IOException {
        A.f_2 reqBuilder = new A.f_2(7);
        reqBuilder.M(url);
        r.g0_2 req = reqBuilder.h();
        try (V6.w resp = new Z6.i_2((V6.r_2) httpClient.getValue(), req).e()) {
            // A failed response throws before destFile is opened, so an existing file at that path
            // is left untouched.
            if (!resp.d()) throw new IOException("HTTP " + resp.f);
            V6.y_2 body = resp.t;
            if (body == null) throw new IOException("empty body");
            // Both streams close even if the copy throws, but a copy that fails midway leaves
            // destFile partly written.
            try (InputStream in = body.g().N();
                 FileOutputStream out = new FileOutputStream(destFile)) {
                y3.b_2.h(in, out);
            }
        }
    }

    /**
     * Copies srcFile into the device Music library.
     * API 29+: inserted through MediaStore as a pending entry and published once the copy
     *          completes; on failure the entry is deleted and false is returned.
     * Older APIs: copied into the app's external Music directory.
     * Returns true if the file was written successfully.
     */
    public static boolean saveToMediaStore(Context context, File srcFile, String displayName, String mimeType) throws IOException {
        // RELATIVE_PATH and IS_PENDING only exist from API 29, so older devices copy straight into
        // the app's own Music folder.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File musicDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "Quorvane");
            musicDir.mkdirs();
            n5.c_2.b0(srcFile, new File(musicDir, displayName));
            return true;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues cv = new ContentValues();
        cv.put(MediaStore.Audio.Media.DISPLAY_NAME, displayName);
        cv.put(MediaStore.Audio.Media.MIME_TYPE, mimeType);
        cv.put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_MUSIC + "/Quorvane");
        // IS_PENDING = 1 keeps the entry hidden from other apps until the copy finishes and the
        // flag is cleared.
        cv.put(MediaStore.Audio.Media.IS_PENDING, 1);
        Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cv);
        // A null insert returns false without throwing.
        if (uri == null) return false;
        try {
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null) throw new IOException("no output stream");
                try (FileInputStream in = new FileInputStream(srcFile)) {
                    y3.b_2.h(in, out);
                }
            }
            // Cleared first so the update changes only IS_PENDING and does not resend name, type
            // or path.
            cv.clear();
            cv.put(MediaStore.Audio.Media.IS_PENDING, 0);
            resolver.update(uri, cv, null, null);
            return true;
        } catch (Exception e) {
            // Removes the pending row so a half-written entry is not left behind.
            resolver.delete(uri, null, null);
            return false;
        }
    }
}
