package B1;

/**
 * Lets the node take focus only while it is attached and its view has something focusable.
 */
public final class r_2 extends E0.p_2 implements J0.n_2 {
    @Override
    public final void Z(J0.k_2 properties) {
        // Y_3 and hasFocusable must both be true; either false blocks focus.
        properties.c(app.assistant.ui.Y_3 && l_2.c(this).hasFocusable());
    }
}
