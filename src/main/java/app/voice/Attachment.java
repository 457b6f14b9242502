/*
 * Content value with final fields that pairs image data with an optional caption; equals passes
 * both field pairs to r5.j_2.a, and toString prints both fields.
 */
package app.voice;

import app.ai.ImageData;

public final class Attachment extends Content {
    public final ImageData data;
    public final String caption;

    public Attachment(ImageData data, String caption) {
        this.data = data;
        this.caption = caption;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Attachment)) return false;
        return r5.j_2.a(data, ((Attachment) o).data) && r5.j_2.a(caption, ((Attachment) o).caption);
    }

    @Override
    public final int hashCode() {
        // The hash is the data hash times 31 plus the caption hash, or plus 0 when the caption is
        // null.
        return (data.hashCode() * 31) + (caption == null ? 0 : caption.hashCode());
    }

    @Override
    public final String toString() {
        return "Attachment(data=" + data + ", caption=" + caption + ")";
    }
}
