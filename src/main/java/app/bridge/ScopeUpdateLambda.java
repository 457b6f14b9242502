package app.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import apk.editor.BuildScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The recompose block a restartable composable leaves in its scope: runs it again with the same arguments (kind 2:
 * BuildScreenKt.BuildScreen with its onBack).
 */
public final class ScopeUpdateLambda implements Function2 {
    public final int changed;
    public final int kind;
    public final Object argument;

    public ScopeUpdateLambda(int changed, int kind, Object argument) {
        this.changed = changed;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        BuildScreenKt.BuildScreen((Function0) this.argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
