/*
 * Bundles three click handlers for a code or document screen in one Function0, with caseIndex
 * picking which body invoke() runs. Case 0 marks a save as started and hands the view model and UI
 * states to a SaveDocumentCoroutine on the given scope. Case 1 writes the current text straight
 * back to a code block's content URI, records success in a state, notifies a callback and shows a
 * toast. Case 2 starts a ProfileLoader coroutine, but only when the loading flag is false. Each
 * constructor fixes caseIndex, so the generic fields hold different types depending on the case.
 */
package app.assistant.ui;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import java.io.OutputStream;

import kotlin.io.CloseableKt;
import app.chat.Language;
import app.model.CodeBlock;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.MutableState;
import app.assist.ProfileLoader;
import app.chat.AssistantViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

/* Several click actions in one class; caseIndex selects which one runs. */
public final class FileSaveAction implements Function0 {
    /**
     * Fixed by the constructor used: 0 for the view-model constructor, 1 for the CodeBlock
     * constructor, 2 for the constructor ending in sourceState.
     */
    public final int caseIndex;
    /**
     * Holds a CoroutineScope in cases 0 and 2 but the CodeBlock in case 1, so the casts in
     * invoke() must match caseIndex.
     */
    public final Object scope;
    /**
     * In cases 0 and 2 this holds a Boolean flag that is set true before a coroutine launches. In
     * case 1 it holds the String text to write.
     */
    public final MutableState savedState;
    public final Object sourceData;
    public final Context context;
    public final MutableState statusState;
    /**
     * A MutableState in cases 0 and 2, and the Function2 success callback in case 1.
     */
    public final Object callbackState;
    /**
     * A MutableState in cases 0 and 2, and the plain file name String passed to the callback in
     * case 1.
     */
    public final Object fileNameState;

    public FileSaveAction(AssistantViewModel assistantViewModel, CoroutineScope coroutineScope, Context context, MutableState savedState, MutableState statusState, MutableState callbackState, MutableState fileNameState) {
        this.caseIndex = 0;
        this.scope = coroutineScope;
        this.savedState = savedState;
        this.sourceData = assistantViewModel;
        this.context = context;
        this.statusState = statusState;
        this.callbackState = callbackState;
        this.fileNameState = fileNameState;
    }

    public FileSaveAction(CoroutineScope coroutineScope, MutableState savedState, Context context, MutableState statusState, MutableState callbackState, MutableState fileNameState, MutableState sourceState) {
        this.caseIndex = 2;
        this.scope = coroutineScope;
        this.savedState = savedState;
        this.context = context;
        this.statusState = statusState;
        this.callbackState = callbackState;
        this.fileNameState = fileNameState;
        this.sourceData = sourceState;
    }

    public FileSaveAction(Context context, CodeBlock codeBlock, Function2 onSaved, String fileName, Language language, MutableState savedState, MutableState statusState) {
        this.caseIndex = 1;
        this.context = context;
        this.scope = codeBlock;
        this.callbackState = onSaved;
        this.fileNameState = fileName;
        this.sourceData = language;
        this.savedState = savedState;
        this.statusState = statusState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                MutableState saved = this.savedState;
                // The flag is raised before launch and the same state object is passed to the
                // coroutine, so the UI can react even before the coroutine's first step runs.
                saved.setValue(Boolean.TRUE);
                BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveDocumentCoroutine((AssistantViewModel) this.sourceData, this.context, this.statusState, saved, (MutableState) this.callbackState, (MutableState) this.fileNameState, null));
                return Unit.INSTANCE;
            case 1:
                Context context = this.context;
                CodeBlock codeBlock = (CodeBlock) this.scope;
                Object written = null;
                // Overwrite the original document with the current text.
                try {
                    // Mode "wt" opens the URI for writing and truncates it, so shorter text does
                    // not leave stale bytes from the old file.
                    OutputStream openOutputStream = context.getContentResolver().openOutputStream(Uri.parse(codeBlock.uri), "wt");
                    if (openOutputStream != null) {
                        try {
                            // One trailing newline is always appended. For example, the text "abc"
                            // is written as the four UTF-8 bytes of "abc\n".
                            byte[] bytes = ((String) this.savedState.getValue() + '\n').getBytes(kotlin.text.Charsets.UTF_8);
                            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                            openOutputStream.write(bytes);
                        } catch (Throwable th) {
                            // The stream is closed with the failure attached, then the failure is
                            // rethrown. An Exception is caught by the outer handler and leaves
                            // written null.
                            CloseableKt.closeFinally(openOutputStream, th);
                            throw th;
                        }
                        Unit unit = Unit.INSTANCE;
                        CloseableKt.closeFinally(openOutputStream, null);
                        written = unit;
                    }
                } catch (Exception unused) {
                    // Reported below as a failed write.
                }
                // Success means a stream was opened and the write completed. A null stream or any
                // caught Exception leaves written null, which gives FALSE.
                Boolean succeeded = Boolean.valueOf(written != null);
                this.statusState.setValue(succeeded);
                // The callback runs only on success. It receives the file name and the code
                // block's URI, in that order.
                if (Intrinsics.areEqual(succeeded, Boolean.TRUE)) {
                    ((Function2) this.callbackState).invoke((String) this.fileNameState, codeBlock.uri);
                }
                Language language = (Language) this.sourceData;
                // The message pair is resolved through Language.localized. The duration 0 is
                // Toast.LENGTH_SHORT.
                Toast.makeText(context, succeeded.booleanValue() ? language.localized("\u062a\u0645 \u062a\u062d\u062f\u064a\u062b \u0627\u0644\u0645\u0644\u0641 \u0627\u0644\u0623\u0635\u0644\u064a", "Original file updated") : language.localized("\u062a\u0639\u0630\u0651\u0631 \u0627\u0644\u0643\u062a\u0627\u0628\u0629 \u0639\u0644\u0649 \u0627\u0644\u0645\u0644\u0641 \u0627\u0644\u0623\u0635\u0644\u064a\u060c \u0627\u0633\u062a\u062e\u062f\u0645 \u062d\u0641\u0638", "Couldn't write to the original file, use Save"), 0).show();
                return Unit.INSTANCE;
            default:
                MutableState loading = this.savedState;
                // If the flag is already true, the click does nothing, so repeated taps while a
                // load is running do not launch a second ProfileLoader.
                if (!((Boolean) loading.getValue()).booleanValue()) {
                    loading.setValue(Boolean.TRUE);
                    BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileLoader(this.context, this.statusState, (MutableState) this.callbackState, (MutableState) this.fileNameState, (MutableState) this.sourceData, loading, null));
                }
                return Unit.INSTANCE;
        }
    }

}
