package app.assistant;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.google.android.gms.internal.play_billing.M0_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public abstract class VideoFiles {
    public static final X4.n_2 httpClient = M0_2.w(new B2.d_2(2));

    public static boolean saveVideo(Context context, File file, String displayName, String mime) throws IOException {
        // Below API 29 there is no MediaStore entry; the target is displayName inside a SampleApp
        // folder of the app's external Movies directory.
        if (Build.VERSION.SDK_INT < 29) {
            File moviesDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "SampleApp");
            moviesDir.mkdirs();
            i5.c_2.e0(file, new File(moviesDir, displayName));
            return true;
        }
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", displayName);
        contentValues.put("mime_type", mime);
        contentValues.put("relative_path", Environment.DIRECTORY_MOVIES + "/SampleApp");
        // is_pending hides the new entry from other apps until the bytes are written and it is
        // reset to 0.
        contentValues.put("is_pending", 1);
        Uri uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        if (uri != null) {
            try {
                OutputStream outputStream = contentResolver.openOutputStream(uri);
                if (outputStream == null) {
                    throw new IOException("no output stream");
                }
                try (OutputStream target = outputStream; FileInputStream fileInputStream = new FileInputStream(file)) {
                    w2.f_2.n(fileInputStream, target);
                }
                contentValues.clear();
                contentValues.put("is_pending", 0);
                contentResolver.update(uri, contentValues, null, null);
                return true;
            } catch (Exception e) {
                contentResolver.delete(uri, null, null);
            }
        }
        return false;
    }

    public static void download(File file, String url) throws IOException {
        F2.p_2 requestBuilder = new F2.p_2(4);
        requestBuilder.H(url);
        B3.y_2 request = requestBuilder.f();
        Q6.r_2 client = (Q6.r_2) httpClient.getValue();
        try (Q6.w response = new U6.i_2(client, request).e()) {
            // Both checks run before the FileOutputStream opens, so a failed request leaves any
            // existing file untouched.
            if (!response.d()) {
                throw new IOException("HTTP " + response.f);
            }
            Q6.y_2 responseBody = response.t;
            if (responseBody == null) {
                throw new IOException("empty body");
            }
            try (InputStream inputStream = responseBody.g().N(); FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                w2.f_2.n(inputStream, fileOutputStream);
            }
        }
    }

    public static boolean isUserVideo(Context context, String path) {
        m5.j_2.e("context", context);
        m5.j_2.e("path", path);
        try {
            File file = new File(path);
            if (!file.isFile()) {
                return false;
            }
            // Canonical paths resolve ., .. and symlinks, so a path leading out of user_videos is
            // compared by its real location.
            String canonicalPath = file.getCanonicalPath();
            m5.j_2.d("getCanonicalPath(...)", canonicalPath);
            File videosDir = new File(context.getFilesDir(), "user_videos");
            videosDir.mkdirs();
            // The trailing separator ends the directory name, so user_videos2/x does not share the
            // compared prefix user_videos/.
            return G6.t_2.i0(canonicalPath, videosDir.getCanonicalPath() + File.separator, false);
        } catch (Exception e) {
            // Any error, such as an unreadable path, is reported as false.
            return false;
        }
    }

    public static String mimeType(File file) {
        String name = file.getName();
        m5.j_2.d("getName(...)", name);
        // Locale.ROOT keeps lower-casing independent of the device language.
        String lowerCase = G6.m_2.J0(name, '.', "").toLowerCase(Locale.ROOT);
        m5.j_2.d("toLowerCase(...)", lowerCase);
        int hash = lowerCase.hashCode();
        // Each hash test is followed by equals, so a colliding extension cannot match; every other
        // extension gets video/mp4.
        if (hash != 52316) {
            if (hash != 108184) {
                if (hash == 3645337 && lowerCase.equals("webm")) {
                    return "video/webm";
                }
            } else if (lowerCase.equals("mkv")) {
                return "video/x-matroska";
            }
        } else if (lowerCase.equals("3gp")) {
            return "video/3gpp";
        }
        return "video/mp4";
    }
}
