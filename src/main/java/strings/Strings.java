package strings;

/** Invented name for kotlin's String.plus as compiled (concat(a, b) = a + b). */
public final class Strings {
    private Strings() {
    }

    public static String concat(String first, String second) {
        return first.concat(second);
    }
}
