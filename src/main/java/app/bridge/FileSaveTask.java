/*
 * Runs one of two background jobs selected by kind, reusing the five Object fields with different
 * meanings in each. Kind 0 writes a text string into a named file for MechSimulatorActivity and
 * reports the saved path or an error message back on the UI thread through an
 * ActivityCallbackTask. The other kind blocks on a value held by a q3.h_2 through e3.a_2.h and
 * passes the resulting component, with a context, an event and a key, to an R3.n_2.
 */
package app.bridge;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.elraro.assistant.MechSimulatorActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutionException;

public final class FileSaveTask implements Runnable {
    /**
     * Chooses the branch in run; 0 means the file save, any other value the component hand-off.
     */
    public final int kind;
    public final Object owner;
    public final Object fileName;
    public final Object content;
    public final Object mimeType;
    public final Object callback;

    public FileSaveTask(Object owner, Object fileName, Object content, Object mimeType, Object callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.fileName = fileName;
        this.content = content;
        this.mimeType = mimeType;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MechSimulatorActivity activity = (MechSimulatorActivity) this.owner;
                String mimeType = (String) this.mimeType;
                String callback = (String) this.callback;
                try {
                    int sdkInt = Build.VERSION.SDK_INT;
                    String data = (String) this.content;
                    String fileName = (String) this.fileName;
                    String savedPath;
                    // Below API 29 the file goes into the app's external Downloads directory,
                    // falling back to its internal files directory when that directory is null;
                    // from API 29 the MediaStore Downloads collection is used.
                    if (sdkInt < 29) {
                        File publicDownloads = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        File baseDir = publicDownloads == null ? activity.getFilesDir() : publicDownloads;
                        File outputFile = new File(baseDir, fileName);
                        // Writes the whole string with the charset L6.a_2.a; the absolute path is
                        // what the callback receives.
                        n5.c_2.f0(outputFile, data, L6.a_2.a);
                        savedPath = outputFile.getAbsolutePath();
                        r5.j_2.d("getAbsolutePath(...)", savedPath);
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("_display_name", fileName);
                        values.put("mime_type", mimeType);
                        // Places the entry under Download/MechLab, which is also the prefix of the
                        // path reported for this branch.
                        values.put("relative_path", "Download/MechLab");
                        Uri uri = activity.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                        if (uri == null) {
                            // A null insert result or stream would otherwise fail later with a
                            // NullPointerException; throwing IOException routes it to the catch
                            // below with a readable message.
                            throw new IOException("MediaStore insert failed");
                        }
                        OutputStream output = activity.getContentResolver().openOutputStream(uri);
                        if (output == null) {
                            throw new IOException("Cannot open file");
                        }
                        try {
                            byte[] bytes = data.getBytes(L6.a_2.a);
                            r5.j_2.d("getBytes(...)", bytes);
                            output.write(bytes);
                        } catch (Throwable error) {
                            // On a write failure the stream is handed to A2.f_2.j with the error
                            // before it is rethrown, so close is reached here only after a
                            // successful write.
                            A2.f_2.j(output, error);
                            throw error;
                        }
                        output.close();
                        // This is a relative path built from the file name, not a resolved
                        // filesystem path as in the branch for older versions.
                        savedPath = "Download/MechLab/" + fileName;
                    }
                    // Kind 2 of ActivityCallbackTask receives the saved path and kind 3 the
                    // failure text, both delivered on the UI thread.
                    activity.runOnUiThread(new ActivityCallbackTask(activity, callback, savedPath, 2));
                    return;
                } catch (Exception e) {
                    String failure = e.getMessage();
                    if (failure == null) {
                        // A null exception message is replaced with "error" so the callback always
                        // receives a non-null string.
                        failure = "error";
                    }
                    activity.runOnUiThread(new ActivityCallbackTask(activity, callback, failure, 3));
                    return;
                }
            default:
                // In this branch the fields named fileName, content, mimeType, callback and owner
                // carry the completion source, context, event, key and receiver respectively.
                final q3.h_2 taskCompletionSource = (q3.h_2) this.fileName;
                final Context context = (Context) this.content;
                R3.x_2 startRouteEvent = (R3.x_2) this.mimeType;
                Y3.j_2 destKey = (Y3.j_2) this.callback;
                R3.n_2 observableCountdown = (R3.n_2) this.owner;
                try {
                    Q3.c_2 component = (Q3.c_2) e3.a_2.h(taskCompletionSource.a);
                    observableCountdown.a(context, component, startRouteEvent, destKey);
                    return;
                } catch (InterruptedException | ExecutionException e2) {
                    // Checked failures from waiting on the value are rethrown unchecked, since run
                    // cannot declare them.
                    throw new RuntimeException(e2);
                }
        }
    }
}
