package checks;

/**
 * Invented name for kotlin.jvm.internal.Intrinsics' parameter check, the name first: parameterNotNull(name, value) and
 * (ButtonLabelContent's name for it) checkNotNullParameter(name, value) are checkNotNullParameter(value, name).
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static void parameterNotNull(String name, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullParameter(String name, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
