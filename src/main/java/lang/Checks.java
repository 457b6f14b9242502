package lang;

/** The invented name EspFlasher uses for Intrinsics.areEqual. */
public final class Checks {
    private Checks() {
    }

    public static boolean equal(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
