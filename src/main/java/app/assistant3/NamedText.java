package app.assistant3;

import kotlin.jvm.internal.Intrinsics;

public final class NamedText {
    public final String label;
    public final String name;

    // text is only checked for null, it is not kept
    public NamedText(String label, String text, String name) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(name, "name");
        // Unlike text and name, label is stored without a check and may be null.
        this.label = label;
        this.name = name;
    }
}
