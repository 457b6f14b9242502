package app.voice2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;




/**
 * Kind 0 takes a Context target: a true flag stops the live background service and a false flag
 * starts it. Any other kind takes a state target and sets the busy message, with the flag choosing
 * the Arabic text.
 * (Kind 0 is in ServiceToggleActionCases: only kind 1 is constructed.)
 */
public final class ServiceToggleAction implements Function0 {

    public final int kind;

    public final Object target;

    public final boolean flag;

    public ServiceToggleAction(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        boolean flag = this.flag;
        int kind = this.kind;
        switch (kind) {
            default:
                ((MutableState) target).setValue(flag ? "انتظر حتى ينتهي الطلب الحالي" : "Please wait until the current request finishes");
                return unit;
        }
    }
}
