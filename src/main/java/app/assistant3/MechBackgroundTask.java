/*
 * Background job for the mech simulator, run on its own thread, that either saves a data-URL image
 * as a PNG or answers a question with the on-device model. Its two constructors differ only in
 * argument order, and that order picks the mode, so data and name mean different things: in mode 0
 * they are the image data and the file name, in mode 1 the question and the request id. Both paths
 * hand their outcome back to the activity through runOnUiThread, because they do disk, download or
 * model work off the main thread.
 */
package app.assistant3;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import com.elraro.assistant.MechSimulatorActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Pattern;

import app.messaging.NotificationDelegateTask;
import org.json.JSONObject;

import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;
import kotlin.io.CloseableKt;

public final class MechBackgroundTask implements Runnable {
    public final int mode;
    public final MechSimulatorActivity activity;
    public final String data;
    public final String name;

    /**
     * With the activity first, mode 1 is selected for the local AI question; string is the
     * question and string2 the request id echoed back to the page.
     */
    public MechBackgroundTask(MechSimulatorActivity mechSimulatorActivity, String string, String string2) {
        this.mode = 1;
        this.activity = mechSimulatorActivity;
        this.data = string;
        this.name = string2;
    }

    /**
     * With the activity last, mode 0 is selected for the image save; string is the data URL and
     * string2 the requested file name.
     */
    public MechBackgroundTask(String string, String string2, MechSimulatorActivity mechSimulatorActivity) {
        this.mode = 0;
        this.data = string;
        this.name = string2;
        this.activity = mechSimulatorActivity;
    }

    @Override
    public final void run() {
        String string2 = this.name;
        String string = this.data;
        MechSimulatorActivity mechSimulatorActivity = this.activity;
        switch (this.mode) {
            case 0: {
                try {
                    // Only the text after base64, is decoded, so data:image/png;base64,AAAA yields
                    // AAAA; when the marker is missing, the whole string is decoded as Base64.
                    byte[] byArray = Base64.decode(StringsKt.substringAfter(string, "base64,", string), 0);
                    // Only letters, digits and underscores are kept in the file name
                    Pattern pattern = Pattern.compile("[^A-Za-z0-9_]");
                    // For example, my plan-1 becomes my_plan_1 and then my_plan_1.png.
                    String string3 = pattern.matcher(string2).replaceAll("_");
                    String string4 = string3.concat(".png");
                    String absolutePath;
                    // Below API 29 the PNG goes into the app's external Pictures directory, or
                    // into its internal files directory when external storage is unavailable; an
                    // existing file of the same name is overwritten.
                    if (Build.VERSION.SDK_INT < 29) {
                        File externalFilesDir = mechSimulatorActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                        File dir = externalFilesDir == null ? mechSimulatorActivity.getFilesDir() : externalFilesDir;
                        File file = new File(dir, string4);
                        FilesKt.writeBytes(file, byArray);
                        absolutePath = file.getAbsolutePath();
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("_display_name", string4);
                        values.put("mime_type", "image/png");
                        values.put("relative_path", "Pictures/MechLab");
                        // From API 29 on, the image is inserted into the shared MediaStore images
                        // collection under Pictures/MechLab; a null row is turned into an
                        // IOException so it is reported like any other failure.
                        Uri uri = mechSimulatorActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        if (uri == null) throw new IOException("MediaStore insert failed");
                        OutputStream stream = mechSimulatorActivity.getContentResolver().openOutputStream(uri);
                        if (stream != null) {
                            try {
                                stream.write(byArray);
                            } catch (Throwable throwable) {
                                // On a write error the stream is closed with that error kept as
                                // the primary exception, and the error is rethrown to the catch
                                // below.
                                CloseableKt.closeFinally(stream, throwable);
                                throw throwable;
                            }
                            stream.close();
                        }
                        // MediaStore gives no absolute path here, so the relative folder and name
                        // are reported instead.
                        absolutePath = "Pictures/MechLab/" + string4;
                    }
                    int initialValue = MechSimulatorActivity.initialValue;
                    // The true flag and the path go to the UI thread; the catch below sends false
                    // with the exception message, or the word error when it has none.
                    mechSimulatorActivity.runOnUiThread(new NotificationDelegateTask(mechSimulatorActivity, true, absolutePath, 1));
                    return;
                } catch (Exception exception) {
                    String message = exception.getMessage();
                    String error = message == null ? "error" : message;
                    int initialValue = MechSimulatorActivity.initialValue;
                    mechSimulatorActivity.runOnUiThread(new NotificationDelegateTask(mechSimulatorActivity, false, error, 1));
                    return;
                }
            }
            default: {
                String string5;
                boolean bl;
                try {
                    LocalAiManager localAiManager = LocalAiManager.INSTANCE;
                    Context context = mechSimulatorActivity.getApplicationContext();
                    // init receives the application context, and the model is downloaded first
                    // when it is absent; both the download and the generation run on this worker
                    // thread.
                    localAiManager.init(context.getApplicationContext());
                    if (!localAiManager.isModelDownloaded()) {
                        localAiManager.downloadModel();
                    }
                    string5 = localAiManager.generateResponse(string);
                    bl = true;
                }
                catch (Throwable throwable) {
                    String string8 = throwable.getMessage();
                    string5 = "Local AI error: ".concat(string8 == null ? throwable.getClass().getSimpleName() : string8);
                    bl = false;
                }
                String string9 = JSONObject.quote(string2);
                String string10 = JSONObject.quote(string5);
                // Builds window.onAiResult("r1",true,"answer") with both strings quoted and no
                // spaces; the mode 1 VoiceOrJsTask runs it in the WebView on the UI thread.
                String string11 = new StringBuilder("window.onAiResult(").append(string9).append(",").append(bl)
                        .append(",").append(string10).append(")").toString();
                mechSimulatorActivity.runOnUiThread(new VoiceOrJsTask(mechSimulatorActivity, string11, 1));
                return;
            }
        }
    }
}
