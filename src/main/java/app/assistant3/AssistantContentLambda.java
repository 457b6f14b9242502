package app.assistant3;

import app.screens.Screens;
import app.theme.Theme;

import com.elraro.assistant.MainActivity;

import p0.L0_2;

/**
 * Variant 0 applies the app theme and re-enters this class as variant 1 for the content. Variant 1
 * chooses between the welcome and main screens.
 */
public final class AssistantContentLambda implements l5.n_2 {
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
        X4.u_2 output = X4.u_2.a;
        MainActivity content = this.activity;
        boolean welcome = this.showWelcome;
        switch (this.variant) {
            case 0: {
                p0.p_2 composer = (p0.p_2) p1;
                int i = (Integer) p2;
                int stable = MainActivity.stable;
                // Drawing is skipped only when the low two flag bits equal 2 and composer.x() is
                // true.
                if ((i & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    Theme.appTheme(false,
                            x0.f_2.b(140963879, new AssistantContentLambda(welcome, content, 1), composer),
                            composer, 48);
                }
                return output;
            }
            default: {
                p0.p_2 composer = (p0.p_2) p1;
                int i = (Integer) p2;
                int stable = MainActivity.stable;
                if ((i & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    Object[] inputs = new Object[0];
                    // The cached supplier is replaced whenever showWelcome changes or nothing is
                    // stored yet. The new supplier then carries the current flag.
                    boolean changed = composer.g(welcome);
                    Object initial = composer.G();
                    p0.P_2 empty = p0.l_2.a;
                    if (changed || initial == empty) {
                        initial = new ToggleValueSupplier(welcome);
                        composer.a0(initial);
                    }
                    L0_2 mutableState = (p0.V_2) w2.f_2.J(inputs, null, (l5.a_2) initial, composer, 0, 6);
                    // A true state shows the welcome screen. Its callback is cached and rebuilt
                    // when the activity or the state object changes.
                    if ((Boolean) mutableState.getValue()) {
                        // Each branch opens with Q and its own key and closes with p(false). Keep
                        // each pair matched.
                        composer.Q(-1022969159);
                        boolean changed2 = composer.h(content) | composer.f(mutableState);
                        Object onDone = composer.G();
                        if (changed2 || onDone == empty) {
                            onDone = new G6.i_2(content, 15, mutableState);
                            composer.a0(onDone);
                        }
                        Screens.welcomeScreen((l5.a_2) onDone, composer, 0);
                        composer.p(false);
                    } else {
                        composer.Q(-1022774138);
                        // uiState is read from the activity's view model every time this branch
                        // runs.
                        Screens.mainScreen(content.viewModel.getUiState(), null, composer, 0);
                        composer.p(false);
                    }
                }
                return output;
            }
        }
    }
}
