package support;

import kotlin.jvm.internal.Intrinsics;

/**
 * Invented name the routine and report handlers (app/assistant/ui/ParseFunction) use for kotlin.jvm.internal.Intrinsics,
 * with the name before the value.
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkParameter(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpression(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
