package app.assistant3;

import androidx.compose.runtime.MutableState;

import com.elraro.assistant.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The welcome's finish: records intro_seen_v2 as true in intro_prefs (MainActivity reads it at the next start),
 * then sets the welcome flag to false so the main screen shows.
 */
public final class IntroDoneAction implements Function0 {
    public final MainActivity activity;
    public final MutableState showWelcome;

    public IntroDoneAction(MainActivity activity, MutableState showWelcome) {
        this.activity = activity;
        this.showWelcome = showWelcome;
    }

    @Override
    public final Object invoke() {
        activity.getSharedPreferences("intro_prefs", 0).edit().putBoolean("intro_seen_v2", true).apply();
        showWelcome.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
