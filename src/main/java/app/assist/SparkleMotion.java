/*
 * Graphics-layer block for one sparkle. Each symbol's phase shifts the common progress, and that
 * single value drives vertical offset, alpha, scale and rotation together.
 */
package app.assist;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/** Moves one sparkle symbol upward, fading, scaling and tilting it along the shared progress. */
public final class SparkleMotion implements Function1 {
    public final State progress;
    public final float phase;
    public final float density;
    public final State scale;

    public SparkleMotion(State progress, float phase, float density, State scale) {
        this.progress = progress;
        this.phase = phase;
        this.density = density;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object obj) {
        GraphicsLayerScope graphicsLayer = (GraphicsLayerScope) obj;
        Intrinsics.checkNotNullParameter(graphicsLayer, "$this$graphicsLayer");
        State animation = this.progress;
        // Adding phase and taking % 1 staggers the symbols: progress 0.9 with phase 0.25 gives
        // 0.15, so each symbol wraps back to the start at its own time.
        float value = (((Number) animation.getValue()).floatValue() + this.phase) % 1.0f;
        // The lift grows to 50 dp, converted to pixels by density. At density 2 and value 0.5, for
        // example, the offset is -50 px.
        graphicsLayer.setTranslationY((-value) * 50 * this.density);
        // sin(value·π) rises from 0 at value 0 to 1 at value 0.5 and falls back toward 0, so the
        // symbol fades in and out once per cycle.
        float alphaRatio = RangesKt.coerceIn((float) Math.sin(value * 3.141592653589793d), 0.0f, 1.0f);
        graphicsLayer.setAlpha(alphaRatio);
        float wave = ((float) Math.sin(value * 3.141592653589793d)) * 0.6f;
        // The factor runs from 0.6 up to 1.2 times pulse: at value 0.5 with pulse 1.0 it is 1.2.
        float scaleFactor = ((Number) this.scale.getValue()).floatValue() * (0.6f + wave);
        graphicsLayer.setScaleX(scaleFactor);
        graphicsLayer.setScaleY(scaleFactor);
        // The tilt goes from -30 degrees at value 0 through 0 at value 0.5 toward +30 as value
        // nears 1.
        float rotation = (value - 0.5f) * 60;
        graphicsLayer.setRotationZ(rotation);
        return Unit.INSTANCE;
    }
}
