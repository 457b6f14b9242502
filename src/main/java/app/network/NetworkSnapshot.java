/*
 * Immutable record of one network's state: transport kind, IPv4 and IPv6 address lists, gateway,
 * DNS servers, and whether private DNS is active along with its name. equals, hashCode and
 * toString cover all seven fields, so two snapshots of the same state are equal. The no-argument
 * constructor gives an empty snapshot with kind NONE, empty lists and null strings.
 */
package app.network;

import app.graphics.CanvasRestorer;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkSnapshot {
    public final List dnsServers;
    public final String gateway;
    public final List ipv4;
    public final List ipv6;
    public final TransportType kind;
    public final boolean privateDnsActive;
    public final String privateDnsName;

    /**
     * Stores the list references as passed. gateway and privateDnsName may be null, but kind and
     * the three lists must not be, because hashCode dereferences them.
     */
    public NetworkSnapshot(final TransportType kind, final List ipv4, final List ipv6, final String gateway, final List dnsServers, final boolean privateDnsActive, final String privateDnsName) {
        super();
        this.kind = kind;
        this.ipv4 = ipv4;
        this.ipv6 = ipv6;
        this.gateway = gateway;
        this.dnsServers = dnsServers;
        this.privateDnsActive = privateDnsActive;
        this.privateDnsName = privateDnsName;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NetworkSnapshot)) {
            return false;
        }
        final NetworkSnapshot networkSnapshot = (NetworkSnapshot)o;
        // Compares field by field: kind by identity as an enum, the boolean directly, and the
        // lists and strings through null-tolerant equality.
        return this.kind == networkSnapshot.kind && Intrinsics.areEqual(this.ipv4, networkSnapshot.ipv4) && Intrinsics.areEqual(this.ipv6, networkSnapshot.ipv6) && Intrinsics.areEqual(this.gateway, networkSnapshot.gateway) && Intrinsics.areEqual(this.dnsServers, networkSnapshot.dnsServers) && this.privateDnsActive == networkSnapshot.privateDnsActive && Intrinsics.areEqual(this.privateDnsName, networkSnapshot.privateDnsName);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in order with multiplier 31, a null string counting as 0. kind
        // contributes the enum's identity hash, so hash values are not stable across process runs.
        final int hashCode = this.kind.hashCode() * 31;
        final int n = (this.ipv4.hashCode() + hashCode) * 31;
        final int n2 = (this.ipv6.hashCode() + n) * 31;
        final String gateway = this.gateway;
        final int n3 = (n2 + (gateway == null ? 0 : gateway.hashCode())) * 31;
        final int n4 = CanvasRestorer.hashBoolean((this.dnsServers.hashCode() + n3) * 31, 31, this.privateDnsActive);
        final String privateDnsName = this.privateDnsName;
        return n4 + (privateDnsName != null ? privateDnsName.hashCode() : 0);
    }

    @Override
    public final String toString() {
        final StringBuilder append = new StringBuilder("NetworkSnapshot(kind=").append(this.kind).append(", ipv4=").append(this.ipv4).append(", ipv6=").append(this.ipv6).append(", gateway=").append(this.gateway).append(", dnsServers=").append(this.dnsServers).append(", privateDnsActive=").append(this.privateDnsActive).append(", privateDnsName=");
        final String privateDnsName = this.privateDnsName;
        return CanvasRestorer.appendAndBuild(append, privateDnsName, ")");
    }

    public NetworkSnapshot() {
        this(TransportType.NONE, CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, CollectionsKt.emptyList(), false, null);
    }
}
