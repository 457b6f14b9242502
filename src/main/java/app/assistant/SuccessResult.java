/*
 * Holds a successful AI result as the reply text, its code blocks and an optional display string,
 * compared and hashed by all three.
 */
package app.assistant;

import java.util.List;

import app.model.CodeBlock;
import kotlin.jvm.internal.Intrinsics;

public final class SuccessResult extends AiResult {
    public final String text;
    public final List<CodeBlock> code;
    public final String display;

    /**
     * Arguments come as text, display, code, unlike the field order; only display may be null.
     */
    public SuccessResult(String text, String display, List<CodeBlock> code) {
        super();
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(code, "code");
        this.text = text;
        this.code = code;
        this.display = display;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult)) {
            return false;
        }
        SuccessResult successResult = (SuccessResult) obj;
        return Intrinsics.areEqual(this.text, successResult.text) && Intrinsics.areEqual(this.code, successResult.code) && Intrinsics.areEqual(this.display, successResult.display);
    }

    public final int hashCode() {
        // Combines the fields as (text·31 + code)·31 + display, where a null display adds 0; e.g.
        // hashes 1, 2 and null give (31 + 2)·31 = 1023.
        int hash = (this.code.hashCode() + (this.text.hashCode() * 31)) * 31;
        String str = this.display;
        return hash + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        return new StringBuilder("Success(text=").append(this.text).append(", code=").append(this.code).append(", display=").append(this.display).append(")").toString();
    }

}
