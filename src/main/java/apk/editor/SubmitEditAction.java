/*
 * Submits a written change request for the selected app. Unless the screen is busy or no target is
 * selected, it trims the request text and then either asks the user to write something or marks
 * the screen busy and launches a ChangeSaver coroutine. The coroutine receives the trimmed text
 * together with the target, request, output, log, progress, status and busy states, so this
 * handler and the running job share those states.
 */
package apk.editor;

import android.content.Context;

import app.bridge.AppListing;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class SubmitEditAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableState isBusy;
    public final MutableState target;
    public final MutableState changeRequest;
    /**
     * Chooses Arabic over English for both status texts.
     */
    public final boolean isArabic;
    public final MutableState statusText;
    public final String projectName;
    public final String appName;
    public final SnapshotStateList navigator;
    public final MutableState progress;
    public final Context context;
    public final MutableState outputState;
    public final MutableState logState;

    public SubmitEditAction(CoroutineScope scope, MutableState isBusy, MutableState target, MutableState changeRequest, boolean isArabic, MutableState statusText, String projectName, String appName, SnapshotStateList navigator, MutableState progress, Context context, MutableState outputState, MutableState logState) {
        this.scope = scope;
        this.isBusy = isBusy;
        this.target = target;
        this.changeRequest = changeRequest;
        this.isArabic = isArabic;
        this.statusText = statusText;
        this.projectName = projectName;
        this.appName = appName;
        this.navigator = navigator;
        this.progress = progress;
        this.context = context;
        this.outputState = outputState;
        this.logState = logState;
    }

    @Override // q5.a_2
    public final Object invoke() {
        MutableState busyState = this.isBusy;
        // While busy, the tap is ignored and the status text stays as it is.
        if (!((Boolean) busyState.getValue()).booleanValue()) {
            AppListing appListing = (AppListing) this.target.getValue();
            if (appListing != null) {
                // changeRequest must hold a non-null String. Surrounding whitespace is dropped, so
                // a request made only of spaces trims to an empty string and takes the prompt
                // branch.
                String trimmedRequest = StringsKt.trim((CharSequence) (String) this.changeRequest.getValue()).toString();
                if (trimmedRequest.length() == 0) {
                    // busy stays false in this branch, so the user can edit the text and submit
                    // again.
                    this.statusText.setValue(this.isArabic ? "اكتب ما تريد تغييره" : "Write what should change");
                } else {
                    // busy is set before the launch, so a tap that arrives while the job is
                    // starting is rejected by the check above.
                    busyState.setValue(Boolean.TRUE);
                    this.statusText.setValue(this.isArabic ? "جارٍ تعديل التطبيق..." : "Updating the app...");
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChangeSaver(this.projectName, trimmedRequest, appListing, this.appName, this.navigator, this.progress, this.statusText, this.context, this.target, this.outputState, this.changeRequest, this.logState, this.isArabic, busyState));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
