package app.assistant3;

/**
 * Both modes give the same value: a stored 45 becomes 0.45F. Values outside 0..100 are not
 * clamped.
 */
public final class ProgressProvider implements l5.a_2 {
    public final int mode;
    public final p0.Z_2 progress;

    public ProgressProvider(p0.Z_2 progress, int mode) {
        this.mode = mode;
        this.progress = progress;
    }

    @Override
    public final Object b() {
        // Turns a 0-100 percentage into a 0-1 fraction.
        switch (mode) {
            case 0:
                return progress.e() / 100.0F;
            default:
                return progress.e() / 100.0F;
        }
    }
}
