package textutil;

/** Invented name Paragraph's and Quote's generated toString use for its tail: {@code sb.append(value).append(suffix)}. */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static String appendAndBuild(StringBuilder sb, String value, String suffix) {
        return app.graphics.CanvasRestorer.appendAndBuild(sb, value, suffix);
    }
}
