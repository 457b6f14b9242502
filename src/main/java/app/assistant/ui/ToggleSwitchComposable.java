package app.assistant.ui;

import app.chat.AssistantViewModel;

/**
 * Composable content for a switch; variant 0 binds toggleSecurityMonitoring and the default binds
 * setTranslatorMode.
 */
public final class ToggleSwitchComposable implements l5.n_2 {
    public final int variant;
    public final AssistantViewModel viewModel;
    public final p0.V_2 state;

    public ToggleSwitchComposable(AssistantViewModel viewModel, p0.V_2 state, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.variant) {
            case 0:
                p0.p_2 composer = (p0.p_2) arg1;
                // Skips only when the low two bits of the flags equal 2 and composer.x() allows
                // skipping; otherwise the switch is drawn.
                if ((((Integer) arg2).intValue() & 3) != 2 || !composer.x()) {
                    boolean checked = ((Boolean) this.state.getValue()).booleanValue();
                    AssistantViewModel assistantViewModel = this.viewModel;
                    boolean changed = composer.h(assistantViewModel);
                    Object onCheckedChange = composer.G();
                    // The handler is kept in the composer slot and rebuilt only when viewModel
                    // changed or the slot still holds p0.l_2.a, so recompositions reuse one
                    // instance.
                    if (changed || onCheckedChange == p0.l_2.a) {
                        onCheckedChange = new ActionHandler(1, assistantViewModel, AssistantViewModel.class, "toggleSecurityMonitoring", "toggleSecurityMonitoring(Z)V", 0, 4);
                        composer.a0(onCheckedChange);
                    }
                    androidx.compose.material3.a_2.a(checked, (l5.k_2) onCheckedChange, null, false, null, composer, 0, 124);
                } else {
                    composer.L();
                }
                return X4.u_2.a;
            default:
                p0.p_2 composer2 = (p0.p_2) arg1;
                if ((((Integer) arg2).intValue() & 3) != 2 || !composer2.x()) {
                    boolean checked2 = ((Boolean) this.state.getValue()).booleanValue();
                    AssistantViewModel assistantViewModel2 = this.viewModel;
                    boolean changed2 = composer2.h(assistantViewModel2);
                    Object onCheckedChange2 = composer2.G();
                    if (changed2 || onCheckedChange2 == p0.l_2.a) {
                        onCheckedChange2 = new ActionHandler(1, assistantViewModel2, AssistantViewModel.class, "setTranslatorMode", "setTranslatorMode(Z)V", 0, 5);
                        composer2.a0(onCheckedChange2);
                    }
                    androidx.compose.material3.a_2.a(checked2, (l5.k_2) onCheckedChange2, null, false, null, composer2, 0, 124);
                } else {
                    composer2.L();
                }
                return X4.u_2.a;
        }
    }
}
