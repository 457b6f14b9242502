package app.assistant.ui;

import androidx.compose.material3.DrawerState;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.screens.ScreenCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * A composable slot of the chat scaffold that needs the screen's coroutine scope and drawer besides the UI state,
 * chosen by kind. ScaffoldContent builds kind 1, the top bar's navigation icon: the drawer button (an IconButton
 * that opens the drawer in the scope, showing ToolbarContent kind 9, the menu icon described "Menu" in the
 * state's language). No other kind is built anywhere.
 */
public final class ScopedSlotLambda implements Function2 {
    public final CoroutineScope scope;
    public final DrawerState drawerState;
    public final MutableState uiState;
    public final int kind;

    public ScopedSlotLambda(CoroutineScope scope, DrawerState drawerState, MutableState uiState, int kind) {
        this.scope = scope;
        this.drawerState = drawerState;
        this.uiState = uiState;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        if (this.kind != 1) {
            throw new IllegalStateException("ScopedSlotLambda kind " + this.kind + " has no body");
        }
        if ((((Integer) second).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        CoroutineScope scope = this.scope;
        DrawerState drawerState = this.drawerState;
        // The click handler is remembered per scope and drawer.
        boolean changed = composer.changedInstance(scope) | composer.changed(drawerState);
        Object openDrawer = composer.rememberedValue();
        if (changed || openDrawer == Composer.Companion.getEmpty()) {
            openDrawer = (Function0<Unit>) () -> {
                ScreenCompat.openDrawer(scope, drawerState);
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(openDrawer);
        }
        IconButtonKt.IconButton((Function0) openDrawer, null, false, null, null, null,
                (Function2) ComposableLambdaKt.rememberComposableLambda(-1045127651, true, new ToolbarContent(this.uiState, 9), composer, 54),
                composer, 1572864, 62);
        return Unit.INSTANCE;
    }
}
