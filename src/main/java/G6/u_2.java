package G6;

import androidx.compose.runtime.Composer;
import app.ui.UiCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A dialog's title through its translate function (Arabic first, English second); kind 2 is the account dialog
 * (LicenseDialog), titled as the menu entry that opens it.
 */
public final class u_2 implements Function2 {
    public final int kind;
    public final Function2 tr;

    public u_2(int kind, Function2 tr) {
        this.kind = kind;
        this.tr = tr;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (kind != 2) throw new IllegalStateException("kind " + kind);
        UiCompat.text((String) tr.invoke("حسابي", "My account"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        return Unit.INSTANCE;
    }
}
