package app.math;

/** coerceIn(min, max) as CharacterDrawer calls it under an invented name. */
public final class MathUtils {
    private MathUtils() {
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }
}
