package app.voice;

/** A nullable state value and its read-only view. */
public abstract class MediaStateHolder {
	/**
	 * Starts as null until a value is set.
	 */
	public static final P6.M_2 pendingState = P6.C_2.c(null);
	public static final P6.w pendingStateFlow = new P6.w(pendingState);
}
