/*
 * Message content holding shared text with an optional subject, compared by value over both
 * fields.
 */
package app.assistant2;

public final class Text extends MessageContent {
    public final String subject;
    public final String text;

    /**
     * The first argument is the text and the second is the subject, which is the reverse of the
     * field declaration order.
     */
    public Text(String str, String str2) {
        this.text = str;
        this.subject = str2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Text)) {
            return false;
        }
        Text text = (Text) other;
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.text, text.text)) {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.subject, text.subject);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // text must be non-null here. A null subject adds 0, leaving 31 times the text hash.
        int hashCode = this.text.hashCode() * 31;
        String str = this.subject;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "Text(text=" + this.text + ", subject=" + this.subject + ")";
    }
}
