/*
 * Holds a failed AI result as an error kind plus a detail message, with value-based equality,
 * hashing and a readable toString.
 */
package app.assistant;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorResult extends AiResult {
    public final AiErrorType kind;
    public final String detail;

    public ErrorResult(AiErrorType aiErrorType, String detail) {
        super();
        Intrinsics.checkNotNullParameter(detail, "detail");
        this.kind = aiErrorType;
        this.detail = detail;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResult)) {
            return false;
        }
        ErrorResult errorResult = (ErrorResult) obj;
        // kind is compared by reference, detail by string content.
        return this.kind == errorResult.kind && Intrinsics.areEqual(this.detail, errorResult.detail);
    }

    public final int hashCode() {
        return this.detail.hashCode() + (this.kind.hashCode() * 31);
    }

    public final String toString() {
        return "Error(kind=" + this.kind + ", detail=" + this.detail + ")";
    }

}
