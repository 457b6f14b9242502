/*
 * Content value holding text with an optional subject; equals passes both field pairs to r5.j_2.a,
 * as Attachment does, and hashCode combines them with factor 31.
 */
package app.voice;

public final class TextContent extends Content {
    public final String text;
    public final String subject;

    public TextContent(String text, String subject) {
        this.text = text;
        this.subject = subject;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TextContent)) return false;
        return r5.j_2.a(text, ((TextContent) o).text) && r5.j_2.a(subject, ((TextContent) o).subject);
    }

    @Override
    public final int hashCode() {
        // A null subject adds 0, so the text alone then sets the hash.
        return (text.hashCode() * 31) + (subject == null ? 0 : subject.hashCode());
    }

    @Override
    public final String toString() {
        return "Text(text=" + text + ", subject=" + subject + ")";
    }
}
