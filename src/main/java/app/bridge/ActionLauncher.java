/*
 * Turns a click into a coroutine launch. The constructor captures an app listing, a coroutine
 * scope, an Android context, a language flag and several Compose state holders. invoke hands all
 * of them to a new AppLoader and starts it on that scope. The class keeps no changing state of its
 * own. The same MutableState references, not copies, reach AppLoader, so they stay shared with
 * whoever built this launcher.
 */
package app.bridge;

import android.content.Context;

import apk.editor.AppLoader;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

/**
 * Click handler: kind 0 flashes or copies the compiled binary, kind 1 launches AppLoader.
 * (Kind 0, its constructor and its case, is in ActionLauncherCases: only kind 1 is constructed.)
 */
public final class ActionLauncher implements Function0 {
    /**
     * Picks the branch in invoke. This constructor always stores 1, and invoke has only a default
     * branch, so every call builds an AppLoader.
     */
    public final int kind;
    /**
     * Typed as Object so the field can hold other owners; invoke casts it back to AppListing.
     */
    public final java.lang.Object owner;
    public final CoroutineScope scope;
    public final java.lang.Object context;
    public final boolean arabic;
    public final MutableState codeState;
    public final MutableState statusState;
    public final MutableState targetState;
    public final MutableState busyState;
    /**
     * Declared as Object, unlike its neighbours, so invoke must cast it back to MutableState
     * before use.
     */
    public final java.lang.Object extraState;
    public final MutableState extraState2;

    public ActionLauncher(app.bridge.AppListing appListing, CoroutineScope scope, Context context, boolean arabic, MutableState codeState, MutableState statusState, MutableState targetState, MutableState busyState, MutableState firstExtra, MutableState secondExtra) {
        this.kind = 1;
        this.owner = appListing;
        this.scope = scope;
        this.context = context;
        this.arabic = arabic;
        this.codeState = codeState;
        this.statusState = statusState;
        this.targetState = targetState;
        this.busyState = busyState;
        this.extraState = firstExtra;
        this.extraState2 = secondExtra;
    }

    @Override // q5.a_2
    public final java.lang.Object invoke() {
        switch (this.kind) {
            default: {
                app.bridge.AppListing appListing = (app.bridge.AppListing) this.owner;
                MutableState code = this.codeState;
                MutableState target = this.targetState;
                MutableState firstExtra = (MutableState) this.extraState;
                MutableState secondExtra = this.extraState2;
                Context context = (Context) this.context;
                boolean arabic = this.arabic;
                // The argument order must match AppLoader's constructor. Status and busy states
                // are passed straight from the fields.
                AppLoader appLoader = new AppLoader(appListing, context, arabic, code, this.statusState, target, this.busyState, firstExtra, secondExtra);
                // DEFAULT start with an empty context schedules the coroutine at once under the
                // scope's own context. invoke returns Unit without waiting for the loader to
                // finish.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, appLoader);
                return Unit.INSTANCE;
            }
        }
    }
}
