/*
 * Immutable record of an id, title, prompt and update time, with value equality over all four
 * fields and a copy helper that replaces the title and the time. The constructor rejects only a
 * null prompt; id and title are stored as given.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

public final class AppListing {
    public final String id;
    public final String title;

    public final String prompt;

    public final long updated;

    public AppListing(String id, String title, String prompt, long updated) {
        Intrinsics.checkNotNullParameter(prompt, "prompt");
        this.id = id;
        this.title = title;
        this.prompt = prompt;
        this.updated = updated;
    }

    /**
     * Keeps the source's id and prompt and takes the new title and update time; a null title
     * throws before the new object is built.
     */
    public static AppListing copyWith(AppListing appListing, String str, long updated) {
        String id = appListing.id;
        Intrinsics.checkNotNullParameter(str, "title");
        String prompt = appListing.prompt;
        Intrinsics.checkNotNullParameter(prompt, "prompt");
        return new AppListing(id, str, prompt, updated);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppListing)) {
            return false;
        }
        AppListing appListing = (AppListing) obj;
        String str = appListing.id;
        String str2 = this.id;
        if (!Intrinsics.areEqual(str2, str)) {
            return false;
        }
        String str3 = this.title;
        String str4 = appListing.title;
        if (!Intrinsics.areEqual(str3, str4)) {
            return false;
        }
        String str5 = this.prompt;
        String str6 = appListing.prompt;
        if (!Intrinsics.areEqual(str5, str6)) {
            return false;
        }
        // Fields are compared in the order id, title, prompt, then update time, and the first
        // difference ends the comparison.
        return this.updated == appListing.updated;
    }

    public final int hashCode() {
        String str = this.id;
        int hashCode = str.hashCode() * 31;
        String str2 = this.title;
        int hashCode2 = (hashCode + str2.hashCode()) * 31;
        String str3 = this.prompt;
        // Folds the hashes as ((id*31 + title)*31 + prompt)*31 + Long.hashCode(updated); for field
        // hashes 1, 2 and 3 and an update time of 0 that is ((31+2)*31+3)*31 = 31806.
        return Long.hashCode(this.updated) + ((hashCode2 + str3.hashCode()) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AbApp(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", prompt=");
        sb.append(this.prompt);
        sb.append(", updated=");
        sb.append(this.updated);
        sb.append(")");
        return sb.toString();
    }
}
