/*
 * Error result that pairs a kind with a non-null detail text; two results are equal only when both
 * fields match.
 */
package app.assistant;

import kotlin.jvm.internal.Intrinsics;

/** Ошибка ответа с классификацией. */
public final class ErrorResult2 extends ChatResult {

    public final AiErrorType kind;

    public final String detail;

    public ErrorResult2(AiErrorType kind, String detail) {
        // Only detail is checked, so a null detail throws at construction.
        Intrinsics.checkNotNullParameter(detail, "detail");
        this.kind = kind;
        this.detail = detail;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResult2)) {
            return false;
        }
        ErrorResult2 errorResult2 = (ErrorResult2) obj;
        if (this.kind != errorResult2.kind) {
            return false;
        }
        return Intrinsics.areEqual(this.detail, errorResult2.detail);
    }

    public final int hashCode() {
        // Uses the same two fields as equals, so equal errors hash alike; for example, a kind hash
        // of 2 and a detail hash of 5 give 2 * 31 + 5 = 67.
        return this.detail.hashCode() + (this.kind.hashCode() * 31);
    }

    public final String toString() {
        return "Error(kind=" + this.kind + ", detail=" + this.detail + ")";
    }

}
