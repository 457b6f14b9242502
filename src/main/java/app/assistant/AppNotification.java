/*
 * Holds a notification's title, date and content as a value with field-wise equality, hashing and
 * printing.
 */
package app.assistant;

import common.CanvasRestorer;
import kotlin.jvm.internal.Intrinsics;

public final class AppNotification {
    public final String title;
    public final String date;
    public final String content;

    public AppNotification(String title, String date, String content) {
        this.title = title;
        this.date = date;
        this.content = content;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppNotification)) {
            return false;
        }
        AppNotification other = (AppNotification) o;
        String otherTitle = other.title;
        // areEqual tolerates null, so equals works even when fields are null.
        if (!Intrinsics.areEqual(this.title, otherTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(date, other.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(content, other.content)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // title and content are dereferenced directly, so hashing needs them non-null; date is
        // passed to CanvasRestorer.combineHash together with the title's partial hash.
        int titleHash = title.hashCode() * 31;
        return content.hashCode() + CanvasRestorer.combineHash(date, titleHash, 31);
    }

    @Override
    public final String toString() {
        // The content and closing parenthesis are appended by CanvasRestorer.appendSuffix, which
        // returns the finished text.
        StringBuilder sb = new StringBuilder("AppNotification(title=");
        AppNotification appNotification = this;
        sb.append(appNotification.title);
        sb.append(", date=");
        sb.append(appNotification.date);
        sb.append(", content=");
        return CanvasRestorer.appendSuffix(sb, appNotification.content, ")");
    }
}
