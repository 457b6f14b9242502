package app.assist;

/**
 * Draw callback that strokes a line in the stored color, 1.0 wide in draw-scope pixels.
 */
public final class DrawBehindColor implements l5.k_2 {
    public final long color;

    public DrawBehindColor(long color) {
        this.color = color;
    }

    @Override
    public final Object i(Object obj) {
        K0.d_2 drawScope = (K0.d_2) obj;
        m5.j_2.e("$this$drawBehind", drawScope);
        // A line along the right edge, from top to bottom.
        long start = com.google.android.gms.internal.play_billing.M0_2.c(H0.f_2.d(drawScope.c()), 0.0F);
        long end = com.google.android.gms.internal.play_billing.M0_2.c(H0.f_2.d(drawScope.c()),
                H0.f_2.b(drawScope.c()));
        K0.d_2.m(drawScope, color, start, end, 1.0F, 0, 496);
        return X4.u_2.a;
    }
}
