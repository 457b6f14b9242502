/*
 * Supplies the content of a pack purchase button by passing the pack's label to UiCompat.text.
 * Kind 0 serves a Button scope and any other kind serves an OutlinedButton scope. The two branches
 * differ only in the name used when null-checking the scope argument.
 */
package app.assist;

import com.elraro.assistant.billing.NowPaymentsCheckout;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import app.ui.UiCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class PackButtonContent implements Function3 {
    public final int kind;
    public final NowPaymentsCheckout.Pack $pack;

    public PackButtonContent(NowPaymentsCheckout.Pack pack, int i) {
        this.kind = i;
        this.$pack = pack;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                RowScope buttonScope = (RowScope) o;
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
                // The third argument is the changed-flags int. A value of 16 masked with 17 leaves
                // 16, so the body is skipped while the composer reports skipping. A value of 17
                // leaves 17, so the label is always emitted.
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    UiCompat.text(this.$pack.getLabel(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            default: {
                RowScope buttonScope2 = (RowScope) o;
                Composer composer2 = (Composer) o1;
                int intValue = (Integer) o2;
                // This name appears in the exception message if the scope argument is null.
                Intrinsics.checkNotNullParameter(buttonScope2, "$this$OutlinedButton");
                if ((intValue & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    UiCompat.text(this.$pack.getLabel(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                }
                return unit;
            }
        }
    }
}
