/*
 * Composable content that passes its title, subtitle, two flags and click callback to
 * PanelComposables.Panel.
 */
package app.voice2;

import panel.PanelComposables;

public final class ViewerPanel implements q5.n_2 {
    public final String title;
    public final String subtitle;
    public final boolean showHeader;
    public final boolean showFooter;
    public final q5.k_2 onClick;

    public ViewerPanel(String title, String subtitle, boolean showHeader, boolean showFooter, q5.k_2 onClick, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s0.o_2 composer = (s0.o_2) obj;
        ((Number) obj2).intValue();
        // The changed value passed on is always s0.d_2.W(3073), whatever flags arrive in obj2.
        int changed = s0.d_2.W(3073);
        // Arguments follow field order, with the composer and the computed value last.
        PanelComposables.Panel(this.title, this.subtitle, this.showHeader, this.showFooter, this.onClick, composer, changed);
        return c5.u_2.a;
    }
}
