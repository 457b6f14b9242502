package app.assistant;

/**
 * Result of a request to the AI backend: either a {@link SuccessResult} or an {@link ErrorResult}.
 * Sealed, so a Kotlin {@code when} over the two is exhaustive.
 */
public abstract sealed class AiResult permits SuccessResult, ErrorResult {
}
