package app.assistant;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import kotlin.Lazy;
import okhttp3.Request;
import okhttp3.Request.Builder;
import kotlin.io.FilesKt;
import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import kotlin.io.ByteStreamsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import text.search.StringUtils;

/**
 * Downloads audio files and saves them into the device's Music folder.
 */
public abstract class AudioFiles {

    /**
     * Shared HTTP client, created on first use by downloadTo.
     * It is the video downloads' client (30 s to connect, 120 s to read): the B copy (app/ai/AudioFileUtils,
     * ConfigSupplier kind 7) sets the same.
     */
    public static final Lazy httpClient = VideoFiles.httpClient;

    /**
     * On API 29+ saves {@code source} into shared Music under {@code Music/Tunebox/displayName};
     * otherwise copies it into the app's external Music folder.
     */
    public static boolean saveToMediaStore(Context context, File source, String displayName, String mime) throws IOException {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put("_display_name", displayName);
            values.put("mime_type", mime);
            values.put("relative_path", Environment.DIRECTORY_MUSIC + "/Tunebox");
            // is_pending hides the item from other apps until the copy finishes. It is cleared
            // only after a full write.
            values.put("is_pending", 1);
            Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) return false;
            try {
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    if (out == null) throw new IOException("no output stream");
                    try (InputStream in = new FileInputStream(source)) {
                        ByteStreamsKt.copyTo(in, out, 8192);
                    }
                }
                values.clear();
                values.put("is_pending", 0);
                resolver.update(uri, values, null, null);
                return true;
            } catch (Exception e) {
                // Removes the half-written row so no incomplete item stays in the Music
                // collection.
                resolver.delete(uri, null, null);
                return false;
            }
        } else {
            File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "Tunebox");
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
            FilesKt.copyTo(source, new File(dir, displayName), false, 8192);
            return true;
        }
    }

    /** Download {@code url} to {@code dest}. Blocking — call off the main thread. */
    public static void downloadTo(File dest, String url) throws IOException {
        Builder builder = new Builder();
        // The backend's files (https://backend.example/...) come from the setting assistant.backend when it is given.
        builder.url(System.getProperty("assistant.backend") != null ? url.replace("https://backend.example", ApiConfig.apiBaseUrl) : url);
        Request request = builder.build();
        OkHttpClient client = (OkHttpClient) httpClient.getValue();
        // try-with-resources closes the response on every path, including the error throws.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            ResponseBody body = response.body();
            if (body == null) throw new IOException("empty body");
            try (InputStream in = body.source().inputStream();
                 FileOutputStream out = new FileOutputStream(dest)) {
                ByteStreamsKt.copyTo(in, out, 8192);
            }
        }
    }

    /** Audio extension from a url, defaulting to mp3. */
    public static String audioExtension(String url) {
        // Drops the query, takes the last path segment, then the text after its last dot,
        // lowercased. Example: a/b/Song.M4A?x=1 gives m4a, and a name without an extension gives
        // mp3. A '#' fragment is not stripped.
        String path = StringUtils.substringAfterLast(StringUtils.substringAfterLast(StringUtils.substringBefore(url, '?'), '/', ""), '.', "").toLowerCase(Locale.ROOT);
        switch (path) {
            case "m4a":
            case "wav":
            case "ogg":
                return path;
            default:
                return "mp3";
        }
    }
}
