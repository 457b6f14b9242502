/*
 * Message content holding an attached file and an optional caption, with value equality over both
 * fields.
 */
package app.assistant2;

import app.assistant.AttachedFile;

public final class Attachment extends MessageContent {
    public final AttachedFile data;
    public final String caption;

    public Attachment(AttachedFile data, String str) {
        this.data = data;
        this.caption = str;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Attachment)) {
            return false;
        }
        Attachment attachment = (Attachment) other;
        // Both fields must match. Intrinsics.areEqual treats two nulls as equal, so two
        // attachments without captions can still be equal.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.data, attachment.data)) {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.caption, attachment.caption);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // data is dereferenced without a null check, so it must be non-null here. A null caption
        // adds 0, so a data hash of 2 gives 62.
        int hashCode = this.data.hashCode() * 31;
        String str = this.caption;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "Attachment(data=" + this.data + ", caption=" + this.caption + ")";
    }
}
