/*
 * A no-argument action with two uses fixed by its constructor. Kind 0 sets the given boolean state
 * to false, saves the inverse of the stored dark flag to the theme preferences and publishes it
 * through ThemeStore.darkMode. Kind 1 finds the activity behind a view, paints its window
 * background with the color scheme's background and picks light or dark system-bar appearance. The
 * target and theme fields are typed Object because each kind stores different objects in them.
 */
package app.assistant.ui;

import functions.Action;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.MutableState;
import androidx.core.view.WindowInsetsControllerCompat;
import app.theme.ThemeStore;
import app.ui.UiCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/** Kind 0 flips and stores the dark-mode setting; kind 1 applies the theme colors to the hosting activity's window. */
public final class ThemeToggleAction implements Action {
    public final int kind;
    public final Object target;
    public final boolean dark;
    public final Object theme;

    public ThemeToggleAction(Context context, boolean z, MutableState mutableState) {
        this.kind = 0;
        this.target = context;
        this.dark = z;
        this.theme = mutableState;
    }

    public ThemeToggleAction(View view, Ref.ObjectRef colorsRef, boolean z) {
        this.kind = 1;
        this.target = view;
        this.theme = colorsRef;
        this.dark = z;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object theme = this.theme;
        Object target = this.target;
        boolean dark = this.dark;
        switch (this.kind) {
            case 0:
                StateHelpers.setBoolean((MutableState) theme, false);
                MutableState themeState = ThemeStore.darkMode;
                // The saved value is the opposite of the flag given at construction, so that flag
                // must be the mode in effect when the action was built; for example, dark true
                // stores false.
                boolean darkMode = !dark;
                Context preferenceContext = (Context) target;
                Intrinsics.checkNotNullParameter(preferenceContext, "context");
                // apply writes the preference in the background, and the in-memory state is set
                // right after, so observers update without waiting for the disk write.
                preferenceContext.getApplicationContext().getSharedPreferences("theme_prefs", 0).edit().putBoolean("dark_mode", darkMode).apply();
                ThemeStore.darkMode.setValue(Boolean.valueOf(darkMode));
                return unit;
            default:
                Context context = ((View) target).getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // Walk the wrapper chain up to the hosting activity, if any.
                while (true) {
                    // An Activity is itself a ContextWrapper, so reaching a context that is not a
                    // wrapper means no activity was found; the result is then null and the window
                    // steps below are skipped.
                    if (!(context instanceof ContextWrapper)) {
                        context = null;
                        break;
                    }
                    if (context instanceof Activity) {
                        break;
                    }
                    context = ((ContextWrapper) context).getBaseContext();
                }
                Activity activity = (Activity) context;
                Window window = activity != null ? activity.getWindow() : null;
                if (window != null) {
                    // The colors are read from the ObjectRef when the action runs, so whatever
                    // scheme is stored there at that moment is used, not the one from
                    // construction.
                    window.setBackgroundDrawable(new ColorDrawable(UiCompat.toArgb(UiCompat.background((ColorScheme) ((Ref.ObjectRef) theme).element))));
                    WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
                    // A light bar appearance gives dark icons, and it is chosen when dark is false
                    // so the icons contrast with the light background.
                    controller.setAppearanceLightStatusBars(!dark);
                    controller.setAppearanceLightNavigationBars(!dark);
                }
                return unit;
        }
    }
}
