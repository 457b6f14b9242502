package app.bridge;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import app.ui.UiCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * The button labels of the app builder screen (BuildScreenKt), in Arabic when arabic is set: kinds 5 and 13 go back
 * (from an open app, from the builder), 6 opens the edit panel, 4 applies the written change, 3 and 9 open or install
 * the saved file (the wording the open-file messages refer to).
 */
public final class BuildButtonLabel implements Function3 {
    public final int kind;
    public final boolean arabic;

    public BuildButtonLabel(int kind, boolean arabic) {
        this.kind = kind;
        this.arabic = arabic;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        RowScope rowScope = (RowScope) scope;
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        boolean ar = this.arabic;
        String label;
        switch (this.kind) {
            case 4:
                label = ar ? "تطبيق التعديل" : "Apply the change";
                break;
            case 6:
                label = ar ? "تعديل" : "Edit";
                break;
            case 3:
            case 9:
                label = ar ? "فتح / تثبيت" : "Open / Install";
                break;
            default:
                label = ar ? "رجوع" : "Back";
                break;
        }
        UiCompat.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        return Unit.INSTANCE;
    }
}
