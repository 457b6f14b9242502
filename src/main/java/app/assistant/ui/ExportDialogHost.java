package app.assistant.ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.ui.UiCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * LicenseDialog's pieces: (onDismiss, tr) its Close button, which dismisses the dialog; (tr, onDismiss, changed) its
 * restart, which composes LicenseDialog again with the same arguments.
 */
public final class ExportDialogHost implements Function2 {
    public final int kind;
    public final Function0 onDismiss;
    public final Function2 tr;
    public final int changed;

    public ExportDialogHost(Function0 onDismiss, Function2 tr) {
        this(0, onDismiss, tr, 0);
    }

    public ExportDialogHost(Function2 tr, Function0 onDismiss, int changed) {
        this(1, onDismiss, tr, changed);
    }

    private ExportDialogHost(int kind, Function0 onDismiss, Function2 tr, int changed) {
        this.kind = kind;
        this.onDismiss = onDismiss;
        this.tr = tr;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if (kind == 1) {
            OnboardingScreensKt.LicenseDialog(tr, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return Unit.INSTANCE;
        }
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        ButtonKt.TextButton(onDismiss, null, false, null, null, null, null, null, null, (Function3)
                ComposableLambdaKt.rememberComposableLambda(-1136813753, true, new CloseLabel(tr), composer, 54),
                composer, 805306368, 510);
        return Unit.INSTANCE;
    }

    /** The Close button's label (its row scope, the composer and its changed flags). */
    public static final class CloseLabel implements Function3 {
        public final Function2 tr;

        public CloseLabel(Function2 tr) {
            this.tr = tr;
        }

        @Override
        public final Object invoke(Object scope, Object obj, Object obj2) {
            Composer composer = (Composer) obj;
            if ((((Integer) obj2).intValue() & 17) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            UiCompat.text((String) tr.invoke("إغلاق", "Close"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
            return Unit.INSTANCE;
        }
    }
}
