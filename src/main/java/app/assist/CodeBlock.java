/*
 * Immutable value for a fenced code block, pairing a language label with the code body; equality
 * compares both strings, and toString prints Code(...).
 */
package app.assist;

import kotlin.jvm.internal.Intrinsics;

public final class CodeBlock extends Block {
    public final String language;
    public final String code;

    public CodeBlock(String language, String code) {
        this.language = language;
        this.code = code;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CodeBlock)) {
                return false;
            }
            CodeBlock codeBlock = (CodeBlock) obj;
            if (!Intrinsics.areEqual(this.language, codeBlock.language)) {
                return false;
            }
            return Intrinsics.areEqual(this.code, codeBlock.code);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes language hash * 31 + code hash, using the same fields equals checks; both
        // strings must be non-null here.
        return this.code.hashCode() + (this.language.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Code(language=" + this.language + ", code=" + this.code + ")";
    }
}
