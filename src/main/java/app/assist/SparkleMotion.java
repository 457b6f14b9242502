package app.assist;

/** Moves one sparkle symbol upward, fading, scaling and tilting it along the shared progress. */
public final class SparkleMotion implements l5.k_2 {
    public final S.G_2 progress;
    public final float phase;
    public final float density;
    public final S.G_2 scale;

    public SparkleMotion(S.G_2 progress, float phase, float density, S.G_2 scale) {
        this.progress = progress;
        this.phase = phase;
        this.density = density;
        this.scale = scale;
    }

    @Override
    public final Object i(Object obj) {
        I0.N_2 graphicsLayer = (I0.N_2) obj;
        m5.j_2.e("$this$graphicsLayer", graphicsLayer);
        S.G_2 animation = this.progress;
        // Adding phase and wrapping with % 1 staggers the symbols. Progress 0.9 with phase 0.25
        // gives 0.15.
        float value = (((Number) animation.f.getValue()).floatValue() + this.phase) % 1.0f;
        graphicsLayer.q((-value) * 50 * this.density);
        // sin(pi * value) is 0 at both ends, so each symbol fades in and back out over its cycle.
        float alphaRatio = a3.a_2.i((float) Math.sin(value * 3.141592653589793d), 0.0f, 1.0f);
        graphicsLayer.b(alphaRatio);
        // Scale is pulse times 0.6 to 1.2, peaking at value 0.5. A pulse of 1.2 there gives 1.44.
        float wave = ((float) Math.sin(value * 3.141592653589793d)) * 0.6f;
        float scaleFactor = ((Number) this.scale.f.getValue()).floatValue() * (0.6f + wave);
        graphicsLayer.g(scaleFactor);
        graphicsLayer.h(scaleFactor);
        // Tilt runs from -30, through 0 at the midpoint, to nearly +30.
        float rotation = (value - 0.5f) * 60;
        graphicsLayer.f(rotation);
        return X4.u_2.a;
    }
}
