/*
 * Wraps a Function0 and a Function1 so that a two-argument composable call can render
 * PackDialogs.packDialog with them. Every kind reaches the single default branch, which reads only
 * the composer from the first argument and passes the flags from updateChangedFlags(1).
 */
package app.assistant.ui;

import app.assist.PackDialogs;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.assistant.CheckResult;

public final class ContentLambda implements Function2 {
    public final int kind;
    public final Object item;
    public final Object localeState;

    public ContentLambda(Object item, int kind, Object localeState) {
        this.kind = kind;
        this.item = item;
        this.localeState = localeState;
    }

    public ContentLambda(Object item, Object localeState, int tag, int kind) {
        this.kind = kind;
        this.item = item;
        this.localeState = localeState;
    }

    @Override // l5.n_2
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        Object localeState = this.localeState;
        Object item = this.item;
        switch (this.kind) {
            default: {
                Composer composer = (Composer) first;
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                // item must be a Function0 and localeState a Function1, or these casts throw
                // ClassCastException.
                PackDialogs.packDialog((Function0) item, (Function1) localeState, composer, changed);
                return unit;
            }
        }
    }
}
