package apk.editor;

import android.content.Context;

import java.util.Map;

import app.bridge.AppListing;
import s0.U_2;

public final class BuildAppAction implements q5.a_2 {
    public final M6.u_2 scope;
    public final U_2 isBusy;
    public final U_2 sourceState;
    public final U_2 projectFiles;
    public final U_2 buildStatus;
    public final boolean isRelease;
    public final U_2 statusText;
    public final String repoName;
    public final String branch;
    public final U_2 progress;
    public final Context context;

    public BuildAppAction(M6.u_2 scope, U_2 isBusy, U_2 sourceState, U_2 projectFiles, U_2 buildStatus, boolean isRelease, U_2 statusText, String repoName, String branch, U_2 progress, Context context) {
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
    public final Object b() {
        String str;
        U_2 busyState = this.isBusy;
        // Ignored while a build is running.
        if (((Boolean) busyState.getValue()).booleanValue()) {
            return c5.u_2.a;
        }
        AppListing appListing = (AppListing) this.sourceState.getValue();
        if (appListing != null) {
            Map map = (Map) this.projectFiles.getValue();
            // Starts only when a source is selected and the file map is not empty; otherwise
            // nothing happens and no message is shown.
            if (!map.isEmpty()) {
                // Busy is set first, then any previous build status is cleared, before the work
                // starts.
                busyState.setValue(Boolean.TRUE);
                this.buildStatus.setValue(null);
                // isRelease selects the Arabic message here, not a build type.
                if (this.isRelease) {
                    str = "جارٍ بناء ملف التطبيق على GitHub... قد يستغرق عدة دقائق";
                } else {
                    str = "Building the app file on GitHub... this can take several minutes";
                }
                this.statusText.setValue(str);
                // busyState is handed to FileSaver; nothing here sets it back to false.
                M6.w.r(this.scope, null, new FileSaver(this.repoName, map, appListing, this.branch, this.progress, this.context, this.buildStatus, this.isRelease, this.statusText, busyState, null), 3);
            }
        }
        return c5.u_2.a;
    }
}
