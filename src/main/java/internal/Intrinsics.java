package internal;

/**
 * The invented name LocalAssetWebViewClient and ActionButtonContent use for kotlin.jvm.internal.Intrinsics, with the
 * expression text or parameter name first: the members they call, handing on to the real checks.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    /** kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression). */
    public static void checkNotNullExpressionValue(String expression, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name). */
    public static void checkNotNullParameter(String name, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
