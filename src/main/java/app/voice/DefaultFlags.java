package app.voice;

/** Shared flag initialised to {@code false}. */
public abstract class DefaultFlags {
    /**
     * One shared instance, created at class load, starting at false.
     */
    public static final P6.w falseFlow = new P6.w(P6.C_2.c(Boolean.FALSE));
}
