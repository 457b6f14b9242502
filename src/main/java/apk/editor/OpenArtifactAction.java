/*
 * Asks BuildScreenKt.openArtifact to open a FileLocation and turns the returned code into a
 * message written to output. The two constructors differ only in argument order and set variant to
 * 1 or 0; both variants run identical code.
 */
package apk.editor;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenArtifactAction implements Function0 {
    /**
     * Set by the constructor that is used: (FileLocation, Context, ...) gives 1 and (Context,
     * FileLocation, ...) gives 0.
     */
    public final int variant;
    public final FileLocation source;
    public final Context context;
    /**
     * Picks the message language: true gives the Arabic texts, false the English ones.
     */
    public final boolean inDownloads;
    public final MutableState output;

    public OpenArtifactAction(FileLocation fileLocation, Context context, boolean inDownloads, MutableState output) {
        this.variant = 1;
        this.source = fileLocation;
        this.context = context;
        this.inDownloads = inDownloads;
        this.output = output;
    }

    public OpenArtifactAction(Context context, FileLocation fileLocation, boolean inDownloads, MutableState output) {
        this.variant = 0;
        this.context = context;
        this.source = fileLocation;
        this.inDownloads = inDownloads;
        this.output = output;
    }

    @Override // q5.a_2
    public final Object invoke() {
        String str;
        switch (this.variant) {
            case 0:
                int openResult = BuildScreenKt.openArtifact(this.context, this.source);
                // Code 0 clears the message. Code 1 selects the text asking to allow installs from
                // this source, code 2 the text saying no app can open the file, and any other code
                // the generic could-not-open text. Example: code 2 with inDownloads false yields
                // the English text that points to Downloads.
                if (openResult == 0) {
                    str = "";
                } else {
                    boolean inDownloads = this.inDownloads;
                    str = openResult != 1 ? openResult != 2 ? inDownloads ? "تعذّر فتح الملف" : "Could not open the file" : inDownloads ? "تعذّر العثور على تطبيق يفتح هذا الملف، ستجده في التنزيلات" : "Could not find an app to open this file; it is in Downloads" : inDownloads ? "اسمح للتطبيق بتثبيت التطبيقات من هذا المصدر ثم اضغط «فتح / تثبيت» مرة أخرى" : "Allow installing apps from this source, then tap Open / Install again";
                }
                this.output.setValue(str);
                return Unit.INSTANCE;
            default:
                // Same mapping from code to message as variant 0.
                int openResult2 = BuildScreenKt.openArtifact(this.context, this.source);
                if (openResult2 == 0) {
                    str = "";
                } else {
                    boolean inDownloads = this.inDownloads;
                    str = openResult2 != 1 ? openResult2 != 2 ? inDownloads ? "تعذّر فتح الملف" : "Could not open the file" : inDownloads ? "تعذّر العثور على تطبيق يفتح هذا الملف، ستجده في التنزيلات" : "Could not find an app to open this file; it is in Downloads" : inDownloads ? "اسمح للتطبيق بتثبيت التطبيقات من هذا المصدر ثم اضغط «فتح / تثبيت» مرة أخرى" : "Allow installing apps from this source, then tap Open / Install again";
                }
                this.output.setValue(str);
                return Unit.INSTANCE;
        }
    }
}
