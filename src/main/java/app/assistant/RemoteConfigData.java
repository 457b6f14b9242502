/*
 * Holds one SupportInfo and the notification list that RemoteConfigFetch builds from a successful
 * response, with value equality, hashing and a readable toString over both fields.
 */
package app.assistant;

import java.util.ArrayList;

// Support info and notifications fetched from the remote config endpoint
    public final class RemoteConfigData {
        public final SupportInfo support;
        /**
         * ArrayList.equals compares element by element, so notification order affects equality.
         */
        public final java.util.ArrayList<AppNotification> notifications;

        public RemoteConfigData(SupportInfo support, java.util.ArrayList<AppNotification> notifications) {
            this.support = support;
            this.notifications = notifications;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof RemoteConfigData)) return false;
            RemoteConfigData other = (RemoteConfigData) o;
            // Both fields are dereferenced directly here and in hashCode, so both must be
            // non-null.
            return this.support.equals(other.support) && this.notifications.equals(other.notifications);
        }

        @Override
        public int hashCode() {
            // The support hash times 31, plus the list hash; this agrees with equals because both
            // use the same two fields.
            return support.hashCode() * 31 + notifications.hashCode();
        }

        @Override
        public String toString() {
            return "RemoteConfigData(support=" + support + ", notifications=" + notifications + ")";
        }
    }
