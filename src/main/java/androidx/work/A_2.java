package androidx.work;

/** The R8-merged facade member CharacterDrawer calls here: b(x, y) = CornerRadius(x, y) as its packed Long. */
public final class A_2 {
    private A_2() {
    }

    public static long b(float x, float y) {
        return (((long) Float.floatToRawIntBits(x)) << 32) | (((long) Float.floatToRawIntBits(y)) & 0xFFFFFFFFL);
    }
}
