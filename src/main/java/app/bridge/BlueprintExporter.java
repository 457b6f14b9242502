/*
 * Receives calls from the architecture page's JavaScript and turns them into saved files or AI
 * jobs. Each save method first turns the page's content into bytes. It then builds a timestamped
 * file name and passes both to writeToDownloads. That method picks a storage route by SDK level
 * and reports the outcome through showMessage. The volatile arabic flag is written by setArabic
 * from the bridge thread and chooses the language of every message. It starts as true.
 */
package app.bridge;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.ai.AiService;

import com.elraro.assistant.ArchitectureActivity;

import java.io.File;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * JavaScript bridge of the architecture page: saves exported blueprints to Downloads
 * and forwards AI requests.
 */
public final class BlueprintExporter {
    public final ArchitectureActivity activity;
    public final WebView webView;
    public final AiService aiService;
    public final R6.c_2 scope;

    /**
     * Whether messages are shown in Arabic. Set by the page through setArabic and read
     * from the JavaScript bridge threads.
     */
    public volatile boolean arabic;

    public BlueprintExporter(ArchitectureActivity context, WebView webView, AiService aiService, R6.c_2 scope) {
        this.activity = context;
        this.webView = webView;
        this.aiService = aiService;
        this.scope = scope;
        // Messages use the Arabic variant until the page calls setArabic(false).
        arabic = true;
    }

    /**
     * Stamps have second resolution, with a four-digit year and a 24-hour clock. Locale.US keeps
     * the digits ASCII whatever the device locale is, and two saves within the same second share a
     * file name.
     */
    public static String timestamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    /**
     * The type argument is not used. The prompt, this exporter and the id go into an AskAiJob,
     * which is handed to M6.w.r together with scope.
     */
    @JavascriptInterface
    public final void askAi(String id, String type, String prompt) {
        AskAiJob job = new AskAiJob(prompt, this, id, null);
        M6.w.r(scope, null, job, 3);
    }

    /**
     * Exceptions from either storage route are caught below and shown as a failure message with
     * the exception's text, so nothing is thrown back into the page.
     */
    public final void writeToDownloads(String name, String mimeType, byte[] bytes) {
        try {
            // Below SDK 29 the bytes go to a plain File in the app-specific external Downloads
            // folder; from 29 on the file is added to the shared Downloads collection through
            // MediaStore.
            if (Build.VERSION.SDK_INT < 29) {
                File dir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "AcmeDiagrams");
                // The result of mkdirs is ignored; a folder that already exists is fine, and a
                // real failure shows up as an exception from the write.
                dir.mkdirs();
                File file = new File(dir, name);
                n5.c_2.e0(file, bytes);
                showMessage((arabic ? "\u062a\u0645 \u0627\u0644\u062d\u0641\u0638 \u0641\u064a " : "Saved to ")
                        + file.getAbsolutePath());
                return;
            }
            ContentResolver resolver = activity.getContentResolver();
            ContentValues values = new ContentValues();
            // These keys are the MediaStore column names for display name, MIME type and relative
            // path, which places the entry in a subfolder of Downloads.
            values.put("_display_name", name);
            values.put("mime_type", mimeType);
            values.put("relative_path", Environment.DIRECTORY_DOWNLOADS + "/AcmeDiagrams");
            Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            // When the insert yields no Uri, the method returns without writing anything and
            // without showing any message.
            if (uri == null) {
                return;
            }
            try (OutputStream stream = resolver.openOutputStream(uri)) {
                // A null stream skips the write, but the success message below is still shown.
                if (stream != null) {
                    stream.write(bytes);
                }
            }
            showMessage(arabic ? "\u062a\u0645 \u0627\u0644\u062d\u0641\u0638 \u0641\u064a Downloads/AcmeDiagrams"
                    : "Saved to Downloads/AcmeDiagrams");
        } catch (Exception e) {
            showMessage((arabic ? "\u0641\u0634\u0644 \u0627\u0644\u062d\u0641\u0638: " : "Save failed: ") + e.getMessage());
        }
    }

    /** Shows the message on the main thread. */
    public final void showMessage(String message) {
        M6.w.r(M6.w.b(R6.n_2.a), null, new ShowMessageJob(this, message, null), 3);
    }

    @JavascriptInterface
    public final void saveBlueprint(String html, String type) {
        // The type argument is not used; the whole HTML string becomes an
        // architecture_<timestamp>.html file.
        byte[] bytes = html.getBytes(L6.a_2.a);
        writeToDownloads("architecture_" + timestamp() + ".html", "text/html", bytes);
    }

    @JavascriptInterface
    public final void savePng(String base64Data) {
        try {
            // Flag 0 is Base64.DEFAULT. Malformed input throws an IllegalArgumentException, which
            // is caught here so the page sees the image-specific failure text rather than the
            // generic one.
            byte[] bytes = Base64.decode(base64Data, 0);
            writeToDownloads("blueprint_" + timestamp() + ".png", "image/png", bytes);
        } catch (Exception e) {
            showMessage((arabic ? "\u0641\u0634\u0644 \u062d\u0641\u0638 \u0627\u0644\u0635\u0648\u0631\u0629: "
                    : "Could not save the image: ") + e.getMessage());
        }
    }

    @JavascriptInterface
    public final void saveSvg(String svgContent) {
        byte[] bytes = svgContent.getBytes(L6.a_2.a);
        writeToDownloads("blueprint_" + timestamp() + ".svg", "image/svg+xml", bytes);
    }

    @JavascriptInterface
    public final void setArabic(boolean arabic) {
        this.arabic = arabic;
    }
}
