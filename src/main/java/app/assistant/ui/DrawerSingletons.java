/*
 * Holds a single composable lambda, created once when the class loads, that draws the filled
 * search icon with no content description.
 */
package app.assistant.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.screens.ScreenCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The chat drawer's composable pieces that capture nothing, made once: the search field's leading search icon. */
public final class DrawerSingletons {
    /**
     * Tracking is off because the body reads no captured state, and every use shares this one
     * instance.
     */
    public static final ComposableLambda searchFieldIcon = ComposableLambdaKt.composableLambdaInstance(-1263394215, false, new Function2() {
        @Override
        public Object invoke(Object obj, Object obj2) {
            Composer composer = (Composer) obj;
            // Flags 6 give 6 & 3 = 2, meaning nothing changed, so a skipping composer keeps the
            // previous icon.
            if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                ScreenCompat.icon(SearchKt.getSearch(Icons.Filled.INSTANCE), null, null, 0L, composer, 48, 12);
            }
            return Unit.INSTANCE;
        }
    });
}
