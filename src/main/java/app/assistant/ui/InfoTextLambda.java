/*
 * Draws one captured string as text inside a composable callback, and skips that work when the
 * incoming flags show nothing changed.
 */
package app.assistant.ui;

import androidx.compose.runtime.Composer;
import app.ui.UiCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InfoTextLambda implements Function2 {
    public final int kind;
    public final String text;

    public InfoTextLambda(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        String str = this.text;
        // Every kind value reaches the default branch, so the kind given to the constructor does
        // not change what is drawn.
        switch (i) {
            default:
                Composer composer2 = (Composer) obj;
                // Low two bits equal to 2 on a skipping composer count as unchanged. For example,
                // flags 6 give 6 & 3 = 2, so the group is skipped.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                UiCompat.text(str, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                return Unit.INSTANCE;
        }
    }
}
