/*
 * Builds the confirm button of the delete dialog: a LaunchAction holding the app, the list, the
 * coroutine scope, the context, pendingApp, status and the language flag is remembered, and the
 * text button runs it on click. This button is always enabled, and LaunchAction carries out the
 * delete.
 */
package app.actions;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import apk.editor.LaunchAction;
import app.bridge.AppListing;
import app.ui.EditorCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

/**
 * The delete dialog's confirm button: deletes the pending app from the device and the list (LaunchAction, which also
 * clears the pending app). arabic picks the Arabic label and messages.
 */
public final class ResultContent implements Function2 {
    public final AppListing app;
    public final SnapshotStateList apps;
    public final CoroutineScope scope;
    public final Context context;
    public final MutableState pendingApp;
    public final MutableState status;
    public final boolean arabic;

    public ResultContent(AppListing app, SnapshotStateList apps, CoroutineScope scope, Context context, MutableState pendingApp, MutableState status, boolean arabic) {
        this.app = app;
        this.apps = apps;
        this.scope = scope;
        this.context = context;
        this.pendingApp = pendingApp;
        this.status = status;
        this.arabic = arabic;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        // Skips when the caller reports no change ((changed & 3) == 2) and the composer can skip.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Only app is compared: a new LaunchAction is made when the dialog is shown for another
        // app, while a change in the list, scope, context or states alone keeps the earlier one.
        boolean appChanged = composer.changed(this.app);
        Object delete = composer.rememberedValue();
        if (appChanged || delete == Composer.Companion.getEmpty()) {
            delete = new LaunchAction(this.app, this.apps, this.scope, this.context, this.pendingApp, this.status, this.arabic);
            composer.updateRememberedValue(delete);
        }
        // The label follows arabic, as do the messages LaunchAction is given.
        EditorCompat.textButton((Function0) delete, null, true, (Function3) EditorCompat.label(this.arabic ? "حذف" : "Delete"), composer, 0);
        return Unit.INSTANCE;
    }
}
