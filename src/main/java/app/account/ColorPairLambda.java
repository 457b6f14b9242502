/*
 * Holds two colors and, when invoked, hands them to OnboardingUi.AnimatedWaves with the composer
 * and s0.d_2.W(1).
 */
package app.account;

public final class ColorPairLambda implements q5.n_2 {
    public final long startColor;
    public final long endColor;

    /**
     * The changed argument is ignored; only the two colors are kept.
     */
    public ColorPairLambda(int changed, long startColor, long endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s0.o_2 composer = (s0.o_2) obj;
        ((Integer) obj2).getClass();
        int changedFlags = s0.d_2.W(1);
        OnboardingUi.AnimatedWaves(startColor, endColor, composer, changedFlags);
        return c5.u_2.a;
    }
}
