package apk.editor;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import app.ui.UiCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * The fixed button labels of the builder screen (BuildScreenKt.primaryLabel / secondaryLabel): kind 0 is the build
 * button's "APK" (the label the status messages name), kind 1 the "ZIP" of the packaged web project.
 */
public final class ComposableBlock implements Function3 {
    public final int kind;

    public ComposableBlock(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        RowScope rowScope = (RowScope) scope;
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        Intrinsics.checkNotNullParameter(rowScope, "$this$OutlinedButton");
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            UiCompat.text(this.kind == 0 ? "APK" : "ZIP", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
