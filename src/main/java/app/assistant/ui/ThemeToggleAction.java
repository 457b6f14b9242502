package app.assistant.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import app.theme.ThemeStore;

/** Kind 0 flips and stores the dark-mode setting; kind 1 applies the theme colors to the hosting activity's window. */
public final class ThemeToggleAction implements l5.a_2 {
    public final int kind;
    public final Object target;
    public final boolean dark;
    public final Object theme;

    public ThemeToggleAction(Context context, boolean z, p0.V_2 mutableState) {
        this.kind = 0;
        this.target = context;
        this.dark = z;
        this.theme = mutableState;
    }

    public ThemeToggleAction(View view, m5.u_2 colorsRef, boolean z) {
        this.kind = 1;
        this.target = view;
        this.theme = colorsRef;
        this.dark = z;
    }

    @Override
    public final Object b() {
        X4.u_2 unit = X4.u_2.a;
        Object theme = this.theme;
        Object target = this.target;
        boolean dark = this.dark;
        switch (this.kind) {
            case 0:
                // The boolean state is cleared before the preference is written.
                StateHelpers.setBoolean((p0.V_2) theme, false);
                p0.c0_2 themeState = ThemeStore.themeFlow;
                // dark is fixed at construction, so invoking the same instance twice writes the
                // same value twice rather than toggling back.
                boolean darkMode = !dark;
                Context preferenceContext = (Context) target;
                m5.j_2.e("context", preferenceContext);
                // apply() writes asynchronously. themeFlow is set right after, so observers do not
                // wait for the disk write.
                preferenceContext.getApplicationContext().getSharedPreferences("theme_prefs", 0).edit().putBoolean("dark_mode", darkMode).apply();
                ThemeStore.themeFlow.setValue(Boolean.valueOf(darkMode));
                return unit;
            default:
                Context context = ((View) target).getContext();
                m5.j_2.d("getContext(...)", context);
                // Walk the wrapper chain up to the hosting activity, if any.
                while (true) {
                    // A context that is not a ContextWrapper ends the walk with null, so no window
                    // is touched.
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
                    window.setBackgroundDrawable(new ColorDrawable(I0.L_2.x(((m0.e0_2) ((m5.u_2) theme).a).n)));
                    // The controller is chosen by API level: 35 and up, 30 to 34, or below 30.
                    androidx.work.A_2 controller = Build.VERSION.SDK_INT >= 35 ? new N1.c0_2(window) : Build.VERSION.SDK_INT >= 30 ? new N1.b0_2(window) : new N1.a0_2(window);
                    // Both calls receive the inverse of dark.
                    controller.Q(!dark);
                    controller.P(!dark);
                }
                return unit;
        }
    }
}
