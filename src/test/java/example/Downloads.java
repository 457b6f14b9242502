package example;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import org.robolectric.shadows.ShadowDownloadManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Android's download service: a request the app handed DownloadManager (Robolectric's ShadowDownloadManager keeps it)
 * is fetched from its address into its destination file on a worker thread, its status and byte counts moving as the
 * service moves them (running, then successful or failed). Prints each download it makes.
 */
public final class Downloads {
    private static final Set<DownloadManager.Request> STARTED = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private Downloads() {
    }

    /** Starts the requests not started yet. */
    public static void serve(Context context) {
        for (DownloadManager.Request request : requests()) {
            if (STARTED.add(request)) {
                Thread worker = new Thread(() -> fetch(shadowOf(request)), "download");
                worker.setDaemon(true);
                worker.start();
            }
        }
    }

    /** The requests the shadow keeps (by id, in a map it does not hand out). */
    @SuppressWarnings("unchecked")
    private static List<DownloadManager.Request> requests() {
        try {
            Field field = ShadowDownloadManager.class.getDeclaredField("requestMap");
            field.setAccessible(true);
            return new ArrayList<>(((Map<Long, DownloadManager.Request>) field.get(null)).values());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void fetch(ShadowDownloadManager.ShadowRequest request) {
        request.setStatus(DownloadManager.STATUS_RUNNING);
        Uri from = request.getUri();
        File to = new File(request.getDestination().getPath());
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(from.toString()).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) throw new IllegalStateException("HTTP " + connection.getResponseCode());
            request.setTotalSize(connection.getContentLengthLong());
            to.getParentFile().mkdirs();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(to)) {
                byte[] buffer = new byte[1 << 20];
                for (int n; (n = in.read(buffer)) >= 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    request.setBytesSoFar(done);
                }
            }
            System.out.println("[download] " + from + " -> " + to + " (" + done + " bytes)");
            request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        } catch (Exception e) {
            System.out.println("[download] " + from + " failed: " + e);
            request.setStatus(DownloadManager.STATUS_FAILED);
        }
    }
}
