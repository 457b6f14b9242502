package graphics;

/** Invented name BtDevice's generated hashCode uses for its boolean step: {@code (h + Boolean.hashCode(b)) * factor}. */
public final class CanvasRestorer {
    private CanvasRestorer() {
    }

    public static int combineHash(int h, int factor, boolean b) {
        return app.graphics.CanvasRestorer.hashBoolean(h, factor, b);
    }
}
