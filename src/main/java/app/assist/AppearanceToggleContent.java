package app.assist;

import app.ui.MediaType;

/** Recomposes a labelled switch row with the same arguments. */
public final class AppearanceToggleContent implements l5.n_2 {
    public final String title;
    public final String subtitle;
    public final boolean checked;
    public final boolean enabled;
    public final l5.k_2 onCheckedChange;

    public AppearanceToggleContent(String title, String subtitle, boolean checked, boolean enabled, l5.k_2 onCheckedChange, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.enabled = enabled;
        this.onCheckedChange = onCheckedChange;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p0.p_2 composer = (p0.p_2) composerArg;
        ((Integer) changedArg).getClass();
        // The cast above throws if changedArg is not an Integer. The flags start from 3073, which
        // is the sheet's 3072 with bit 0x1 set.
        int changedFlags = p0.d_2.T(3073);
        String title = this.title;
        String subtitle = this.subtitle;
        boolean enabled = this.enabled;
        l5.k_2 onCheckedChange = this.onCheckedChange;
        boolean checked = this.checked;

        MediaType.switchRow(title, subtitle, checked, enabled, onCheckedChange, composer, changedFlags);
        return X4.u_2.a;
    }
}
