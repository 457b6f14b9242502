// Out of the build. Case 1 of FileSaveAction.invoke (write the edited text back over the original document) and its
// constructor, moved here unchanged: nothing in the tree constructs case 1, and it needs classes the tree lacks
// (app.character.CharacterCardKt, app.code.CodeBlock).
package app.assistant.ui;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import java.io.OutputStream;

import app.character.CharacterCardKt;
import app.chat.Language;
import app.code.CodeBlock;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class FileSaveActionCases {
    public final Object invoke(FileSaveAction self) {
        switch (self.caseIndex) {
            case 1:
                Context context = this.context;
                CodeBlock codeBlock = (CodeBlock) this.scope;
                Object written = null;
                // Overwrite the original document with the current text.
                try {
                    // Mode "wt" truncates the document, so shorter text leaves no old tail behind.
                    OutputStream openOutputStream = context.getContentResolver().openOutputStream(Uri.parse(codeBlock.uri), "wt");
                    if (openOutputStream != null) {
                        try {
                            // A newline is always appended after the saved text.
                            byte[] bytes = ((String) this.savedState.getValue() + '\n').getBytes(G6.a_2.a);
                            Intrinsics.d("getBytes(...)", bytes);
                            openOutputStream.write(bytes);
                        } catch (Throwable th) {
                            CharacterCardKt.closeFinally(openOutputStream, th);
                            throw th;
                        }
                        Unit unit = Unit.INSTANCE;
                        CharacterCardKt.closeFinally(openOutputStream, null);
                        written = unit;
                    }
                } catch (Exception unused) {
                    // Reported below as a failed write.
                }
                // A null stream and any Exception both leave written null, so they count as
                // failure.
                Boolean succeeded = Boolean.valueOf(written != null);
                this.statusState.setValue(succeeded);
                // onSaved runs only after a successful write.
                if (Intrinsics.areEqual(succeeded, Boolean.TRUE)) {
                    ((Function2) this.callbackState).invoke((String) this.fileNameState, codeBlock.uri);
                }
                Language language = (Language) this.sourceData;
                // The duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, succeeded.booleanValue() ? language.localized("\u062a\u0645 \u062a\u062d\u062f\u064a\u062b \u0627\u0644\u0645\u0644\u0641 \u0627\u0644\u0623\u0635\u0644\u064a", "Original file updated") : language.localized("\u062a\u0639\u0630\u0651\u0631 \u0627\u0644\u0643\u062a\u0627\u0628\u0629 \u0639\u0644\u0649 \u0627\u0644\u0645\u0644\u0641 \u0627\u0644\u0623\u0635\u0644\u064a\u060c \u0627\u0633\u062a\u062e\u062f\u0645 \u062d\u0641\u0638", "Couldn't write to the original file, use Save"), 0).show();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * This constructor selects case 1. scope holds the CodeBlock here, not a coroutine scope.
     */
    public FileSaveAction(Context context, CodeBlock codeBlock, Function2 onSaved, String fileName, Language language, p0.V_2 savedState, p0.V_2 statusState) {
        this.caseIndex = 1;
        this.context = context;
        this.scope = codeBlock;
        this.callbackState = onSaved;
        this.fileNameState = fileName;
        this.sourceData = language;
        this.savedState = savedState;
        this.statusState = statusState;
    }
}
