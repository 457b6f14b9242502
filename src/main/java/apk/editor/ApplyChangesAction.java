package apk.editor;

import android.content.Context;

import app.bridge.AppListing;
import s0.U_2;

public final class ApplyChangesAction implements q5.a_2 {
    public final M6.u_2 scope;
    public final U_2 isBusy;
    public final U_2 target;
    public final U_2 changeRequest;
    public final boolean isArabic;
    public final U_2 statusText;
    public final String projectName;
    public final String appName;
    public final C0.u_2 navigator;
    public final U_2 progress;
    public final Context context;
    public final U_2 outputState;
    public final U_2 logState;

    public ApplyChangesAction(M6.u_2 scope, U_2 isBusy, U_2 target, U_2 changeRequest, boolean isArabic, U_2 statusText, String projectName, String appName, C0.u_2 navigator, U_2 progress, Context context, U_2 outputState, U_2 logState) {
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
    public final Object b() {
        U_2 busyState = this.isBusy;
        // While a run is busy, further taps do nothing.
        if (!((Boolean) busyState.getValue()).booleanValue()) {
            AppListing appListing = (AppListing) this.target.getValue();
            // With no target selected, the action does nothing and shows no message.
            if (appListing != null) {
                String trimmedRequest = L6.l_2.V0((String) this.changeRequest.getValue()).toString();
                // An empty request only shows a prompt and starts no work.
                if (trimmedRequest.length() == 0) {
                    // isArabic picks the language of each status message.
                    this.statusText.setValue(this.isArabic ? "اكتب ما تريد تغييره" : "Write what should change");
                } else {
                    // busyState is set before the work starts, so a repeat tap is ignored. Nothing
                    // here clears it; it is passed on to ChangeSaver.
                    busyState.setValue(Boolean.TRUE);
                    this.statusText.setValue(this.isArabic ? "جارٍ تعديل التطبيق..." : "Updating the app...");
                    M6.w.r(this.scope, null, new ChangeSaver(this.projectName, trimmedRequest, appListing, this.appName, this.navigator, this.progress, this.statusText, this.context, this.target, this.outputState, this.changeRequest, this.logState, this.isArabic, busyState, null), 3);
                }
            }
        }
        // The same value is returned on every path, whether or not work started.
        return c5.u_2.a;
    }
}
