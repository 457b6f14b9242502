/*
 * JavaScript interface for the architecture page's WebView, which exports diagrams as PNG, SVG or
 * HTML files into a Downloads subfolder and forwards AI prompts to a coroutine. Every export goes
 * through saveFile, which writes a file directly below Android 10 and creates a MediaStore
 * Downloads entry from Android 10 on, then reports the outcome with notifyUser.
 * JavascriptInterface methods are called on a WebView background thread, so notifyUser moves to
 * the main dispatcher before showing a toast.
 */
package app.assistant3;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.elraro.assistant.ArchitectureActivity;

import java.io.File;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.assistant.AiChatClient;
import kotlin.coroutines.Continuation;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class ArchitectureBridge {
    public final CoroutineScope scope;
    public final WebView webView;
    public final ArchitectureActivity activity;
    public final AiChatClient aiService;

    public ArchitectureBridge(ArchitectureActivity architectureActivity, WebView webView, AiChatClient aiService, CoroutineScope scope) {
        this.activity = architectureActivity;
        this.webView = webView;
        this.aiService = aiService;
        this.scope = scope;
    }

    /**
     * Builds a new main-dispatcher scope on each call rather than using scope, so the toast is
     * shown on the main thread whichever thread calls this.
     */
    public final void notifyUser(String msg) {
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToastDispatch(this, msg, null));
    }

    @JavascriptInterface
    public final void savePng(String base64Data) {
        try {
            // Flag 0 is Base64.DEFAULT; the input must be bare Base64 with no data-URL prefix, and
            // a decoding error ends in the catch below as a toast.
            byte[] byArray = Base64.decode(base64Data, 0);
            this.saveFile("blueprint_" + ArchitectureBridge.timestamp() + ".png", "image/png", byArray);
        }
        catch (Exception e) {
            this.notifyUser("\u0641\u0634\u0644 \u062d\u0641\u0638 \u0627\u0644\u0635\u0648\u0631\u0629: " + e.getMessage());
        }
    }

    @JavascriptInterface
    public final void saveSvg(String svgContent) {
        // There is no try here because saveFile catches and reports its own errors.
        byte[] byArray = svgContent.getBytes(Charsets.UTF_8);
        this.saveFile("blueprint_" + ArchitectureBridge.timestamp() + ".svg", "image/svg+xml", byArray);
    }

    /**
     * Write failures are caught inside and reported as a toast rather than thrown to the caller.
     */
    public final void saveFile(String name, String mimeType, byte[] data) {
        try {
            Context context = this.activity;
            // Below API 29 (Android 10) the file goes into the app's own external Downloads
            // directory, which needs no storage permission; mkdirs does nothing when the folder
            // already exists.
            if (Build.VERSION.SDK_INT < 29) {
                File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "AcmeDiagrams");
                dir.mkdirs();
                File file = new File(dir, name);
                FilesKt.writeBytes(file, data);
                this.notifyUser("\u062a\u0645 \u0627\u0644\u062d\u0641\u0638 \u0641\u064a " + file.getAbsolutePath());
                return;
            }
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put("_display_name", name);
            values.put("mime_type", mimeType);
            values.put("relative_path", Environment.DIRECTORY_DOWNLOADS + "/AcmeDiagrams");
            // From API 29 on, a MediaStore Downloads row is inserted with the file name, type and
            // relative folder; if the insert returns null, the method returns without a toast.
            Uri uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            if (uri == null) return;
            OutputStream stream = contentResolver.openOutputStream(uri);
            if (stream != null) {
                try {
                    stream.write(data);
                } catch (Throwable throwable) {
                    // closeFinally closes the stream while keeping the write error as the primary
                    // exception, which is then rethrown to the outer catch.
                    CloseableKt.closeFinally(stream, throwable);
                    throw throwable;
                }
                stream.close();
            }
            this.notifyUser("\u062a\u0645 \u0627\u0644\u062d\u0641\u0638 \u0641\u064a Downloads/AcmeDiagrams");
            return;
        }
        catch (Exception e) {
            this.notifyUser("\u0641\u0634\u0644 \u0627\u0644\u062d\u0641\u0638: " + e.getMessage());
            return;
        }
    }

    /**
     * Creates a fresh formatter on each call because SimpleDateFormat is not thread-safe, and uses
     * Locale.US so the digits stay ASCII; the pattern yields a 15-character stamp of date digits,
     * an underscore and time digits down to the second.
     */
    public static String timestamp() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        String string = simpleDateFormat.format(new Date());
        return string;
    }

    @JavascriptInterface
    public final void saveBlueprint(String html, String type) {
        byte[] byArray = html.getBytes(Charsets.UTF_8);
        this.saveFile("architecture_" + ArchitectureBridge.timestamp() + ".html", "text/html", byArray);
    }

    @JavascriptInterface
    public final void askAi(String id, String type, String prompt) {
        // The lambda ignores its scope argument and passes the launch continuation to translate,
        // along with the prompt, this bridge and the request id; type is not forwarded.
        Function2 request = (s, c) -> TranslateSuspendKt.translate(prompt, this, id, (Continuation) c);
        // Runs on the bridge's shared scope, so cancelling that scope also cancels pending
        // translations.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, request);
    }
}
