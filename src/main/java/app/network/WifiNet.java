/*
 * One Wi-Fi network as NetScanner lists it: a required non-null SSID, the signal level and the
 * security class. Value equality covers all three fields, so an unchanged scan produces an equal
 * list.
 */
package app.network;

public final class WifiNet {
    public final int level;
    public final WifiSecurity security;
    public final String ssid;

    public WifiNet(final String ssid, final int level, final WifiSecurity security) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ssid, "ssid");
        this.ssid = ssid;
        this.level = level;
        this.security = security;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WifiNet)) {
            return false;
        }
        final WifiNet wifiNet = (WifiNet)o;
        // Equal only when SSID, level and security all match, so a network whose level shifts by 1
        // dBm is a different value.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.ssid, wifiNet.ssid) && this.level == wifiNet.level && this.security == wifiNet.security;
    }

    @Override
    public final int hashCode() {
        // Fold with multiplier 31, (ssid·31 + level)·31 plus the security hash. security must be
        // non-null, or hashCode throws.
        final int levelHash = (this.ssid.hashCode() * 31 + this.level) * 31;
        return this.security.hashCode() + levelHash;
    }

    @Override
    public final String toString() {
        final StringBuilder append = new StringBuilder("WifiNet(ssid=").append(this.ssid).append(", level=").append(this.level).append(", security=");
        final WifiSecurity security = this.security;
        return append.append((Object)security).append(')').toString();
    }
}
