/*
 * Lays out one saved app as card content: a title line, a line with the last change time joined to
 * the app's request by a dot, and a delete button. The delete click only stores the app in
 * pendingApp; the dialog that reads that state does the deleting. busy is read on each pass and
 * turns the button off while work runs.
 */
package app.actions;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import app.bridge.AppListing;
import app.ui.EditorCompat;
import app.ui.UiCompat;

import java.text.DateFormat;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import app.screens.ScreenCompat;

/**
 * The card of one saved app in the builder's list (kind 2): its title, when it was last changed and its request, and
 * a delete button (disabled while busy) that puts the app into pendingApp, which opens the delete dialog.
 */
public final class ItemLambda implements Function3 {
    public final AppListing app;
    public final MutableState busy;
    public final MutableState pendingApp;
    public final int kind;

    public ItemLambda(AppListing app, MutableState busy, MutableState pendingApp, int kind) {
        this.app = app;
        this.busy = busy;
        this.pendingApp = pendingApp;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        ColumnScope columnScope = (ColumnScope) scope;
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        Intrinsics.checkNotNullParameter(columnScope, "$this$Card");
        // Skips the whole card when the flags give (changed & 17) == 16 and the composer can skip,
        // so the earlier output stays on screen.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        AppListing app = this.app;
        Modifier padded = ScreenCompat.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 12, 8);
        UiCompat.text(app.title, padded, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, MaterialTheme.INSTANCE.getTypography(composer, 0).getTitleMedium(), composer, 0, 3120, 55292);
        // app.updated is read as milliseconds since the epoch; the date is formatted medium and
        // the time short in the default locale, so the text follows the phone's language settings.
        String when = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(app.updated));
        UiCompat.text(when + " · " + app.prompt, ScreenCompat.padding(Modifier.Companion, 12, 0), EditorCompat.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 0)), 0L, null, null, 0L, null, 0L, 2, false, 2, 0, MaterialTheme.INSTANCE.getTypography(composer, 0).getBodySmall(), composer, 0, 3120, 55288);
        MutableState pendingApp = this.pendingApp;
        // The click lambda is remembered but rebuilt when this card shows a different app, so a
        // reused slot never marks the previous app for deletion.
        boolean appChanged = composer.changed(app);
        Object askDelete = composer.rememberedValue();
        if (appChanged || askDelete == Composer.Companion.getEmpty()) {
            askDelete = (Function0) () -> {
                pendingApp.setValue(app);
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(askDelete);
        }
        // The button is enabled only while busy holds false; the cast expects a Boolean in that
        // state.
        EditorCompat.textButton((Function0) askDelete, null, !((Boolean) this.busy.getValue()), (Function3) EditorCompat.label("✕"), composer, 0);
        return Unit.INSTANCE;
    }
}
