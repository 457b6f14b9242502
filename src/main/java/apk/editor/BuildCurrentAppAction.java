/*
 * Starts a build of the selected app. It reads the selected listing and the project file map from
 * Compose state, marks the screen busy, clears any earlier build status, posts a status message
 * and launches a FileSaver coroutine in the given scope. The busy flag is set here but never
 * cleared here; it is handed to the coroutine along with the progress, status and build-status
 * states.
 */
package apk.editor;

import android.content.Context;

import java.util.Map;

import app.bridge.AppListing;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class BuildCurrentAppAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableState isBusy;
    public final MutableState sourceState;
    public final MutableState projectFiles;
    public final MutableState buildStatus;
    public final boolean isRelease;
    public final MutableState statusText;
    public final String repoName;
    public final String branch;
    public final MutableState progress;
    public final Context context;

    public BuildCurrentAppAction(CoroutineScope scope, MutableState isBusy, MutableState sourceState, MutableState projectFiles, MutableState buildStatus, boolean isRelease, MutableState statusText, String repoName, String branch, MutableState progress, Context context) {
        this.scope = scope;
        this.isBusy = isBusy;
        this.sourceState = sourceState;
        this.projectFiles = projectFiles;
        this.buildStatus = buildStatus;
        this.isRelease = isRelease;
        this.statusText = statusText;
        this.repoName = repoName;
        this.branch = branch;
        this.progress = progress;
        this.context = context;
    }

    @Override // q5.a_2
    public final Object invoke() {
        String str;
        MutableState busyState = this.isBusy;
        // A tap while busy is ignored, so repeated taps do not launch overlapping builds from this
        // action.
        if (((Boolean) busyState.getValue()).booleanValue()) {
            return Unit.INSTANCE;
        }
        AppListing appListing = (AppListing) this.sourceState.getValue();
        // With no selected listing, or with an empty file map, nothing changes and no status text
        // says why; projectFiles must hold a non-null Map.
        if (appListing != null) {
            Map map = (Map) this.projectFiles.getValue();
            if (!map.isEmpty()) {
                busyState.setValue(Boolean.TRUE);
                // The old build status is cleared before the launch, so a result left from an
                // earlier run is gone while the new job is running.
                this.buildStatus.setValue(null);
                // isRelease only picks the language of the status text: true gives the Arabic
                // message, false the English one.
                if (this.isRelease) {
                    str = "جارٍ بناء ملف التطبيق على GitHub... قد يستغرق عدة دقائق";
                } else {
                    str = "Building the app file on GitHub... this can take several minutes";
                }
                this.statusText.setValue(str);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FileSaver(this.repoName, map, appListing, this.branch, this.progress, this.context, this.buildStatus, this.isRelease, this.statusText, busyState));
            }
        }
        return Unit.INSTANCE;
    }
}
