/*
 * Wraps a non-null message string as a LicenseManager2 value; the constructor rejects null with an
 * exception.
 */
package app.assistant;

import kotlin.jvm.internal.Intrinsics;

public final class MessageError extends LicenseManager2 {

    public final String message;

    public MessageError(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        this.message = str;
    }
}
