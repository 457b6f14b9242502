/*
 * Pairs the parsed support contact details with the list of notifications from the remote config;
 * equality, hashing and toString all cover both fields.
 */
package app.ai;

import java.util.ArrayList;

public final class RemoteConfigData {
    public final SupportInfo support;
    public final ArrayList<NotificationItem> notifications;

    public RemoteConfigData(SupportInfo support, ArrayList<NotificationItem> notifications) {
        this.support = support;
        this.notifications = notifications;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RemoteConfigData)) return false;
        RemoteConfigData other = (RemoteConfigData) obj;
        // Both fields are dereferenced directly, so neither may be null; the fetcher always builds
        // a new SupportInfo and a new list.
        return this.support.equals(other.support) && this.notifications.equals(other.notifications);
    }

    @Override
    public int hashCode() {
        // Combines as notifications hash plus 31 times support hash, consistent with equals.
        return notifications.hashCode() + (support.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "RemoteConfigData(support=" + support + ", notifications=" + notifications + ")";
    }
}
