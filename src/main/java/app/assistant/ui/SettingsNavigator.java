/*
 * Routes a SetupAction chosen by the user by its ordinal. Ordinals 1 to 3 open the voice input,
 * accessibility or app details system settings through SettingsLauncher. Ordinal 0 is a top-up
 * step that continues only when hasCredits returns true.
 */
package app.assistant.ui;

import android.content.Context;

import checks.NullChecks;
import errors.NoBranchMatchedException;
import feedback.Toasts;
import functions.Action;
import functions.Function1;
import lang.Unit;
import app.chat.Language;

public final class SettingsNavigator implements Function1 {
    public final Context context;
    public final Action hasCredits;
    public final Action onContinue;
    public final Action onDismiss;
    public final Language strings;

    public SettingsNavigator(Action action, Action action2, Action action3, Language language, Context context) {
        this.hasCredits = action;
        this.onContinue = action2;
        this.onDismiss = action3;
        this.strings = language;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        SetupAction setupAction = (SetupAction) obj;
        NullChecks.parameterNotNull("action", setupAction);
        int ordinal = setupAction.ordinal();
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        if (ordinal != 0) {
            if (ordinal == 1) {
                SettingsLauncher.open(context, "android.settings.VOICE_INPUT_SETTINGS", false);
            } else if (ordinal == 2) {
                SettingsLauncher.open(context, "android.settings.ACCESSIBILITY_SETTINGS", false);
            } else {
                if (ordinal != 3) {
                    // An ordinal above 3 means a SetupAction constant with no branch here, and it
                    // fails with NoBranchMatchedException.
                    throw new NoBranchMatchedException();
                }
                // This is the only branch that passes true as SettingsLauncher.open's third
                // argument.
                SettingsLauncher.open(context, "android.settings.APPLICATION_DETAILS_SETTINGS", true);
            }
            return unit;
        }
        // hasCredits must return a Boolean. When it is true, onContinue runs before onDismiss;
        // otherwise a localized toast says top-up is not enabled, and neither callback runs.
        if (((Boolean) this.hasCredits.invoke()).booleanValue()) {
            this.onContinue.invoke();
            this.onDismiss.invoke();
            return unit;
        }
        Toasts.show(1, this.strings, context, "الشحن غير مفعّل حالياً.", "Top-up is not enabled right now.");
        return unit;
    }
}
