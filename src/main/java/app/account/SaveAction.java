/*
 * Runs one of three click actions, picked by which constructor was used. Kind 0 sets the saved
 * flag and passes a SendCoroutine to M6.w.r. Kind 1 writes the saved text plus a newline over the
 * file at the FileInfo URI, then reports the outcome through state, callback and toast. Any other
 * kind passes an ExportFileCoroutine to M6.w.r, but only while the flag is still false. Fields are
 * reused with different meanings per kind, so each branch casts them back to what its constructor
 * stored.
 */
package app.account;

import app.voice2.ExportFileCoroutine;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import java.io.OutputStream;

import app.chat.handler.ChatViewModel;
import app.chat.handler.Language;
import app.files.FileInfo;

import app.esp.EspUtils;

// Click handler whose kind selects sending, overwriting the original file, or exporting.
public final class SaveAction implements q5.a_2 {
    /**
     * Kinds 0 and 2 treat this as a boolean flag, but kind 1 reads it as the String written to the
     * file.
     */
    public final s0.U_2 savedState;

    public final Object text;

    public final s0.U_2 saveResult;

    public final int kind;

    /**
     * In kind 1 this is the callback run after a successful write; in the other kinds it is a
     * state holder.
     */
    public final Object draftState;

    /**
     * Holds the Language in kind 1, the export state in kind 2 and the ChatViewModel in kind 0.
     */
    public final Object maxBytes;

    /**
     * Holds the FileInfo in kind 1 and the coroutine scope in the other kinds.
     */
    public final Object coroutineScope;

    public final Context context;

    public SaveAction(Context context, FileInfo fileInfo, q5.n_2 onWritten, String name, Language language, s0.U_2 savedState, s0.U_2 saveResult) {
        this.kind = 1;
        this.context = context;
        this.coroutineScope = fileInfo;
        this.draftState = onWritten;
        this.text = name;
        this.maxBytes = language;
        this.savedState = savedState;
        this.saveResult = saveResult;
    }

    public SaveAction(R6.c_2 coroutineScope, s0.U_2 savedState, Context context, s0.U_2 saveResult, s0.U_2 draftState, s0.U_2 text, s0.U_2 exportState) {
        this.kind = 2;
        this.coroutineScope = coroutineScope;
        this.savedState = savedState;
        this.context = context;
        this.saveResult = saveResult;
        this.draftState = draftState;
        this.text = text;
        this.maxBytes = exportState;
    }

    public SaveAction(ChatViewModel viewModel, R6.c_2 coroutineScope, Context context, s0.U_2 savedState, s0.U_2 saveResult, s0.U_2 draftState, s0.U_2 text) {
        this.kind = 0;
        this.coroutineScope = coroutineScope;
        this.savedState = savedState;
        this.maxBytes = viewModel;
        this.context = context;
        this.saveResult = saveResult;
        this.draftState = draftState;
        this.text = text;
    }

    @Override
    public final Object b() {
        c5.u_2 unit = c5.u_2.a;
        switch (this.kind) {
            case 0:
                this.savedState.setValue(Boolean.TRUE);
                M6.w.r((R6.c_2) this.coroutineScope, null, new SendCoroutine((ChatViewModel) this.maxBytes, this.context, this.saveResult, this.savedState, (s0.U_2) this.draftState, (s0.U_2) this.text, null), 3);
                return unit;
            case 1:
                Context context = this.context;
                FileInfo fileInfo = (FileInfo) this.coroutineScope;
                boolean written;
                try {
                    // Mode "wt" opens for writing with truncation, so the old content is replaced
                    // rather than appended. A null stream counts as a failed write.
                    OutputStream outputStream = context.getContentResolver().openOutputStream(Uri.parse(fileInfo.uri), "wt");
                    if (outputStream == null) {
                        written = false;
                    } else {
                        try {
                            byte[] bytes = ((String) this.savedState.getValue() + "\n").getBytes(L6.a_2.a);
                            r5.j_2.d("getBytes(...)", bytes);
                            outputStream.write(bytes);
                        } catch (Throwable th) {
                            EspUtils.closeFinally(outputStream, th);
                            throw th;
                        }
                        outputStream.close();
                        written = true;
                    }
                } catch (Exception e) {
                    written = false;
                }
                // The result state is set on both success and failure, but the callback gets the
                // name and URI only after a successful write.
                this.saveResult.setValue(Boolean.valueOf(written));
                if (written) {
                    ((q5.n_2) this.draftState).invoke((String) this.text, fileInfo.uri);
                }
                Language language = (Language) this.maxBytes;
                // Duration 0 is Toast.LENGTH_SHORT; the message is chosen by outcome and localized
                // through the stored Language.
                Toast.makeText(context, written ? language.localized("تم تحديث الملف الأصلي", "Original file updated") : language.localized("تعذّر الكتابة على الملف الأصلي، استخدم حفظ", "Couldn't write to the original file, use Save"), 0).show();
                return unit;
            default:
                // The flag acts as a guard: once it is true, further clicks do nothing until
                // something else resets it.
                if (!(Boolean) this.savedState.getValue()) {
                    this.savedState.setValue(Boolean.TRUE);
                    M6.w.r((R6.c_2) this.coroutineScope, null, new ExportFileCoroutine(this.context, this.saveResult, (s0.U_2) this.draftState, (s0.U_2) this.text, (s0.U_2) this.maxBytes, this.savedState, null), 3);
                }
                return unit;
        }
    }
}
