/*
 * Slider callback that launches a SeekCoroutine in scope for each change, carrying the new float
 * value, the shared state and this handler's fixed index.
 */
package app.assist;

public final class SliderChangeHandler implements l5.k_2 {
    public final M6.c_2 scope;
    public final Y.z_2 state;
    public final int index;

    public SliderChangeHandler(M6.c_2 scope, Y.z_2 state, int index) {
        this.scope = scope;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object i(Object it) {
        float f = (Float) it;
        H6.x_2.r(this.scope, null, new SeekCoroutine(this.state, f, this.index, null), 3);
        return X4.u_2.a;
    }
}
