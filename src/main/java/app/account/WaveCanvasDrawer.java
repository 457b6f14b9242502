/*
 * Canvas draw callback for an animated background: two soft radial blobs drift along small
 * ellipses, and a set of particles pulse over them. It reads the animation value on each draw,
 * turns it into a phase, and positions every shape relative to the current canvas size, so the
 * same lists work at any size.
 */
package app.account;

import java.util.Iterator;
import java.util.List;

public final class WaveCanvasDrawer implements q5.k_2 {
    public final List particles;
    public final V.G_2 animation;
    public final long primaryColor;

    public final long secondaryColor;

    public WaveCanvasDrawer(long primaryColor, long secondaryColor, List particles, V.G_2 animation) {
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.particles = particles;
        this.animation = animation;
    }

    @Override
    public final Object h(Object obj) {
        final N0.d_2 drawScope = (N0.d_2) obj;
        r5.j_2.e("$this$Canvas", drawScope);
        float width = K0.f_2.d(drawScope.d());
        float height = K0.f_2.b(drawScope.d());
        // Phase is the animation value times 2π, so an animation value of 0 to 1 makes one full
        // turn.
        float phase = ((Number) animation.f.getValue()).floatValue() * 2.0f * 3.1415927f;
        // Both blobs use a radius of 95% of the width, so on a wide canvas they spill past the
        // edges.
        float radius = width * 0.95f;
        double angle = phase;
        // At phase 0 the first center sits at (0.25w, 0.32h) and the second at (0.93w, 0.78h); the
        // two move with different amplitudes.
        long firstCenter = d7.d_2.d((((float) Math.sin(angle)) * 0.18f + 0.25f) * width, (((float) Math.cos(angle)) * 0.1f + 0.22f) * height);
        long secondCenter = d7.d_2.d((((float) Math.cos(angle)) * 0.15f + 0.78f) * width, (((float) Math.sin(angle)) * 0.08f + 0.78f) * height);
        N0.d_2.k(drawScope, V2.i_2.i(B.p_2.L(new L0.u_2[]{new L0.u_2(L0.u_2.b(0.5f, primaryColor)), new L0.u_2(L0.u_2.g)}), firstCenter, radius, 8), radius, firstCenter, 120);
        N0.d_2.k(drawScope, V2.i_2.i(B.p_2.L(new L0.u_2[]{new L0.u_2(L0.u_2.b(0.4f, secondaryColor)), new L0.u_2(L0.u_2.g)}), secondCenter, radius, 8), radius, secondCenter, 120);
        Iterator it = particles.iterator();
        // Each particle: x, y (fractions of the size), radius, phase offset
        while (it.hasNext()) {
            float[] particle = (float[]) it.next();
            // The first argument to L0.u_2.b runs from 0.15 to 0.70 and cycles three times per
            // turn, and each particle's fourth value offsets its cycle.
            final long particleColor = L0.u_2.b((((float) Math.sin(3.0f * phase + particle[3])) * 0.5f + 0.5f) * 0.55f + 0.15f, L0.u_2.d);
            N0.d_2.p0(drawScope, particleColor, particle[2], d7.d_2.d(particle[0] * width, particle[1] * height), null, 120);
        }
        return c5.u_2.a;
    }
}
