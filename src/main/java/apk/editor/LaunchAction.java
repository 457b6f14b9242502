/*
 * Clears output and then launches an AppDeleter coroutine for the listing's id, passing along the
 * navigator list, the context, the language flag and the status state. There is no busy guard, so
 * each call starts another coroutine.
 */
package apk.editor;

import android.content.Context;

import app.bridge.AppListing;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchAction implements Function0 {
    public final AppListing source;
    public final CoroutineScope scope;
    public final MutableState output;
    public final SnapshotStateList navigator;
    public final Context context;
    public final boolean isRelease;
    public final MutableState statusText;

    public LaunchAction(AppListing appListing, SnapshotStateList navigator, CoroutineScope scope, Context context, MutableState output, MutableState statusText, boolean isRelease) {
        this.source = appListing;
        this.scope = scope;
        this.output = output;
        this.navigator = navigator;
        this.context = context;
        this.isRelease = isRelease;
        this.statusText = statusText;
    }

    @Override // q5.a_2
    public final Object invoke() {
        AppListing appListing = this.source;
        // source must be non-null; its id is read now, before the coroutine starts.
        String str = appListing.id;
        // output is set to null before the launch, whatever the coroutine later writes.
        this.output.setValue(null);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppDeleter(this.navigator, this.context, str, this.isRelease, this.statusText));
        return Unit.INSTANCE;
    }
}
