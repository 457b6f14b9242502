/*
 * Immutable value holding an account's creation time, last login and server license, each of which
 * may be null, with value equality over all three fields.
 */
package app.assistant;

import app.graphics.CanvasRestorer;
import kotlin.jvm.internal.Intrinsics;

public final class AccountInfo {

    public final Long createdAt;
    public final Long lastLogin;
    public final String serverLicense;

    public AccountInfo(Long l, Long l2, String str) {
        this.createdAt = l;
        this.lastLogin = l2;
        this.serverLicense = str;
    }

    /**
     * Two instances are equal only when all three fields match; Intrinsics.areEqual treats two
     * nulls as equal, so two all-null instances are equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountInfo)) {
            return false;
        }
        AccountInfo accountInfo = (AccountInfo) obj;
        if (Intrinsics.areEqual(this.createdAt, accountInfo.createdAt)) {
            if (!Intrinsics.areEqual(this.lastLogin, accountInfo.lastLogin)) {
                return false;
            }
            if (Intrinsics.areEqual(this.serverLicense, accountInfo.serverLicense)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Combines the fields with the usual 31 multiplier and uses 0 for a null field; e.g. all three
     * null gives (0*31+0)*31+0 = 0.
     */
    public final int hashCode() {
        Long l = this.createdAt;
        int iHashCode = (l == null ? 0 : l.hashCode()) * 31;
        Long l2 = this.lastLogin;
        int iHashCode2 = (iHashCode + (l2 == null ? 0 : l2.hashCode())) * 31;
        String str = this.serverLicense;
        return iHashCode2 + (str != null ? str.hashCode() : 0);
    }

    public final String toString() {
        return CanvasRestorer.appendAndBuild(new StringBuilder("AccountInfo(createdAt=").append(this.createdAt).append(", lastLogin=").append(this.lastLogin).append(", serverLicense="), this.serverLicense, ")");
    }
}
