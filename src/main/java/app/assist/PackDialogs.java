/*
 * Shows the pack purchase sheet as a restartable composable. It tracks which callbacks changed,
 * skips when neither did, and otherwise opens a modal bottom sheet whose content receives the buy
 * callback.
 */
package app.assist;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import app.assistant.ui.ContentLambda;
import app.assistant.ui.PaymentSheetContent;
import app.screens.ScreenCompat;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public abstract class PackDialogs {
    public static final void packDialog(Function0 action, Function1 function1, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(action, "onDismiss");
        Intrinsics.checkNotNullParameter(function1, "onBuyPack");
        composer = composer.startRestartGroup(-1027082271);
        // Each argument gets two bits: 4 or 2 for action, 32 or 16 for function1. With i = 0 and
        // nothing changed, changed is 2 | 16 = 18, and 18 & 19 = 18, so the call may skip. If
        // action changed, it is 4 | 16 = 20, and 20 & 19 = 16, so it recomposes.
        int changed = i | (composer.changed(action) ? 4 : 2) | (composer.changed(function1) ? 32 : 16);
        if ((changed & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // The sheet state is remembered with true as its first argument, which in material3
            // skips the partially expanded state. Only the action bits, changed & 14, are
            // forwarded to the sheet.
            ScreenCompat.modalBottomSheet(action, null, ModalBottomSheetKt.rememberModalBottomSheetState(true, null, composer, 6, 2),
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-2029441372, true, new PaymentSheetContent(5, function1), composer, 54), composer, changed & 14);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda keeps the caller's original i, not the computed changed value.
            scope.updateScope(new ContentLambda(action, function1, i, 6));
        }
    }
}
