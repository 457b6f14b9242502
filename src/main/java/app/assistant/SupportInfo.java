/*
 * Holds the support email, whatsapp and website strings that RemoteConfigFetch fills from the
 * support object, with equality, hashing and toString over all three.
 */
package app.assistant;

import app.graphics.CanvasRestorer;
import kotlin.jvm.internal.Intrinsics;

// Support contact details
    public final class SupportInfo {
        public final String email;
        public final String whatsapp;
        public final String website;

        /**
         * Nothing is null-checked here, but hashCode dereferences email and website directly.
         */
        public SupportInfo(String email, String whatsapp, String website) {
            this.email = email;
            this.whatsapp = whatsapp;
            this.website = website;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SupportInfo)) return false;
            SupportInfo other = (SupportInfo) o;
            // areEqual compares each field null-safely, so equals works even where hashCode would
            // fail on a null field.
            return Intrinsics.areEqual(this.email, other.email) &&
                   Intrinsics.areEqual(this.whatsapp, other.whatsapp) &&
                   Intrinsics.areEqual(this.website, other.website);
        }

        @Override
        public int hashCode() {
            // The hash starts from email times 31, folds in whatsapp through
            // CanvasRestorer.hashString, and adds website's hash last.
            int result = email.hashCode() * 31;
            result = CanvasRestorer.hashString(whatsapp, result, 31);
            return website.hashCode() + result;
        }

        @Override
        public String toString() {
            return "SupportInfo(email=" + email + ", whatsapp=" + whatsapp + ", website=" + website + ")";
        }
    }
