/*
 * Value holding a public IP address with an optional country code, city and ISP. It is compared,
 * hashed and printed over all four fields. Only ip is required; the other three may be null.
 */
package app.network;

import app.graphics.CanvasRestorer;

import kotlin.jvm.internal.Intrinsics;

public final class PublicInfo {
    public final String city;
    public final String countryCode;
    public final String ip;
    public final String isp;

    public PublicInfo(final String ip, final String countryCode, final String city, final String isp) {
        super();
        // Throws NullPointerException at construction when ip is null, which lets hashCode call
        // ip.hashCode without a check.
        Intrinsics.checkNotNullParameter(ip, "ip");
        this.ip = ip;
        this.countryCode = countryCode;
        this.city = city;
        this.isp = isp;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PublicInfo)) {
            return false;
        }
        final PublicInfo publicInfo = (PublicInfo)o;
        return Intrinsics.areEqual(this.ip, publicInfo.ip) && Intrinsics.areEqual(this.countryCode, publicInfo.countryCode) && Intrinsics.areEqual(this.city, publicInfo.city) && Intrinsics.areEqual(this.isp, publicInfo.isp);
    }

    @Override
    public final int hashCode() {
        final int hashCode = this.ip.hashCode();
        final String countryCode = this.countryCode;
        int hashCode2 = 0;
        int hashCode3;
        if (countryCode == null) {
            hashCode3 = 0;
        }
        else {
            hashCode3 = countryCode.hashCode();
        }
        // Standard 31-based fold, ((ip·31 + countryCode)·31 + city)·31 + isp, with each null field
        // counting as 0.
        final int n = (hashCode * 31 + hashCode3) * 31;
        final String city = this.city;
        int hashCode4;
        if (city == null) {
            hashCode4 = 0;
        }
        else {
            hashCode4 = city.hashCode();
        }
        final int n2 = (n + hashCode4) * 31;
        final String isp = this.isp;
        if (isp != null) {
            hashCode2 = isp.hashCode();
        }
        return n2 + hashCode2;
    }

    @Override
    public final String toString() {
        final StringBuilder append = new StringBuilder("PublicInfo(ip=").append(this.ip).append(", countryCode=").append(this.countryCode).append(", city=").append(this.city).append(", isp=");
        final String isp = this.isp;
        return CanvasRestorer.appendAndBuild(append, isp, ")");
    }
}
