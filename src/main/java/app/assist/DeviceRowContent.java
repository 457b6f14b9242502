/*
 * Holds one Wi-Fi network, whether it is selected, the language strings and a click action. When
 * invoked with a composer and a change value, it passes all four, the composer and a flags value
 * from p0.d_2.T(1) to o2.r_2.f, then returns X4.u_2.a.
 */
package app.assist;

import app.chat.Language;
import app.network.WifiNet;

public final class DeviceRowContent implements l5.n_2 {
    public final WifiNet device;
    public final l5.a_2 onClick;
    public final boolean selected;
    public final Language strings;

    public DeviceRowContent(WifiNet wifiNet, boolean selected, Language language, l5.a_2 action, int changed) {
        this.device = wifiNet;
        this.selected = selected;
        this.strings = language;
        this.onClick = action;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        p0.p_2 composer = (p0.p_2) composerObj;
        ((Integer) changedObj).getClass();
        int flags = p0.d_2.T(1);
        WifiNet wifiNet = this.device;
        boolean selected = this.selected;
        Language language = this.strings;
        l5.a_2 action = this.onClick;
        o2.r_2.f(wifiNet, selected, language, action, composer, flags);
        return X4.u_2.a;
    }
}
