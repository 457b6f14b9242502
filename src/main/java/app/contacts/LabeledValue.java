/*
 * Holds a required label plus a value and a detail. Only the label is null-checked, so the value
 * and detail may be null.
 */
package app.contacts;

import kotlin.jvm.internal.Intrinsics;

public final class LabeledValue {
    public final String detail;
    public final String label;
    public final String value;

    public LabeledValue(String label, String value, String detail) {
        Intrinsics.checkNotNullParameter(label, "label");
        this.label = label;
        this.value = value;
        this.detail = detail;
    }
}
