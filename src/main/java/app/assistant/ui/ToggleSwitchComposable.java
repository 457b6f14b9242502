/*
 * Provides the content lambda for one of two settings switches. Each call draws a Material Switch
 * whose checked state comes from the captured MutableState. Its change handler calls
 * toggleSecurityMonitoring on the captured view model for variant 0, or setTranslatorMode for any
 * other variant. The handler is kept in the composer's remembered slot and rebuilt only when the
 * view model changes, so recomposition reuses it.
 */
package app.assistant.ui;

import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.chat.AssistantViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleSwitchComposable implements Function2 {
    public final int variant;
    public final AssistantViewModel viewModel;
    public final MutableState state;

    public ToggleSwitchComposable(AssistantViewModel viewModel, MutableState state, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) arg1;
                // The body is skipped only when the low two bits of the changed flags equal 2 and
                // the composer is skipping; otherwise the switch is drawn again.
                if ((((Integer) arg2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    boolean checked = ((Boolean) this.state.getValue()).booleanValue();
                    AssistantViewModel assistantViewModel = this.viewModel;
                    boolean changed = composer.changed(assistantViewModel);
                    Object onCheckedChange = composer.rememberedValue();
                    if (changed || onCheckedChange == Composer.Companion.getEmpty()) {
                        // Rebuilt only when the view model differs or nothing is remembered yet,
                        // so the Switch gets the same handler across recompositions.
                        onCheckedChange = new ActionHandler(1, assistantViewModel, AssistantViewModel.class, "toggleSecurityMonitoring", "toggleSecurityMonitoring(Z)V", 0, 4);
                        composer.updateRememberedValue(onCheckedChange);
                    }
                    SwitchKt.Switch(checked, (Function1) onCheckedChange, null, null, false, null, null, composer, 0, 124);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Every variant other than 0 lands here, so any such value gives the translator
            // switch.
            default:
                Composer composer2 = (Composer) arg1;
                if ((((Integer) arg2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    boolean checked2 = ((Boolean) this.state.getValue()).booleanValue();
                    AssistantViewModel assistantViewModel2 = this.viewModel;
                    boolean changed2 = composer2.changed(assistantViewModel2);
                    Object onCheckedChange2 = composer2.rememberedValue();
                    if (changed2 || onCheckedChange2 == Composer.Companion.getEmpty()) {
                        onCheckedChange2 = new ActionHandler(1, assistantViewModel2, AssistantViewModel.class, "setTranslatorMode", "setTranslatorMode(Z)V", 0, 5);
                        composer2.updateRememberedValue(onCheckedChange2);
                    }
                    SwitchKt.Switch(checked2, (Function1) onCheckedChange2, null, null, false, null, null, composer2, 0, 124);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
