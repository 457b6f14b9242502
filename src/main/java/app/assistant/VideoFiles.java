/*
 * Moves video files between the network, app storage and the device's Movies collection. download
 * streams a URL into a local file through one lazily built OkHttp client. saveVideo copies a local
 * file into Movies/SampleApp and reports success as a boolean. isUserVideo checks that a path lies
 * inside the app's private user_videos folder, and mimeType picks a video MIME type from the file
 * extension.
 */
package app.assistant;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public abstract class VideoFiles {
    // The download client: 30 s to connect, 120 s to read (the B copy's client for the same job). No lambda body in the tree.
    public static final Lazy httpClient = LazyKt.lazy(() -> new OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).readTimeout(120L, TimeUnit.SECONDS).build());

    public static boolean saveVideo(Context context, File file, String displayName, String mime) throws IOException {
        // Before Android 10 the file goes into the app's own external Movies folder under
        // SampleApp, not MediaStore; copyTo with overwrite false throws if a file of that name
        // already exists.
        if (Build.VERSION.SDK_INT < 29) {
            File moviesDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "SampleApp");
            moviesDir.mkdirs();
            FilesKt.copyTo(file, new File(moviesDir, displayName), false, 8192);
            return true;
        }
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", displayName);
        contentValues.put("mime_type", mime);
        contentValues.put("relative_path", Environment.DIRECTORY_MOVIES + "/SampleApp");
        // is_pending 1 keeps the new entry hidden from other apps until the bytes are written.
        contentValues.put("is_pending", 1);
        Uri uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        if (uri != null) {
            try {
                OutputStream outputStream = contentResolver.openOutputStream(uri);
                if (outputStream == null) {
                    throw new IOException("no output stream");
                }
                try (OutputStream target = outputStream; FileInputStream fileInputStream = new FileInputStream(file)) {
                    ByteStreamsKt.copyTo(fileInputStream, target, 8192);
                }
                // Clearing first means the update changes only is_pending, which publishes the
                // finished video.
                contentValues.clear();
                contentValues.put("is_pending", 0);
                contentResolver.update(uri, contentValues, null, null);
                return true;
            } catch (Exception e) {
                // Any failure after the insert removes the half-written entry and the method
                // returns false; a null insert result also gives false.
                contentResolver.delete(uri, null, null);
            }
        }
        return false;
    }

    /**
     * Throws IOException for a non-2xx status or a missing body; the response is closed by the try
     * block whether copying succeeds or fails.
     */
    public static void download(File file, String url) throws IOException {
        Request.Builder requestBuilder = new Request.Builder();
        // The backend's files (https://backend.example/...) come from the setting assistant.backend when it is given.
        requestBuilder.url(System.getProperty("assistant.backend") != null ? url.replace("https://backend.example", ApiConfig.apiBaseUrl) : url);
        Request request = requestBuilder.build();
        OkHttpClient client = (OkHttpClient) httpClient.getValue();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                throw new IOException("empty body");
            }
            try (InputStream inputStream = responseBody.byteStream(); FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                ByteStreamsKt.copyTo(inputStream, fileOutputStream, 8192);
            }
        }
    }

    public static boolean isUserVideo(Context context, String path) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(path, "path");
        try {
            File file = new File(path);
            if (!file.isFile()) {
                return false;
            }
            String canonicalPath = file.getCanonicalPath();
            Intrinsics.checkNotNullExpressionValue(canonicalPath, "getCanonicalPath(...)");
            File videosDir = new File(context.getFilesDir(), "user_videos");
            videosDir.mkdirs();
            // The canonical path resolves .. and symbolic links, and the trailing separator stops
            // a sibling such as user_videos2 from passing. The folder is created first so its own
            // canonical path resolves.
            return StringsKt.startsWith(canonicalPath, videosDir.getCanonicalPath() + File.separator, false);
        } catch (Exception e) {
            // Any error, such as an I/O failure while canonicalising, counts as not a user video.
            return false;
        }
    }

    public static String mimeType(File file) {
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        // Takes the text after the last dot, lower-cased; a name without a dot gives an empty
        // string.
        String lowerCase = StringsKt.substringAfterLast(name, '.', "").toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // Each hash match is confirmed by equals, so only an exact extension counts; e.g. clip.MKV
        // gives mkv and then video/x-matroska.
        int hash = lowerCase.hashCode();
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
        // Unknown or missing extensions, and mp4 itself, fall back to video/mp4.
        return "video/mp4";
    }
}
