/*
 * Immutable value for one bullet-list item, holding its nesting depth, marker string and text;
 * equality covers all three fields, and toString gives a readable Bullet(...) form.
 */
package app.assist;

import kotlin.jvm.internal.Intrinsics;

public final class BulletBlock extends Block {
    public final int indent;
    public final String marker;
    public final String text;

    public BulletBlock(int indent, String marker, String text) {
        this.indent = indent;
        this.marker = marker;
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof BulletBlock)) {
                return false;
            }
            BulletBlock bulletBlock = (BulletBlock) obj;
            if (this.indent != bulletBlock.indent) {
                return false;
            }
            if (!Intrinsics.areEqual(this.marker, bulletBlock.marker)) {
                return false;
            }
            return Intrinsics.areEqual(this.text, bulletBlock.text);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is (indent*31 + marker hash)*31 + text hash, so indent 2 gives (62 + m)*31 + t.
        // Marker and text are dereferenced here, so both must be non-null, even though equals
        // accepts nulls.
        int indentHash = Integer.hashCode(this.indent) * 31;
        int markerHash = (indentHash + this.marker.hashCode()) * 31;
        return this.text.hashCode() + markerHash;
    }

    @Override
    public final String toString() {
        return "Bullet(indent=" + this.indent + ", marker=" + this.marker + ", text="
                + this.text + ")";
    }
}
