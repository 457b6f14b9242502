/*
 * Builds the security screen's Compose content as three nested composable lambdas chosen by kind.
 * Kind 0 wraps kind 1 in the app theme, and kind 1 places kind 2 on a full-size surface with the
 * color scheme's background. Kind 2 fills that surface with an Android view made by a
 * CallbackDispatcher factory. Each level creates the next with the same activity, so kind 0 is the
 * entry point.
 */
package app.assistant3;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.assistant.CallbackDispatcher;
import kotlin.jvm.functions.Function1;

import com.elraro.assistant.SecurityActivity;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import app.theme.Theme;
import app.ui.UiCompat;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SecurityContent implements Function2 {

    public final SecurityActivity activity;
    public final int kind;

    public SecurityContent(SecurityActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object a, Object b) {
        Unit u = Unit.INSTANCE;
        SecurityActivity self = activity;
        switch (kind) {
            case 0: {
                Composer c = (Composer) a;
                int flags = ((Integer) b).intValue();
                // Compose passes change bits in flags; when (flags & 3) == 2 nothing changed and
                // the composer may skip, so the whole group is skipped rather than emitted again.
                if ((flags & 3) == 2 && c.getSkipping()) c.skipToGroupEnd();
                else Theme.appTheme(false,
                        (Function2) (Function2<?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(60714329, true, new SecurityContent(self, 1), c, 54), c, 48);
                return u;
            }
            case 1: {
                Composer c = (Composer) a;
                int flags = ((Integer) b).intValue();
                if ((flags & 3) == 2 && c.getSkipping()) c.skipToGroupEnd();
                else UiCompat.surface(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), null, UiCompat.background(MaterialTheme.INSTANCE.getColorScheme(c, 6)), 0L, 0.0F, 0.0F, null, ComposableLambdaKt.rememberComposableLambda(766069940, true, new SecurityContent(self, 2), c, 54), c, 12582918, 122);
                return u;
            }
            default: {
                Composer c = (Composer) a;
                int flags = ((Integer) b).intValue();
                if ((flags & 3) == 2 && c.getSkipping()) c.skipToGroupEnd();
                else {
                    Modifier fill = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                    // remembered view factory, recreated when the activity changes
                    boolean changed = c.changed(self);
                    Object factory = c.rememberedValue();
                    // The factory is built on first composition, while the remembered slot is
                    // still empty, and again whenever the activity instance changes. Otherwise the
                    // same factory is reused, so AndroidView is not given a new one on each
                    // recomposition.
                    if (changed || factory == Composer.Companion.getEmpty()) {
                        factory = new CallbackDispatcher(10, self);
                        c.updateRememberedValue(factory);
                    }
                    AndroidView_androidKt.AndroidView((Function1) factory, fill, null, c, 48, 4);
                }
                return u;
            }
        }
    }
}
