/*
 * Paints a separator line with stroke width 1 in the stored color behind a component. As a
 * one-argument function that takes the draw scope and returns Unit, it fits a drawBehind-style
 * callback. Both endpoints are rebuilt from the scope size on each call, so the line follows any
 * resize.
 */
package app.assist;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import app.ui.UiCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DrawBehindColor implements Function1 {
    public final long color;

    public DrawBehindColor(long color) {
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        // Fails at once, naming the receiver, if the scope is null.
        Intrinsics.checkNotNullParameter(drawScope, "$this$drawBehind");
        // A line along the right edge, from top to bottom.
        long start = com.google.android.gms.internal.play_billing.M0_2.c(UiCompat.width(UiCompat.size(drawScope)), 0.0F);
        long end = com.google.android.gms.internal.play_billing.M0_2.c(UiCompat.width(UiCompat.size(drawScope)),
                UiCompat.height(UiCompat.size(drawScope)));
        app.graphics.drawscope.DrawScope.drawLine(new app.graphics.drawscope.DrawScope(drawScope), color, start, end, 1.0F, 0, 496);
        return Unit.INSTANCE;
    }
}
