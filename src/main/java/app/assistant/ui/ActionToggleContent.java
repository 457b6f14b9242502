/*
 * Draws a Material 3 Switch whose checked value is read from the shared MutableState. Its change
 * handler runs a MenuClickActions built from the same view model, action, state and kind, and
 * ignores the Boolean the switch passes in. The handler is kept in the composer and rebuilt only
 * when the view model, the action instance or the state instance changes, or when nothing is
 * remembered yet. Recompositions therefore reuse one lambda.
 */
package app.assistant.ui;

import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.chat.AssistantViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The switch of a tools menu entry whose click needs a request first (kind 0: the wake word, the action asks
 * for the microphone permission). Flipping the switch runs the entry's click (MenuClickActions kind 0).
 */
public final class ActionToggleContent implements Function2 {
    public final int kind;
    public final Function0 action;
    public final AssistantViewModel viewModel;
    public final MutableState state;

    public ActionToggleContent(Function0 action, AssistantViewModel viewModel, MutableState state, int kind) {
        this.kind = kind;
        this.action = action;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        // When the low two bits of the change flags equal 2 and the composer allows skipping,
        // nothing this content reads has changed, so the whole group is skipped.
        if ((((Integer) arg2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        boolean checked = ((Boolean) this.state.getValue()).booleanValue();
        boolean changed = composer.changed(this.viewModel) | composer.changedInstance(this.action) | composer.changedInstance(this.state);
        Object onCheckedChange = composer.rememberedValue();
        if (changed || onCheckedChange == Composer.Companion.getEmpty()) {
            MenuClickActions click = new MenuClickActions(this.viewModel, this.action, this.state, this.kind);
            onCheckedChange = (Function1) value -> click.invoke();
            composer.updateRememberedValue(onCheckedChange);
        }
        SwitchKt.Switch(checked, (Function1) onCheckedChange, null, null, false, null, null, composer, 0, 124);
        return Unit.INSTANCE;
    }
}
