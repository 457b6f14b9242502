package app.graphics;

/**
 * Steps shared by the generated hashCode methods: each adds one field's hash to the running value
 * and multiplies by the factor, as in {@code (h + field.hashCode()) * 31}.
 */
public final class CanvasRestorer {

    private CanvasRestorer() {
    }

    /** {@code (h + s.hashCode()) * factor}; s must not be null. */
    public static int hashString(String s, int h, int factor) {
        return (h + s.hashCode()) * factor;
    }

    /** {@code (h + Boolean.hashCode(b)) * factor}. */
    public static int hashBoolean(int h, int factor, boolean b) {
        return (h + Boolean.hashCode(b)) * factor;
    }

    /** {@code sb.append(value).append(suffix).toString()}: the tail of a generated toString. */
    public static String appendAndBuild(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
