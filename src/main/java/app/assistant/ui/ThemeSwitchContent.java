/*
 * Draws a Material 3 switch whose checked value is a Boolean MutableState and whose change handler
 * is a PreferenceToggle built from the same context and state. The two kinds differ only in the
 * kind number handed to PreferenceToggle: 1 for kind 0 and 0 for any other kind. The toggle is
 * remembered across recompositions and rebuilt only when the context changes.
 */
package app.assistant.ui;

import android.content.Context;

import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Switch bound to a boolean preference state. */
public final class ThemeSwitchContent implements Function2 {
    public final int kind;
    public final Context context;
    public final MutableState state;

    public ThemeSwitchContent(Context context, MutableState state, int kind) {
        this.kind = kind;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The state is read during composition, so when the toggle writes to it, this
                // content composes again with the new checked value.
                boolean booleanValue = ((Boolean) this.state.getValue()).booleanValue();
                boolean changed = composer.changed(this.context);
                Object rememberedValue = composer.rememberedValue();
                // Only a change of context rebuilds the handler; the state is not part of this
                // check.
                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new PreferenceToggle(this.context, this.state, 1);
                    composer.updateRememberedValue(rememberedValue);
                }
                // The remembered toggle is cast to a one-argument function and receives the
                // switch's new checked value.
                SwitchKt.Switch(booleanValue, (Function1) rememberedValue, null, null, false, null, null, composer, 0, 124);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2) {
                    if (composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                boolean booleanValue2 = ((Boolean) this.state.getValue()).booleanValue();
                boolean changed2 = composer2.changed(this.context);
                Object rememberedValue2 = composer2.rememberedValue();
                if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                    // This is the same as kind 0, but the toggle is built with kind 0; any
                    // constructor kind other than 0 ends up here.
                    rememberedValue2 = new PreferenceToggle(this.context, this.state, 0);
                    composer2.updateRememberedValue(rememberedValue2);
                }
                SwitchKt.Switch(booleanValue2, (Function1) rememberedValue2, null, null, false, null, null, composer2, 0, 124);
                return Unit.INSTANCE;
        }
    }
}
