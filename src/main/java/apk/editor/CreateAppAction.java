/*
 * Validates the app-creation form and, if it passes, launches a coroutine that generates the app.
 * invoke does nothing while loadingState holds true, so repeated calls during a run are ignored.
 * Otherwise it checks three things in order: the server address, then the trimmed name, then the
 * trimmed description. It writes the message for the first failed check into errorState, in Arabic
 * or English according to isArabic. On success it builds a three-line prompt, sets loading to
 * true, clears the previous result, posts a progress message and passes the shared states to a
 * ProjectOpener launched in scope.
 */
package apk.editor;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class CreateAppAction implements Function0 {
    public final CoroutineScope scope;
    /**
     * Guard flag for a running generation: it is checked first in invoke and set to true just
     * before the launch.
     */
    public final MutableState loadingState;
    public final boolean isArabic;
    /**
     * Holds both validation errors and the in-progress status text, so the last value written is
     * the one shown.
     */
    public final MutableState errorState;
    public final MutableState appDescState;
    public final MutableState appNameState;
    public final MutableState platformState;
    public final MutableState resultState;
    public final String sessionId;
    public final String modelName;
    public final SnapshotStateList history;
    public final Context context;
    public final MutableState outputState;
    public final MutableState progressState;
    public final MutableState filesState;
    public final MutableState logState;

    public CreateAppAction(CoroutineScope scope, MutableState loadingState, boolean isArabic, MutableState errorState, MutableState appDescState, MutableState appNameState, MutableState platformState, MutableState resultState, String sessionId, String modelName, SnapshotStateList history, Context context, MutableState outputState, MutableState progressState, MutableState filesState, MutableState logState) {
        this.scope = scope;
        this.loadingState = loadingState;
        this.isArabic = isArabic;
        this.errorState = errorState;
        this.appDescState = appDescState;
        this.appNameState = appNameState;
        this.platformState = platformState;
        this.resultState = resultState;
        this.sessionId = sessionId;
        this.modelName = modelName;
        this.history = history;
        this.context = context;
        this.outputState = outputState;
        this.progressState = progressState;
        this.filesState = filesState;
        this.logState = logState;
    }

    @Override
    public final Object invoke() {
        MutableState loadingState = this.loadingState;
        if (!((Boolean) loadingState.getValue()).booleanValue()) {
            // The server address is checked before any form field, so a missing address is
            // reported even when the name and description are also empty.
            boolean isBlank = StringsKt.isBlank("https://assistant-server.example");
            boolean isArabic = this.isArabic;
            MutableState observableState = this.errorState;
            if (isBlank) {
                observableState.setValue(isArabic ? "عنوان السيرفر غير مضبوط" : "The server URL is not configured");
            } else {
                MutableState observableState2 = this.appDescState;
                // The description is trimmed once and reused for both the emptiness check and the
                // prompt.
                String appDesc = StringsKt.trim((CharSequence) (String) observableState2.getValue()).toString();
                MutableState observableState3 = this.appNameState;
                // The name is checked before the description, so when both are blank only the name
                // message appears.
                if (StringsKt.trim((CharSequence) (String) observableState3.getValue()).toString().length() == 0) {
                    observableState.setValue(isArabic ? "اكتب اسم التطبيق أولاً" : "Enter the app name first");
                } else if (appDesc.length() == 0) {
                    observableState.setValue(isArabic ? "اكتب وصف التطبيق أولاً" : "Describe the app first");
                } else {
                    String prompt = (isArabic ? "اسم التطبيق: " : "App name: ") + StringsKt.trim((CharSequence) (String) observableState3.getValue()).toString() + "\n" + (isArabic ? "النظام المستهدف: " : "Target platform: ") + ((String) this.platformState.getValue()) + "\n" + (isArabic ? "وصف التطبيق: " : "App description: ") + appDesc;
                    // Loading is set before the launch, so a second invoke that arrives before the
                    // coroutine starts is already rejected by the guard.
                    loadingState.setValue(Boolean.TRUE);
                    this.resultState.setValue(null);
                    observableState.setValue(isArabic ? "الذكاء الاصطناعي يخطط ويكتب ملفات تطبيقك... قد يستغرق عدة دقائق" : "The AI is planning and writing your app files... this can take several minutes");
                    // The name and description are passed as state objects rather than as the
                    // trimmed strings, together with the output, progress, files, log and loading
                    // states.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProjectOpener(this.sessionId, prompt, this.modelName, this.history, observableState3, observableState, this.context, observableState2, this.outputState, this.progressState, this.filesState, this.logState, isArabic, loadingState));
                }
            }
        }
        // Returns Unit on every path; results are reported only through the state objects.
        return Unit.INSTANCE;
    }
}
