package checks;

/** Invented name for kotlin.jvm.internal.Intrinsics' parameter check: parameterNotNull(name, value) = checkNotNullParameter(value, name). */
public final class NullChecks {
    private NullChecks() {
    }

    public static void parameterNotNull(String name, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
