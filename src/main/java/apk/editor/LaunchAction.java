package apk.editor;

import android.content.Context;

import app.bridge.AppListing;
import s0.U_2;

public final class LaunchAction implements q5.a_2 {
    public final AppListing source;
    public final M6.u_2 scope;
    public final U_2 output;
    public final C0.u_2 navigator;
    public final Context context;
    public final boolean isRelease;
    public final U_2 statusText;

    public LaunchAction(AppListing appListing, C0.u_2 navigator, M6.u_2 scope, Context context, U_2 output, U_2 statusText, boolean isRelease) {
        this.source = appListing;
        this.scope = scope;
        this.output = output;
        this.navigator = navigator;
        this.context = context;
        this.isRelease = isRelease;
        this.statusText = statusText;
    }

    /**
     * No busy check, so each call starts another AppDeleter.
     */
    @Override // q5.a_2
    public final Object b() {
        AppListing appListing = this.source;
        // source must not be null, or reading id throws.
        String str = appListing.id;
        // Output is cleared before the work starts.
        this.output.setValue(null);
        M6.w.r(this.scope, null, new AppDeleter(this.navigator, this.context, str, this.isRelease, this.statusText, null), 3);
        return c5.u_2.a;
    }
}
