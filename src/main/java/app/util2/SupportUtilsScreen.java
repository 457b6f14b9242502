// App composable moved unchanged out of SupportUtils: nothing in the tree calls it, and it needs classes found
// nowhere in the tree (app.assistant.ui.LanguageDialogContent, LanguageDialogUpdater, SettingsState.current).
// Kept out of the build.
package app.util2;

import app.assistant.SettingsState;

import app.assistant.ui.LanguageDialogContent;
import app.assistant.ui.LanguageDialogUpdater;

import app.chat.Language;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import m0.v1_2;

import p0.V_2;

public abstract class SupportUtilsScreen {
    public static final void languageDialog(Language language, l5.a_2 onDismiss, p0.p_2 composer, int changed) {
        m5.j_2.e("language", language);
        m5.j_2.e("onDismiss", onDismiss);
        composer.S(-1746105503);
        // The language ordinal is the only argument checked for skipping.
        if (((changed | (composer.d(language.ordinal()) ? 4 : 2)) & 0x13) == 18 && composer.x()) {
            composer.L();
        } else {
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
            V_2 settings = p0.d_2.v(SettingsState.current, composer);
            v1_2.a(onDismiss, null, v1_2.f(composer, 6, 2), 0.0F, null, 0L, 0L, 0.0F, 0L, null, null, null,
                    x0.f_2.b(1354440036, new LanguageDialogContent(language, context, onDismiss, settings, 5), composer), composer, 6, 4090);
        }
        p0.j0 restartScope = composer.r();
        if (restartScope != null) {
            restartScope.d = new LanguageDialogUpdater(language, onDismiss, changed, 11);
        }
    }
}
