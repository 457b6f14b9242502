package app.assist;

/**
 * Bullet list item. Two items are equal when indent, marker and text all match.
 */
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
            if (!m5.j_2.a(this.marker, bulletBlock.marker)) {
                return false;
            }
            return m5.j_2.a(this.text, bulletBlock.text);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash uses the same three fields that equals compares, so equal items always hash
        // alike.
        int indentHash = Integer.hashCode(this.indent) * 31;
        int markerHash = S.l0_2.f(this.marker, indentHash, 31);
        return this.text.hashCode() + markerHash;
    }

    @Override
    public final String toString() {
        return S.l0_2.k(new StringBuilder("Bullet(indent=").append(this.indent).append(", marker=").append(this.marker).append(", text="),
                this.text, ")");
    }
}
