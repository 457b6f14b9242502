/*
 * Builds the activity's Compose content in two stages that share the captured showWelcome flag and
 * activity. Variant 0 wraps a freshly built variant-1 instance in a remembered composable lambda
 * and hands it to Theme.appTheme. Variant 1 keeps a saveable Boolean state seeded from
 * showWelcome. While that state is true it shows the welcome screen with an IntroDoneAction built
 * from the activity and the state; otherwise it shows the main screen fed by the view model's UI
 * state.
 */
package app.assistant3;

import app.screens.Screens;
import app.theme.Theme;

import com.elraro.assistant.MainActivity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AssistantContentLambda implements Function2 {
    public final int variant;
    public final boolean showWelcome;
    public final MainActivity activity;

    public AssistantContentLambda(boolean showWelcome, MainActivity activity, int variant) {
        this.variant = variant;
        this.showWelcome = showWelcome;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit output = Unit.INSTANCE;
        MainActivity content = this.activity;
        boolean welcome = this.showWelcome;
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) p1;
                int i = (Integer) p2;
                int stable = MainActivity.stable;
                // Bits equal to 2 mean no parameter changed, so when the composer also reports
                // skipping, the whole group is skipped and the theme is not rebuilt.
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The fixed key 140963879 ties the remembered lambda to this call site, so
                    // recomposition reuses it; the inner instance always uses variant 1, so the
                    // nesting stops after one level.
                    Theme.appTheme(false,
                            (Function2) (Function2<?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(140963879, true, new AssistantContentLambda(welcome, content, 1), composer, 54),
                            composer, 48);
                }
                return output;
            }
            default: {
                Composer composer = (Composer) p1;
                int i = (Integer) p2;
                int stable = MainActivity.stable;
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Object[] inputs = new Object[0];
                    // The initializer is rebuilt only when showWelcome changes or nothing has been
                    // remembered yet; rememberSaveable calls an initializer only when it has no
                    // stored or restored value, so a new initializer does not reset an existing
                    // toggle.
                    boolean changed = composer.changed(welcome);
                    Object initial = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (changed || initial == empty) {
                        initial = new ToggleValueSupplier(welcome);
                        composer.updateRememberedValue(initial);
                    }
                    // Empty inputs mean the saved Boolean survives recomposition and state
                    // restoration and is never reset by a changed key.
                    State mutableState = (MutableState) RememberSaveableKt.rememberSaveable(inputs, null, null, (Function0<Object>) initial, composer, 0, 6);
                    if ((Boolean) mutableState.getValue()) {
                        // The two branches use different replace-group keys, so values remembered
                        // in one branch, such as onDone, are not reused by the other when the
                        // toggle flips.
                        composer.startReplaceGroup(-1022969159);
                        // onDone is rebuilt when the activity changes or when the state object is
                        // a different instance; otherwise the remembered action is reused.
                        boolean changed2 = composer.changed(content) | composer.changedInstance(mutableState);
                        Object onDone = composer.rememberedValue();
                        if (changed2 || onDone == empty) {
                            onDone = new IntroDoneAction(content, (MutableState) mutableState);
                            composer.updateRememberedValue(onDone);
                        }
                        Screens.welcomeScreen((Function0) onDone, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1022774138);
                        // The UI state is read again on every recomposition of this branch; null
                        // is passed for the second parameter.
                        Screens.mainScreen(content.viewModel.getUiState(), null, composer, 0);
                        composer.endReplaceGroup();
                    }
                }
                return output;
            }
        }
    }
}
